package mobi.renreria.sdk.internal.core.ad.lazyinit

import mobi.renreria.sdk.publisher.RenreriaAdError

private const val invalidPlacementMessage = "Invalid placement name"
private const val notInitializedMessage = "Renreria SDK isn't initialized yet"

/**
 * Picks the error for a missing ad: true (lookup still running) yields the not-initialized
 * message, false the invalid-placement one.
 */
internal fun createPlacementError(isPlacementFetchInProgress: Boolean): RenreriaAdError {
    val message = if (isPlacementFetchInProgress) {
        notInitializedMessage
    } else {
        invalidPlacementMessage
    }
    return RenreriaAdError(message)
}
