/*
 * Adapts a Google Mobile Ads rewarded ad to the SDK's rewarded interstitial interface and passes
 * load, show, dismissal, failure and reward events on to the listener. load() stores the delivered
 * ad in one nullable field, and show() reads that field. The field is cleared when loading fails,
 * when showing fails, once the content is shown, and on destroy(), so the next show() needs a
 * fresh load(). Loading is always reported as available through AlwaysReadyToLoadAd.
 */
package mobi.renreria.adapter.admob.rewardedinterstitial

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

internal class AdMobRewardedInterstitial(
    private val activity: Activity,
    private val adUnitId: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd {
    /**
     * Holds the most recently loaded ad. It is null before the first successful load and after any
     * clearing event.
     */
    private var ad: RewardedAd? = null

    override fun load() {
        RewardedAd.load(
            activity,
            adUnitId,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    ad = rewardedAd
                    listener.onLoad()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Clearing the field means a failed reload never leaves an older ad to be
                    // shown.
                    super.onAdFailedToLoad(loadAdError)
                    ad = null
                    listener.onError()
                }
            }
        )
    }

    override fun show() {
        // The callback is attached before show() is called, so the show, dismiss and failure
        // events of this display reach the listener.
        ad?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    listener.onHide()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    ad = null
                    listener.onError()
                }

                override fun onAdShowedFullScreenContent() {
                    listener.onShow()
                    listener.onImpression()
                    // Clearing after display means a repeated show() call does nothing until
                    // load() delivers a new ad.
                    ad = null
                }
            }
        }

        // When no ad is loaded this call is skipped, and the listener gets no event at all.
        ad?.show(
            activity,
            object : OnUserEarnedRewardListener {
                override fun onUserEarnedReward(rewardItem: RewardItem) {
                    listener.onEligibleForReward()
                }
            }
        )
    }

    override fun destroy() {
        // An empty callback replaces the forwarding one, so events the ad fires after destroy() no
        // longer reach the listener.
        ad?.fullScreenContentCallback = object : FullScreenContentCallback() {}
        ad = null
    }
}
