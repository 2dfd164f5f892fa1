package product.clicklabs.jugnoo.driver.ui

import product.clicklabs.jugnoo.driver.restring.LocaleFetcherUtil

/**
 * Same behavior as [LoginExportCallback]; used for the second export option.
 */
internal class LoginExportCallbackSecond(private val fragment: LoginFragment) : LocaleFetcherUtil.ExportCallback {

    override fun onComplete(fileName: String, data: String) {
        // The data is stored before the intent is opened, so the file handler can read fileData.
        fragment.fileData = data
        fragment.newFileIntent(fileName)
    }

    /**
     * Export failures are ignored; the user gets no message.
     */
    override fun onException(e: Exception) {}
}
