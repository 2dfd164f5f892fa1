package product.clicklabs.jugnoo.driver.ui

import product.clicklabs.jugnoo.driver.datastructure.DriverDebugOpenMode

/**
 * Opens the change server link popup only when the debug open mode is DEBUG
 * and the entered password equals "3131".
 */
internal class DebugPasswordChecker(private val mode: DriverDebugOpenMode, private val fragment: LoginFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        // Both conditions must hold; any other mode or input does nothing.
        if (mode == DriverDebugOpenMode.DEBUG && "3131" == it) {
            fragment.changeServerLinkPopup()
        }
    }
}
