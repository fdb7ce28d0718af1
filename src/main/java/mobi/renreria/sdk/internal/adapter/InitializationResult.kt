/*
 * Network setup outcome: a single shared Success object, or an Error carrying an optional message.
 */
package mobi.renreria.sdk.internal.adapter

sealed class InitializationResult {
    object Success : InitializationResult()
    class Error(val error: String = "") : InitializationResult()
}
