/*
 * Central logger for the SDK. A message is written to Android Log only when logging is enabled
 * globally or forced for that call. Every message is also sent to each registered LoggerListener,
 * whether or not it was written to Log.
 */
package mobi.renreria.sdk.internal

import android.util.Log

internal object RenreriaLogger {

    /**
     * Applies to all levels; forceLogging lets a single call bypass it.
     */
    @JvmStatic
    var logEnabled = false

    private const val RENRERIA_TAG = "Renreria"

    /**
     * Listeners are only ever added, and a duplicate is kept, so a listener added twice receives
     * each message twice.
     */
    private val listeners = ArrayList<LoggerListener>()

    @JvmStatic
    fun addLoggerListener(loggerListener: LoggerListener) {
        listeners.add(loggerListener)
    }

    private fun fireListeners(tag: String, msg: String) {
        listeners.forEach {
            it.onLog(tag, msg)
        }
    }

    fun debug(tag: String = RENRERIA_TAG, msg: String, forceLogging: Boolean = false) {
        if (logEnabled || forceLogging) {
            Log.d(tag, msg)
        }
        // Runs even when nothing was written to Log.
        fireListeners(tag, msg)
    }

    fun error(tag: String = RENRERIA_TAG, msg: String, forceLogging: Boolean = false) {
        if (logEnabled || forceLogging) {
            Log.e(tag, msg)
        }
        fireListeners(tag, msg)
    }

    fun info(tag: String = RENRERIA_TAG, msg: String, forceLogging: Boolean = false) {
        if (logEnabled || forceLogging) {
            Log.i(tag, msg)
        }
        fireListeners(tag, msg)
    }
}
