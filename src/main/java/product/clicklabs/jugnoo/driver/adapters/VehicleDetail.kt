/*
 * Holds one vehicle attribute as a name and an optional value.
 */
package product.clicklabs.jugnoo.driver.adapters

class VehicleDetail {
    var name: String
    var value: String?

    constructor(name: String, value: String?) {
        this.name = name
        this.value = value
    }
}
