/*
 * Downloads the app's strings for one language, keeps them, and serves them in place of the
 * bundled strings. fetchLocale saves the locale and the JSON in Prefs and replaces the in-memory
 * copy. exportLocale fetches the same JSON but only returns indented text and a file name, keeping
 * nothing. translation reads the in-memory copy, loading it from Prefs on first use.
 * TranslatedResources asks translation for every string resource before it falls back to the
 * bundled text.
 */
package product.clicklabs.jugnoo.driver.restring

import android.content.Context
import android.content.res.Resources
import org.json.JSONObject
import product.clicklabs.jugnoo.driver.HomeUtil
import product.clicklabs.jugnoo.driver.retrofit.RestClient
import product.clicklabs.jugnoo.driver.utils.Prefs
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

/**
 * The app's texts in the driver's language, fetched from the driver server (get_locale_strings:
 * string resource names and their texts) and kept in settings. [TranslatedResources] lays them
 * over the app's own strings; Reword then shows them in views already inflated.
 */
object LocaleFetcherUtil {

    interface Callback {
        fun onComplete()
        fun onException(e: Exception)
    }

    interface ExportCallback {
        fun onComplete(fileName: String, data: String)
        fun onException(e: Exception)
    }

    const val KEY_LOCALE = "restring_locale"
    private const val KEY_STRINGS = "restring_strings"

    /**
     * In-memory copy of the kept texts, null until a fetch or the first lookup. After that,
     * translation reuses it and does not parse Prefs again.
     */
    private var strings: JSONObject? = null

    /** The language whose texts are kept ("" before any fetch). */
    fun currentLocale(context: Context): String = Prefs.with(context).getString(KEY_LOCALE, "")

    /** Fetches and keeps the texts of the locale; the callback runs on the main thread. */
    fun fetchLocale(context: Context, locale: String, callback: Callback) {
        // Nothing is saved unless the answer parses, so a failed fetch leaves the earlier language
        // and texts in place.
        getStrings(locale, { json ->
            Prefs.with(context).save(KEY_LOCALE, locale)
            Prefs.with(context).save(KEY_STRINGS, json.toString())
            // Replacing the in-memory copy makes new lookups return the new texts at once.
            strings = json
            callback.onComplete()
        }, callback::onException)
    }

    /** The locale's texts as a JSON file's content and name, for the driver to save. */
    fun exportLocale(locale: String, callback: ExportCallback) {
        // toString(2) indents the JSON by two spaces. The file name is built from the locale, so
        // "hi" gives strings_hi.json.
        getStrings(locale, { json -> callback.onComplete("strings_$locale.json", json.toString(2)) }, callback::onException)
    }

    private fun getStrings(locale: String, onStrings: (JSONObject) -> Unit, onException: (Exception) -> Unit) {
        val params = hashMapOf("language" to locale)
        // Adds the app's shared request parameters next to language.
        HomeUtil.putDefaultParams(params)
        RestClient.getApiServices().getLocaleStrings(params, object : retrofit.Callback<Response> {
            // The first argument is ignored, and the body is read from the second Response. A body
            // that is not a TypedByteArray, unreadable JSON or a missing "strings" object all go
            // to onException.
            override fun success(unused: Response?, response: Response) {
                try {
                    val answer = JSONObject(String((response.body as TypedByteArray).bytes, Charsets.UTF_8))
                    onStrings(answer.getJSONObject("strings"))
                } catch (e: Exception) {
                    onException(e)
                }
            }

            // Network and HTTP failures take the same error path as parse failures.
            override fun failure(error: RetrofitError) = onException(error)
        })
    }

    private fun translation(context: Context, name: String): String? {
        // With nothing saved, "{}" gives an empty object, so every lookup returns null and the
        // bundled strings are used.
        val kept = strings ?: JSONObject(Prefs.with(context).getString(KEY_STRINGS, "{}")).also { strings = it }
        // Only names present in the JSON are translated; any other name returns null.
        return if (kept.has(name)) kept.getString(name) else null
    }

    /** The app's resources with the kept texts in place of the strings they name. */
    class TranslatedResources(private val context: Context, base: Resources) :
        Resources(base.assets, base.displayMetrics, base.configuration) {

        override fun getText(id: Int): CharSequence {
            // Only string resources are replaced, matched by entry name, so R.string.cancel looks
            // up "cancel". Other resource types, and names with no kept text, fall through to the
            // bundled value.
            if (getResourceTypeName(id) == "string") {
                translation(context, getResourceEntryName(id))?.let { return it }
            }
            return super.getText(id)
        }
    }
}
