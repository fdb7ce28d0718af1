/*
 * Adapts an Ogury opt-in video ad to the SDK's RewardedInterstitial contract, so one object both
 * drives the ad and receives its callbacks. The init block creates the ad and registers this
 * object as its listener. load, show and destroy forward to the ad, and each Ogury callback is
 * turned into one or more calls on the supplied RewardedInterstitialListener. Whether a load may
 * start is delegated to AlwaysReadyToLoadAd.
 */
package mobi.renreria.adapter.ogury.rewardedinterstitial

import android.app.Activity
import android.util.Log
import com.ogury.core.OguryError
import com.ogury.ed.OguryOptinVideoAd
import com.ogury.ed.OguryOptinVideoAdListener
import com.ogury.ed.OguryReward
import mobi.renreria.adapter.ogury.core.OguryInitializer
import mobi.renreria.sdk.internal.adapter.AdLoadOperationAvailability
import mobi.renreria.sdk.internal.adapter.AlwaysReadyToLoadAd
import mobi.renreria.sdk.internal.adapter.RewardedInterstitial
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialListener

class OguryRewardedInterstitial(
    activity: Activity,
    adUnitId: String,
    private val listener: RewardedInterstitialListener
) : RewardedInterstitial, AdLoadOperationAvailability by AlwaysReadyToLoadAd,
    OguryOptinVideoAdListener {
    val ENABLE_LOGS = OguryInitializer.ENABLE_LOGS
    val TAG = OguryRewardedInterstitial::class.simpleName
    private val optinVideo: OguryOptinVideoAd
    override fun load() {
        // The anonymous object's enclosing method is the method it is written in, so each log line
        // is that method's name, for example "load".
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // An ad that is already loaded is reported at once instead of being requested again;
        // otherwise the outcome arrives later through onAdLoaded or onAdError.
        if (optinVideo.isLoaded) listener.onLoad() else optinVideo.load()
    }

    override fun show() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        optinVideo.show()
    }

    override fun destroy() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // Clearing the listener stops later Ogury callbacks from reaching the SDK listener.
        optinVideo.setListener(null)
    }

    override fun onAdLoaded() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onLoad()
    }

    override fun onAdDisplayed() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // One display callback is reported as both a show and an impression, in that order.
        listener.onShow()
        listener.onImpression()
    }

    override fun onAdClicked() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onClick()
    }

    override fun onAdClosed() {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        listener.onHide()
    }

    override fun onAdError(oguryError: OguryError?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // The OguryError detail is dropped; the listener only learns that a failure happened.
        listener.onError()
    }

    override fun onAdRewarded(oguryReward: OguryReward?) {
        if (ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod.name)
        // The OguryReward content is not passed on; only eligibility is reported.
        listener.onEligibleForReward()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block runs last and
     * assigns optinVideo, which has no initializer. Registering the listener here means callbacks
     * from any later load reach the methods above.
     */
    init {
        optinVideo = OguryOptinVideoAd(activity, adUnitId)
        optinVideo.setListener(this)
    }
}
