package product.clicklabs.jugnoo.driver.retrofit.model

/**
 * The "location" of a geocoded place's geometry.
 */
class Location
