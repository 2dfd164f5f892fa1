package obvalin.utility

import java.io.File

/**
 * Static facade that forwards every call to Log__LogKt, so Java callers can use Log.v and the rest
 * without a companion.
 */
object Log {

    /**
     * Log data.
     *
     * @param tag name of activity.
     * @param message to be printed.
     */
    @JvmStatic
    fun v(tag: String, message: String) {
        Log__LogKt.v(tag, message)
    }

    /**
     * Log data.
     *
     * @param tag name of activity.
     * @param message to be printed.
     */
    @JvmStatic
    fun w(tag: String, message: String) {
        Log__LogKt.w(tag, message)
    }

    /**
     * Log data.
     *
     * @param tag name of activity.
     * @param message to be printed.
     */
    @JvmStatic
    fun e(tag: String, message: String) {
        Log__LogKt.e(tag, message)
    }

    /**
     * Log data.
     *
     * @param tag name of activity.
     * @param message to be printed.
     */
    @JvmStatic
    fun d(tag: String, message: String) {
        Log__LogKt.d(tag, message)
    }

    /**
     * Log data.
     *
     * @param tag name of activity.
     * @param message to be printed.
     */
    @JvmStatic
    fun i(tag: String, message: String) {
        Log__LogKt.i(tag, message)
    }

    /**
     * to get path of log file.
     *
     * @param tag name of activity.
     *
     * @return file.
     */
    @JvmStatic
    fun getPathLogFile(tag: String): File? {
        return Log__LogKt.getPathLogFile(tag)
    }

    /**
     * <br></br>
     * to get app directory
     *
     * @return path
     */
    @JvmStatic
    fun getAppDirectory(): File {
        return Log__LogKt.getAppDirectory()
    }

    /**
     * Read on every access, never cached here.
     */
    @JvmStatic
    val PRINT: Boolean
        get() = Log__LogKt.getPRINT()
}
