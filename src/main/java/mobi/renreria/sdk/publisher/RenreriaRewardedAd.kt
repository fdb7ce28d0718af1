package mobi.renreria.sdk.publisher

/**
 * Rewarded ad handle with the same load, show and destroy calls as the interstitial.
 */
public interface RenreriaRewardedAd : RenreriaAdToDisplayILRD, RenreriaAdToDisplayInfoApi {
    public fun load()
    public fun show()
    public fun destroy()
    public fun isAdLoaded(): Boolean
}
