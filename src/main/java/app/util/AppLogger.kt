/*
 * Writes tagged debug, error, info and warning lines to the Android log under the tag applog, each
 * prefixed with the calling file and method. It only logs while HiTaiApplication.networkConnected
 * is true; otherwise every call drops its message.
 */
package app.util

import android.util.Log

import kr.co.solvinor.hitai2.HiTaiApplication

object AppLogger {

    // Prefixes the message with the file and method name of the logging call site
    private fun formatMessage(message: String): String {
        // Reads a fixed stack depth, so an extra wrapper between a caller and the public log
        // method shifts which frame gets named.
        val element = Thread.currentThread().stackTrace[4]
        return "[" + element.fileName + "::" + element.methodName + "] " + message
    }

    fun debug(message: String) {
        if(HiTaiApplication.networkConnected) {
            Log.d("applog", formatMessage(message))
        }
    }

    // Inline, so the caller's frame stays at the index formatMessage reads.
    @Suppress("NOTHING_TO_INLINE")
    inline fun d(message: String) = debug(message)

    fun error(message: String) {
        if(HiTaiApplication.networkConnected) {
            Log.e("applog", formatMessage(message))
        }
    }

    fun info(message: String) {
        if(HiTaiApplication.networkConnected) {
            // Long text goes out in 3000-character pieces: 8000 characters give 3000, then 3000,
            // then a last 2000 logged whole because it is under 3500.
            if (message.length > 3500) {
                val line = message.substring(0, 3000)
                Log.i("applog", formatMessage(line))

                info(message.substring(3000))
            } else {
                Log.i("applog", formatMessage(message))
            }
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun logInfo(message: String) = info(message)

    fun warn(message: String) {
        if(HiTaiApplication.networkConnected) {
            Log.w("applog", formatMessage(message))
        }
    }
}
