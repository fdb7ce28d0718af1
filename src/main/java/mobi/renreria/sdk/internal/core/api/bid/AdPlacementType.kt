/*
 * Ad formats a bid can be requested for; only the banner case carries its own size in dp.
 */
package mobi.renreria.sdk.internal.core.api.bid

sealed class AdPlacementType {
    class Banner2(
        val widthDp: Int,
        val heightDp: Int
    ) : AdPlacementType()

    object Interstitial2 : AdPlacementType()
    object RewardedVideo : AdPlacementType()
}
