/*
 * Maps stop states to the integer codes 1 to 4, and no state uses 0.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes

enum class StopStatus(val type: Int) {
  ARRIVE(1),
  SKIPPED(2),
  DEPARTURE(3),
  DEPARTED(4)
}
