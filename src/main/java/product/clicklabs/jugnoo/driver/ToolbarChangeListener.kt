/*
 * Contract for letting a screen set the toolbar title and show or hide it.
 */
package product.clicklabs.jugnoo.driver

interface ToolbarChangeListener {
    fun setToolbarText(title: String)
    fun setToolbarVisibility(isVisible: Boolean)
}
