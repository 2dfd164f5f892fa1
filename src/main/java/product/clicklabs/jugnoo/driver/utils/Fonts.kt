/*
 * Loads the three bundled typefaces lazily and shares them app-wide through one map keyed by asset
 * path. Every accessor, property or function, goes through the synchronized load. load records the
 * first application context it is given, so later calls without a context can still read assets,
 * and otherwise reflects on ActivityThread for the running application. A typeface is kept only
 * once it has been created; until then each call gets the platform default of matching weight.
 */
package product.clicklabs.jugnoo.driver.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface

/**
 * The app's three typefaces, read from assets/fonts once and kept. Callers with a context use
 * the function form (`Fonts.mavenRegular(context)`, also from Java); the property form
 * (`Fonts.mavenRegular`) uses the application context already seen, or the running application.
 */
object Fonts {

    private const val REGULAR = "fonts/maven_pro_regular.ttf"
    private const val MEDIUM = "fonts/maven_pro_medium.ttf"
    private const val BOLD = "fonts/maven_pro_bold.ttf"

    /**
     * Holds only typefaces that were created, so a path that failed is tried again on the next
     * call.
     */
    private val cache = HashMap<String, Typeface>()

    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    val mavenRegular: Typeface
        get() = load(null, REGULAR)

    val mavenMedium: Typeface
        get() = load(null, MEDIUM)

    val mavenBold: Typeface
        get() = load(null, BOLD)

    @JvmStatic
    fun mavenRegular(context: Context?): Typeface = load(context, REGULAR)

    @JvmStatic
    fun mavenMedium(context: Context?): Typeface = load(context, MEDIUM)

    @JvmStatic
    fun mavenBold(context: Context?): Typeface = load(context, BOLD)

    @Synchronized
    private fun load(context: Context?, path: String): Typeface {
        // Only the first context seen is recorded, and only as its application context, so the
        // activity passed in is not held.
        if (context != null && appContext == null) {
            appContext = context.applicationContext
        }
        cache[path]?.let { return it }
        val source = context ?: appContext ?: runningApplication()
        val typeface = try {
            source?.let { Typeface.createFromAsset(it.assets, path) }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            null
        }
        if (typeface == null) {
            // no assets to read from yet: the platform face of the same weight, not kept
            return if (path == BOLD) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        cache[path] = typeface
        return typeface
    }

    private fun runningApplication(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: Exception) {
        null
    }
}
