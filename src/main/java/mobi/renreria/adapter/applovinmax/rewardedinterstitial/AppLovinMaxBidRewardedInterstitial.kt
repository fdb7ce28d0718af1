package mobi.renreria.adapter.applovinmax.rewardedinterstitial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxRewardedAd
import com.applovin.mediation.MaxRewardedAdListener
import mobi.renreria.adapter.applovinmax.core.AppLovinMaxBid
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

/**
 * A MAX rewarded ad of an ad unit as an external bid. requestBid loads it, which runs the MAX
 * auction; once the bid has won, attachListener makes it the rewarded interstitial to load and
 * show.
 */
internal class AppLovinMaxBidRewardedInterstitial(
    activity: Activity,
    adUnitId: String,
) : AppLovinMaxBid(), ExternalBidRewardedInterstitial, MaxRewardedAdListener,
    AdLoadOperationAvailability by AlwaysReadyToLoadAd {

    /**
     * Null until the bid has won and after destroy, so MAX callbacks at those times are dropped.
     */
    private var listener: RewardedInterstitialListener? = null

    /**
     * Created with the bid, so requestBid can load it right away.
     */
    private val rewardedAd = MaxRewardedAd(adUnitId, activity).apply {
        setListener(this@AppLovinMaxBidRewardedInterstitial)
    }

    override fun requestBid(): ExternalBidRewardedInterstitial {
        rewardedAd.loadAd()
        return this
    }

    override fun attachListener(listener: RewardedInterstitialListener): RewardedInterstitial {
        this.listener = listener
        return this
    }

    /**
     * MAX loaded the ad when it bid, so a filled bid is loaded at once.
     */
    override fun load() {
        // A failed or unanswered bid reports an error instead of a load.
        if (isFilled) listener?.onLoad() else listener?.onError()
    }

    override fun show() {
        // Shows the ad MAX loaded during the bid; the bid state is not checked here.
        rewardedAd.showAd()
    }

    override fun destroy() {
        // Dropping the listener silences any MAX callbacks that arrive after destroy.
        listener = null
        // MAX's ad is destroyed after the listener is dropped.
        rewardedAd.destroy()
    }

    /**
     * Show and impression are both reported from the single display callback.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        listener?.onShow()
        listener?.onImpression()
    }

    override fun onAdClicked(ad: MaxAd) {
        listener?.onClick()
    }

    override fun onAdHidden(ad: MaxAd) {
        listener?.onHide()
    }

    /**
     * The video callbacks pass straight through; each reaches the listener only after the bid has
     * won.
     */
    override fun onRewardedVideoStarted(ad: MaxAd) {
        listener?.onRewardedVideoStarted()
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
        listener?.onRewardedVideoCompleted()
    }

    override fun onUserRewarded(ad: MaxAd) {
        // MAX's reward is passed on as eligibility for the reward.
        listener?.onEligibleForReward()
    }
}
