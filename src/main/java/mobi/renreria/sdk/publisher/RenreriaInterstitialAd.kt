/*
 * Public handle for interstitial ads: load, show, destroy and readiness check.
 */
package mobi.renreria.sdk.publisher

public interface RenreriaInterstitialAd : RenreriaAdToDisplayILRD, RenreriaAdToDisplayInfoApi {
    public fun load()
    public fun show()
    public fun destroy()
    public val isAdLoaded: Boolean
}
