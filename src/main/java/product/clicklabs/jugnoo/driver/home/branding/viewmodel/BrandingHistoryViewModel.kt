/*
 * Fetches one page of branding task history from the server and publishes it through a LiveData
 * held by the view model. Each call to getBrandingTask builds a request from the caller's offset
 * and the fragment's PAGE_SIZE, sends it through ApiCommon, and returns the same LiveData at once.
 * The value is filled in later, only when the request succeeds.
 */
package product.clicklabs.jugnoo.driver.home.branding.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.HashMap

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.HomeUtil
import product.clicklabs.jugnoo.driver.home.branding.fragment.BrandingHistoryFragment
import product.clicklabs.jugnoo.driver.retrofit.model.BrandingTask
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon
import product.clicklabs.jugnoo.driver.ui.api.ApiName

class BrandingHistoryViewModel : ViewModel()
{

    /**
     * Created on the first call and reused afterwards, so observers of the returned object also
     * see pages fetched by later calls.
     */
    private var task:MutableLiveData<BrandingTask>? = null

    /**
     * Returns before the response arrives. Each call issues a new request, and nothing here
     * cancels an earlier one.
     */
    fun getBrandingTask(activity: Activity, offset:Int) : MutableLiveData<BrandingTask>? {
        if (task == null) {
            task = MutableLiveData()
        }

        val params = HashMap<String, String>()
        // A null token is sent as an empty string rather than failing the call.
        params["access_token"] = Data.userData.accessToken ?: ""
        params["offset"] = offset.toString()
        params["page_size"] = BrandingHistoryFragment.PAGE_SIZE.toString()
        HomeUtil.putDefaultParams(params)
        ApiCommon<BrandingTask>(activity)
            .showLoader(false)
            .execute(params, ApiName.GET_BRANDING_TASK, object :
            APICommonCallback<BrandingTask>() {
            override fun onSuccess(t: BrandingTask, message: String?, flag: Int) {
                // Replaces the previous value instead of appending to it, so observers receive
                // only the newest page.
                task!!.value = t
                }
            override fun onError(t: BrandingTask?, message: String?, flag: Int): Boolean {
                return false
            }
        })

        return task
    }

}
