package product.clicklabs.jugnoo.driver.retrofit.model

/**
 * One toll on the way, from the "data" list of the toll answer.
 */
class TollData
