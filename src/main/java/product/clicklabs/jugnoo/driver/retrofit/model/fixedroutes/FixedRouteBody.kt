/*
 * Declares an empty class with no fields or members.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes

class FixedRouteBody
