/*
 * Requests the info tiles with the user's access token plus the default parameters, and delivers
 * the response through a LiveData owned by the view model. The LiveData is created once and
 * returned immediately on every call, and its value is set only on success.
 */
package product.clicklabs.jugnoo.driver.home.branding.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.HashMap

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.HomeUtil
import product.clicklabs.jugnoo.driver.retrofit.model.InfoTileResponse
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon
import product.clicklabs.jugnoo.driver.ui.api.ApiName

class BrandingViewModel : ViewModel()
{
    /**
     * Kept across calls, so a screen that observes it once gets every later refresh.
     */
    private var infoTiles :MutableLiveData<InfoTileResponse>? = null

    fun infoTilesAsync(activity: Activity) : MutableLiveData<InfoTileResponse>? {
        if (infoTiles == null) {
            infoTiles = MutableLiveData()
        }

        val params = HashMap<String, String>()
        params["access_token"] = Data.userData.accessToken
        HomeUtil.putDefaultParams(params)
        // Passes true to showLoader here, while the history request passes false.
        ApiCommon<InfoTileResponse>(activity).showLoader(true)
            .execute(params, ApiName.TILES_INFO, object :
            APICommonCallback<InfoTileResponse>() {
            override fun onSuccess(t: InfoTileResponse, message: String?, flag: Int) {
                infoTiles!!.value = t
                }
            // On failure the LiveData is left unchanged, so observers keep the last tiles they
            // had, or none.
            override fun onError(t: InfoTileResponse?, message: String?, flag: Int): Boolean {
                return false
            }
        })

        return infoTiles
    }
}
