/*
 * Holds the name fragments and per-network tables that AdapterLoader joins into adapter class
 * names, in the form package, dot, lowercased format subpackage, dot, network name, optional Bid,
 * format part and Factory. The package and name tables are looked up together by network key, so
 * adding a network means adding it to both the matching package map and the matching name map.
 */
package mobi.renreria.sdk.internal.adapters

import java.util.Locale
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal object AdapterNames {
    /**
     * These parts are concatenated as written, so their casing is part of the class name; for
     * example Interstitial followed by Factory gives InterstitialFactory.
     */
    internal const val corePart = "core"
    internal const val bidPart = "Bid"
    internal const val tokenSourcePart = "TokenSource"
    internal const val initializerPart = "Initializer"
    internal const val interstitialPart = "Interstitial"
    internal const val rewardedInterstitialPart = "RewardedInterstitial"
    internal const val bannerPart = "Banner"
    internal const val factoryPart = "Factory"
    private const val adapterPackagePrefix = "mobi.renreria.adapter"

    private val locale = Locale.ROOT

    /**
     * These yield interstitial, rewardedinterstitial and banner, used as the format subpackages.
     */
    internal val interstitialSuffix = interstitialPart.lowercase(locale)
    internal val rewardedInterstitialSuffix = rewardedInterstitialPart.lowercase(locale)
    internal val bannerSuffix = bannerPart.lowercase(locale)

    /**
     * Non-bid networks and their adapter packages; AdapterLoader iterates this map and skips
     * ignored keys.
     */
    internal val adapterPackages: Map<AdNetwork, String> = mapOf(
        AdNetwork.Facebook to "$adapterPackagePrefix.fb",
        AdNetwork.AdMob to "$adapterPackagePrefix.admob",
        AdNetwork.IronSource to "$adapterPackagePrefix.ironsource",
        AdNetwork.AdColony to "$adapterPackagePrefix.adcolony",
        AdNetwork.UnityAds to "$adapterPackagePrefix.unityads",
        AdNetwork.Mintegral to "$adapterPackagePrefix.mintegral",
        AdNetwork.Chartboost to "$adapterPackagePrefix.chartboost",
        AdNetwork.InMobi to "$adapterPackagePrefix.inmobi",
        AdNetwork.Vungle to "$adapterPackagePrefix.vungle",
        AdNetwork.Tapjoy to "$adapterPackagePrefix.tapjoy",
        AdNetwork.MoPub to "$adapterPackagePrefix.mopub",
        AdNetwork.Smaato to "$adapterPackagePrefix.smaato",
        AdNetwork.Ogury to "$adapterPackagePrefix.ogury",
        AdNetwork.Fyber to "$adapterPackagePrefix.fyber",
        AdNetwork.Pangle to "$adapterPackagePrefix.pangle",
        AdNetwork.AppLovin to "$adapterPackagePrefix.applovin",
        AdNetwork.Yandex to "$adapterPackagePrefix.yandex",
        AdNetwork.MyTarget to "$adapterPackagePrefix.mytarget",
        AdNetwork.Mockery to "$adapterPackagePrefix.mockery",
    )

    /**
     * These names go into class names verbatim, so Facebook classes start with FB, for example
     * FBInterstitialFactory.
     */
    internal val adNetworkNames: Map<AdNetwork, String> = mapOf(
        AdNetwork.Facebook to "FB",
        AdNetwork.AdMob to "AdMob",
        AdNetwork.IronSource to "IronSource",
        AdNetwork.AdColony to "AdColony",
        AdNetwork.UnityAds to "UnityAds",
        AdNetwork.Mintegral to "Mintegral",
        AdNetwork.Chartboost to "Chartboost",
        AdNetwork.InMobi to "InMobi",
        AdNetwork.Vungle to "Vungle",
        AdNetwork.Tapjoy to "Tapjoy",
        AdNetwork.MoPub to "MoPub",
        AdNetwork.Smaato to "Smaato",
        AdNetwork.Ogury to "Ogury",
        AdNetwork.Fyber to "Fyber",
        AdNetwork.Pangle to "Pangle",
        AdNetwork.AppLovin to "AppLovin",
        AdNetwork.Yandex to "Yandex",
        AdNetwork.MyTarget to "MyTarget",
        AdNetwork.Mockery to "Mockery",
    )

    internal val bidAdapterPackages: Map<BidAdNetwork, String> = mapOf(
        BidAdNetwork.Facebook to "$adapterPackagePrefix.fb",
        BidAdNetwork.Vungle to "$adapterPackagePrefix.vungle",
        BidAdNetwork.AdColony to "$adapterPackagePrefix.adcolony",
        BidAdNetwork.Mintegral to "$adapterPackagePrefix.mintegral",
        BidAdNetwork.MyTarget to "$adapterPackagePrefix.mytarget",
    )

    /**
     * Includes AppLovinMax, which has no entry in bidAdapterPackages; its name is used only by
     * createExternalBidRegistry through appLovinMaxAdapterPackages.
     */
    internal val bidNetworkNames: Map<BidAdNetwork, String> = mapOf(
        BidAdNetwork.Facebook to "FB",
        BidAdNetwork.Vungle to "Vungle",
        BidAdNetwork.AdColony to "AdColony",
        BidAdNetwork.Mintegral to "Mintegral",
        BidAdNetwork.MyTarget to "MyTarget",
        BidAdNetwork.AppLovinMax to "AppLovinMax",
    )

    internal val appLovinMaxAdapterPackages: Map<BidAdNetwork.AppLovinMax, String> = mapOf(
        BidAdNetwork.AppLovinMax to "$adapterPackagePrefix.applovinmax",
    )
}
