/*
 * Maps each stage of a car-rental ride to the server's integer code, from 1 for paid to 5 for drop
 * started. The code is kept in pEngagementStatus.
 */
package product.clicklabs.jugnoo.driver.p2prental.model

/**
 * The states of a car-rental ride as the server codes them: paid, the driver bringing the car
 * (pickup started), the customer's own journey (ride started), the car to be taken back (drop
 * pending) and the driver taking it back (drop started).
 */
enum class CarRentalEngagementStatus(val pEngagementStatus: Int) {
    PAID(1),
    PICKUP_STARTED(2),
    RIDE_STARTED(3),
    DROP_PENDING(4),
    DROP_STARTED(5)
}
