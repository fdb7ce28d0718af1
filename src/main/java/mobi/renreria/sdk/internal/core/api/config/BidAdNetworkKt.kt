/*
 * Maps a raw adapter name to a BidAdNetwork by comparing it with each known network's value string
 * in turn.
 */
@file:JvmName("BidAdNetworkKt")

package mobi.renreria.sdk.internal.core.api.config

internal fun String?.toBidAdNetwork(): BidAdNetwork {
    return when (this) {
        BidAdNetwork.Facebook.value -> BidAdNetwork.Facebook
        BidAdNetwork.Vungle.value -> BidAdNetwork.Vungle
        BidAdNetwork.AdColony.value -> BidAdNetwork.AdColony
        BidAdNetwork.Mintegral.value -> BidAdNetwork.Mintegral
        BidAdNetwork.MyTarget.value -> BidAdNetwork.MyTarget
        BidAdNetwork.AppLovinMax.value -> BidAdNetwork.AppLovinMax
        BidAdNetwork.FacebookMax.value -> BidAdNetwork.FacebookMax
        // A null name yields Unknown, while any non-null string that matches no known value
        // becomes Dynamic, carrying that string.
        null -> BidAdNetwork.Unknown
        else -> BidAdNetwork.Dynamic(this)
    }

}
