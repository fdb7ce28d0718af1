/*
 * Returns the given Boolean unchanged as a placement result.
 */
package mobi.renreria.sdk.publisher

internal fun tryGetPlacementResult(value: Boolean): Boolean {
    return value
}
