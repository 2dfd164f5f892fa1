package product.clicklabs.jugnoo.driver.ui

import product.clicklabs.jugnoo.driver.restring.LocaleFetcherUtil

/**
 * Keeps the exported locale data in the fragment and opens a new file intent for it.
 */
internal class LoginExportCallback(private val fragment: LoginFragment) : LocaleFetcherUtil.ExportCallback {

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
