/*
 * Maps each shuttle ride state to its integer code, from REQUESTED at 0 to CANCELLED_BY_ADMIN at
 * 6.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes

enum class ShuttleRideStatus(val type: Int) {
  REQUESTED(0),
  ACCEPTED(1),
  STARTED(2),
  ENDED(3),
  REJECTED_BY_DRIVER(4),
  CANCELLED_BY_CUSTOMER(5),
  CANCELLED_BY_ADMIN(6)
}
