/*
 * Bridges Chartboost's single global delegate to many per-placement delegates for interstitial and
 * rewarded ads. Load results (cached or failed) are routed by a Key of location and ad kind to the
 * delegate registered for that key. Display, complete, dismiss and click events go instead to
 * currentDisplayingAd, which a show call sets and a dismiss or matching removal clears. Callers
 * must register via tryAdd before loading so load results have a receiver, and must call show
 * before display events can reach them.
 */
package mobi.renreria.adapter.chartboost.core

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Model.CBError
import mobi.renreria.sdk.internal.common.AutoSubscribeListener

object ChartboostFullscreenAdManager : ChartboostDelegate() {

    /**
     * Location is nullable because Chartboost callbacks report String?, so keys built from
     * callbacks must compare equal to keys built from the non-null strings callers pass.
     */
    private data class Key(val location: String?, val isRewarded: Boolean)

    /**
     * One slot shared by interstitials and rewarded videos, so a second show before dismissal
     * redirects all later display events to the newer delegate.
     */
    private var currentDisplayingAd: ChartboostDelegate? = null

    // Registers this object as the Chartboost delegate only while there are listeners.
    private val listener =
        AutoSubscribeListener<Key, ChartboostDelegate>(
            {
                Chartboost.setDelegate(this)
            },
            {
                Chartboost.setDelegate(null)
            }
        )

    fun tryAddInterstitialListener(location: String, delegate: ChartboostDelegate): Boolean =
        tryAddListener(location, false, delegate)

    fun removeInterstitialListener(location: String, delegate: ChartboostDelegate) =
        removeListener(location, false, delegate)

    fun tryAddRewardedListener(location: String, delegate: ChartboostDelegate): Boolean =
        tryAddListener(location, true, delegate)

    fun removeRewardedListener(location: String, delegate: ChartboostDelegate) =
        removeListener(location, true, delegate)

    /**
     * Allows one registration per key: adding an interstitial for "home" when one exists returns
     * false and adds nothing, while a rewarded "home" is a separate key and succeeds.
     */
    private fun tryAddListener(location: String, isRewarded: Boolean, delegate: ChartboostDelegate) =
        if (listener.hasListeners(Key(location, isRewarded))) false
        else true.also { listener.addListener(Key(location, isRewarded), delegate) }

    private fun removeListener(location: String, isRewarded: Boolean, delegate: ChartboostDelegate) {
        listener.removeListener(Key(location, isRewarded), delegate)
        // Clears the slot so display events arriving after removal are not forwarded to a delegate
        // that has unregistered.
        if (currentDisplayingAd == delegate) {
            currentDisplayingAd = null
        }
    }

    fun loadInterstitial(location: String) {
        Chartboost.cacheInterstitial(location)
    }

    /**
     * The parameter shadows the field, hence the explicit this; the slot is set before showing so
     * the display callback finds its receiver.
     */
    fun showInterstitial(location: String, currentDisplayingAd: ChartboostDelegate) {
        this.currentDisplayingAd = currentDisplayingAd
        Chartboost.showInterstitial(location)
    }

    override fun didCacheInterstitial(location: String?) {
        super.didCacheInterstitial(location)
        // Load results are matched by location, not by currentDisplayingAd, because no show has
        // happened yet.
        listener.invoke(Key(location, false)) {
            it.didCacheInterstitial(location)
        }
    }

    override fun didFailToLoadInterstitial(location: String?, error: CBError.CBImpressionError?) {
        super.didFailToLoadInterstitial(location, error)
        listener.invoke(Key(location, false)) {
            it.didFailToLoadInterstitial(location, error)
        }
    }

    override fun didDisplayInterstitial(location: String?) {
        super.didDisplayInterstitial(location)
        currentDisplayingAd?.didDisplayInterstitial(location)
    }

    override fun didCompleteInterstitial(location: String?) {
        super.didCompleteInterstitial(location)
        currentDisplayingAd?.didCompleteInterstitial(location)
    }

    override fun didDismissInterstitial(location: String?) {
        super.didDismissInterstitial(location)
        currentDisplayingAd?.didDismissInterstitial(location)
        // Cleared after forwarding so the dismiss itself still reaches the delegate, while later
        // events for this ad are dropped.
        currentDisplayingAd = null
    }

    override fun didClickInterstitial(location: String?) {
        super.didClickInterstitial(location)
        currentDisplayingAd?.didClickInterstitial(location)
    }

    fun loadRewarded(location: String) {
        Chartboost.cacheRewardedVideo(location)
    }

    fun showRewarded(location: String, currentDisplayingAd: ChartboostDelegate) {
        this.currentDisplayingAd = currentDisplayingAd
        Chartboost.showRewardedVideo(location)
    }

    override fun didCacheRewardedVideo(location: String?) {
        super.didCacheRewardedVideo(location)
        listener.invoke(Key(location, true)) {
            it.didCacheRewardedVideo(location)
        }
    }

    override fun didFailToLoadRewardedVideo(location: String?, error: CBError.CBImpressionError?) {
        super.didFailToLoadRewardedVideo(location, error)
        listener.invoke(Key(location, true)) {
            it.didFailToLoadRewardedVideo(location, error)
        }
    }

    override fun didDisplayRewardedVideo(location: String?) {
        super.didDisplayRewardedVideo(location)
        currentDisplayingAd?.didDisplayRewardedVideo(location)
    }

    /**
     * The reward amount from Chartboost is forwarded unchanged.
     */
    override fun didCompleteRewardedVideo(location: String?, reward: Int) {
        super.didCompleteRewardedVideo(location, reward)
        currentDisplayingAd?.didCompleteRewardedVideo(location, reward)
    }

    override fun didDismissRewardedVideo(location: String?) {
        super.didDismissRewardedVideo(location)
        currentDisplayingAd?.didDismissRewardedVideo(location)
        currentDisplayingAd = null
    }

    override fun didClickRewardedVideo(location: String?) {
        super.didClickRewardedVideo(location)
        currentDisplayingAd?.didClickRewardedVideo(location)
    }
}
