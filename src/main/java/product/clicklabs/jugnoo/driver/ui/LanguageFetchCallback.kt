package product.clicklabs.jugnoo.driver.ui

import dev.b3nedikt.reword.Reword

import product.clicklabs.jugnoo.driver.restring.LocaleFetcherUtil
import product.clicklabs.jugnoo.driver.ui.models.DriverLanguageResponse
import product.clicklabs.jugnoo.driver.utils.DialogPopup

/**
 * Called when fetching the locale strings finishes; rewords the root view on success
 * and sets up the language and login UI in either case.
 */
internal class LanguageFetchCallback(
    private val fragment: LoginFragment,
    private val response: DriverLanguageResponse,
    private val flag: Int,
) : LocaleFetcherUtil.Callback {

    override fun onComplete() {
        // The loading dialog is dismissed on both paths so it never stays open after the fetch
        // ends.
        DialogPopup.dismissLoadingDialog()
        Reword.reword(fragment.rootView)

        // Runs whether or not rewording succeeded, so the login UI is always set up.
        fragment.setLanguageAndLoginUI(response, flag)
    }

    override fun onException(e: Exception) {
        DialogPopup.dismissLoadingDialog()
        e.printStackTrace()

        // A failed fetch still sets up the UI, using whatever strings are already loaded.
        fragment.setLanguageAndLoginUI(response, flag)
    }
}
