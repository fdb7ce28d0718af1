/*
 * Lists the ad networks a config can name, each tied to the exact string used on the wire, and is
 * read and written as that string through AdNetworkSerializer.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.Serializable

@Serializable(with = AdNetworkSerializer::class)
enum class AdNetwork(val value: String) {
    Facebook("Facebook"),
    AdMob("AdMob"),
    IronSource("Ironsource"),
    AdColony("Adcolony"),
    UnityAds("UnityAds"),
    Mintegral("Mintegral"),
    Chartboost("Chartboost"),
    /**
     * Wire strings keep their own casing, for example "inMobi" and "yandex", and lookups compare
     * them exactly.
     */
    InMobi("inMobi"),
    Vungle("Vungle"),
    Tapjoy("Tapjoy"),
    MoPub("MoPub"),
    Smaato("Smaato"),
    Ogury("Ogury"),
    Fyber("Fyber"),
    Pangle("Pangle"),
    AppLovin("Applovin"),
    Yandex("yandex"),
    MyTarget("myTarget"),
    Mockery("Mockery"),
    /**
     * Any string with no matching entry decodes to this value.
     */
    Unknown("Unknown"),
}
