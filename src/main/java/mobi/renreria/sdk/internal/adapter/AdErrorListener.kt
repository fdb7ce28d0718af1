/*
 * Callback for ad failures; onError with no argument reports a General error with empty
 * description.
 */
package mobi.renreria.sdk.internal.adapter

interface AdErrorListener {
    fun onError(error: RenreriaAdError = RenreriaAdError())
}
