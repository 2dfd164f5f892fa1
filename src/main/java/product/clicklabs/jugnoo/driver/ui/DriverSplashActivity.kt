/*
 * Hosts the login and setup fragments in one frame: LoginFragment first, replaced by
 * DriverSetupFragment when documents are wanted. LoginFragment reaches goToHomeScreen through
 * LoginListener. getResources wraps the base resources once in
 * LocaleFetcherUtil.TranslatedResources, so lookups through this activity go through that wrapper.
 */
package product.clicklabs.jugnoo.driver.ui

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sydedex.HippoConfig
import com.sydedex.HippoUserData
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.restring.LocaleFetcherUtil

/**
 * The app's start: the login screen (which logs in again at once with a stored access token),
 * then the home screen; or the driver setup when the driver's documents are still wanted. Its
 * texts come in the driver's language (LocaleFetcherUtil).
 */
class DriverSplashActivity : AppCompatActivity(), LoginFragment.LoginListener {

    private var translatedResources: Resources? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_splash)
        // Only on a fresh start: after recreation the fragment manager restores the login or setup
        // fragment itself, and replacing it would lose that screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frameLayoutSplash, LoginFragment()).commit()
        }
    }

    override fun getResources(): Resources {
        val base = super.getResources()
        // The wrapper is built on the first call and reused after that; later calls still fetch
        // base but do not use it.
        return translatedResources ?: LocaleFetcherUtil.TranslatedResources(this, base).also { translatedResources = it }
    }

    /** The driver may log in but must upload documents first: the setup screen, with the driver's token. */
    fun openDriverSetupFragment(accessToken: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayoutSplash, DriverSetupFragment.newInstance(accessToken)).commit()
    }

    /** Logged in: the chat SDK gets the login's chat credentials and user, then the home screen opens. */
    override fun goToHomeScreen() {
        val userData = Data.userData
        // A null versionName becomes an empty string, so init always gets a string.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        HippoConfig.init(this, userData.hippoAppKey, HIPPO_APP_TYPE, versionName,
            HippoUserData(userData.userIdentifier, userData.userName))
        startActivity(Intent(this, HomeActivity::class.java))
        // finish removes the splash, so pressing back on the home screen leaves the app instead of
        // returning to login.
        finish()
    }

    companion object {
        /** The chat knows this app, the driver's, as app type 1. */
        private const val HIPPO_APP_TYPE = "1"
    }
}
