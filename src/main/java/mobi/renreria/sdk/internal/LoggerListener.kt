/*
 * Callback that receives a log message together with its tag.
 */
package mobi.renreria.sdk.internal

internal interface LoggerListener {
    fun onLog(tag: String, msg: String)
}
