package product.clicklabs.jugnoo.driver.ui

import android.content.SharedPreferences

import product.clicklabs.jugnoo.driver.MyApplication
import product.clicklabs.jugnoo.driver.utils.Prefs

/**
 * Stores the chosen server link in Prefs and in the given SharedPreferences,
 * then re-initializes the server URL and REST client of the application.
 */
internal class ServerLinkSaver(
    private val fragment: LoginFragment,
    private val preferences: SharedPreferences
) : (String) -> Unit {

    override fun invoke(link: String) {
        // The link is written to both stores before re-initializing, so the client reads the new
        // value when it is rebuilt.
        Prefs.with(fragment.requireActivity()).save("customServer", link)
        val editor = preferences.edit()
        editor.putString("sp_server_link", link)
        editor.commit()
        // Runs after commit so the rebuilt REST client sees the saved link.
        MyApplication.getInstance().initializeServerURLAndRestClient(fragment.requireActivity())
    }
}
