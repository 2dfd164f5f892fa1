package product.clicklabs.jugnoo.driver.retrofit.model

/**
 * The toll data of the destination, from the toll answer.
 */
class DestinationTollData
