/*
 * Turns a wire string back into an AdNetwork by exact, case-sensitive comparison with each entry's
 * value, falling back to Unknown instead of throwing, so new or misspelled names still decode.
 */
@file:JvmName("AdNetworkKt")

package mobi.renreria.sdk.internal.core.api.config

/**
 * For example, "Ironsource" gives IronSource but "IronSource" gives Unknown; "Unknown" itself
 * reaches the else branch and still gives Unknown, so every entry maps back to itself.
 */
internal fun String.toAdNetwork(): AdNetwork = when (this) {
    AdNetwork.Facebook.value -> AdNetwork.Facebook
    AdNetwork.AdMob.value -> AdNetwork.AdMob
    AdNetwork.IronSource.value -> AdNetwork.IronSource
    AdNetwork.AdColony.value -> AdNetwork.AdColony
    AdNetwork.UnityAds.value -> AdNetwork.UnityAds
    AdNetwork.Mintegral.value -> AdNetwork.Mintegral
    AdNetwork.Chartboost.value -> AdNetwork.Chartboost
    AdNetwork.InMobi.value -> AdNetwork.InMobi
    AdNetwork.Vungle.value -> AdNetwork.Vungle
    AdNetwork.Tapjoy.value -> AdNetwork.Tapjoy
    AdNetwork.MoPub.value -> AdNetwork.MoPub
    AdNetwork.Smaato.value -> AdNetwork.Smaato
    AdNetwork.Ogury.value -> AdNetwork.Ogury
    AdNetwork.Fyber.value -> AdNetwork.Fyber
    AdNetwork.Pangle.value -> AdNetwork.Pangle
    AdNetwork.AppLovin.value -> AdNetwork.AppLovin
    AdNetwork.Yandex.value -> AdNetwork.Yandex
    AdNetwork.MyTarget.value -> AdNetwork.MyTarget
    AdNetwork.Mockery.value -> AdNetwork.Mockery
    else -> AdNetwork.Unknown
}
