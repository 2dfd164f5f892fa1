/*
 * Kotlin front end to ApiCommon. The constructor holds the options; execute copies them into a
 * fresh ApiCommon for each call, reads the model type from the APICommonCallbackKotlin subclass,
 * and adapts the callback to ApiCommon.Outcome. @JvmOverloads lets Java callers pass a leading
 * subset of the options. The defaults differ from ApiCommon's, since checkForActionComplete is
 * false here.
 */
package product.clicklabs.jugnoo.driver.ui.api

import android.app.Activity

/**
 * ApiCommon for Kotlin callers, with its options in the constructor:
 * showLoader, putDefaultParams (app version, device type, locale), checkForActionComplete (true:
 * only ACTION_COMPLETE answers reach onSuccess; false: every answer without an error text does),
 * putAccessToken (the saved token, unless the params have one), loaderMessage, and
 * showErrorMessage (an alert when onError returns false).
 */
class ApiCommonKt<T> @JvmOverloads constructor(
    private val activity: Activity,
    private val showLoader: Boolean = true,
    private val putDefaultParams: Boolean = true,
    private val checkForActionComplete: Boolean = false,
    private val putAccessToken: Boolean = true,
    private val loaderMessage: String? = null,
    private val showErrorMessage: Boolean = true
) {

    /**
     * A fresh ApiCommon per call keeps option state separate between calls made through one
     * ApiCommonKt.
     */
    fun execute(params: HashMap<String, String>, apiName: ApiName, callback: APICommonCallbackKotlin<T>) {
        ApiCommon<T>(activity)
            .showLoader(showLoader)
            .putDefaultParams(putDefaultParams)
            .checkForActionComplete(checkForActionComplete)
            .putAccessToken(putAccessToken)
            .loaderMessage(loaderMessage)
            .showErrorMessage(showErrorMessage)
            .execute(params, apiName, ApiCommon.modelType(callback.javaClass, APICommonCallbackKotlin::class.java),
                object : ApiCommon.Outcome<T> {
                    override fun success(t: T, message: String, flag: Int) = callback.onSuccess(t, message, flag)
                    override fun error(t: T, message: String, flag: Int) = callback.onError(t, message, flag)
                    // This callback has no hook for the alert's OK, so the click only closes the
                    // alert; onFinish has already run by then.
                    override fun dialogClick() {}
                    override fun finish() = callback.onFinish()
                })
    }
}
