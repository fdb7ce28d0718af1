/*
 * Keeps one InMobiInterstitial per placement id and serves as the single SDK listener for all of
 * them, forwarding each callback to the adapter's own listeners. Load-phase callbacks are mapped
 * back to an id by searching the instance map, then dispatched through AutoSubscribeListener under
 * that id. Display-phase callbacks ignore the id and go to the listener passed to the latest show
 * call. Call tryAddListener first, because load and show do nothing for an id that has no instance
 * yet.
 */
package mobi.renreria.adapter.inmobi.core

import android.app.Activity
import android.util.Log
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import mobi.renreria.sdk.internal.common.AutoSubscribeListener

internal object InMobiInterstitialManager : InterstitialAdEventListener() {

    private val TAG = InMobiInterstitialManager::class.simpleName

    /**
     * Entries are added by tryAddListener and never removed here, so an instance stays cached
     * after its listeners are removed.
     */
    private val inmobiInstanceMap = mutableMapOf<Long, InMobiInterstitial>()

    private val noopListener = object : InterstitialAdEventListener() {}
    /**
     * The first lambda makes this object the listener of every cached instance again; the second
     * does nothing.
     */
    private val listener = AutoSubscribeListener<Long?, InterstitialAdEventListener>(
        {
            inmobiInstanceMap.forEach {
                it.value.setListener(this@InMobiInterstitialManager)
            }
        },
        {

        }
    )

    /**
     * Set by show; removeListener clears it only when that same listener is the one removed.
     */
    private var currentDisplayingAd: InterstitialAdEventListener? = null

    /**
     * The instance is created even when this returns false. For example, a second call for id 5
     * while a listener is still registered returns false and does not add the new listener.
     */
    fun tryAddListener(activity: Activity, id: Long, eventListener: InterstitialAdEventListener): Boolean {

        val inMobiInstance = inmobiInstanceMap[id]
        if (inMobiInstance == null) {
            inmobiInstanceMap[id] = InMobiInterstitial(
                activity,
                id,
                this@InMobiInterstitialManager,
            )
        }

        if (listener.hasListeners(id)) return false

        listener.addListener(id, eventListener)

        return true
    }

    fun removeListener(id: Long, eventListener: InterstitialAdEventListener) {
        listener.removeListener(id, eventListener)
        if (currentDisplayingAd == eventListener) {
            currentDisplayingAd = null
        }
    }

    fun load(id: Long) {
        inmobiInstanceMap[id]?.load()
    }

    /**
     * Replaces the earlier target unconditionally, so later display events from any instance reach
     * this listener.
     */
    fun show(id: Long, currentDisplayingAd: InterstitialAdEventListener) {
        this.currentDisplayingAd = currentDisplayingAd
        inmobiInstanceMap[id]?.show()
    }

    /**
     * Linear search that compares values by equality; returns null when the ad is not cached, and
     * that null key is passed to invoke.
     */
    private fun <K, V> Map<K, V>.getKey(value: V): K? {
        return keys.find { value == get(it) }
    }

    override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
        // The anonymous object's enclosing method supplies the callback name for the log.
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod?.name + "")
        listener.invoke(inmobiInstanceMap.getKey(ad)) {
            it.onAdLoadSucceeded(ad, info)
        }

    }

    override fun onAdFetchFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod?.name + "")
        listener.invoke(inmobiInstanceMap.getKey(ad)) {
            it.onAdFetchFailed(ad, status)
        }
    }

    override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod?.name + "")
        listener.invoke(inmobiInstanceMap.getKey(ad)) {
            it.onAdLoadFailed(ad, status)
        }
    }

    override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod?.name + "")
        currentDisplayingAd?.onAdDisplayed(ad, info)
    }

    override fun onAdDisplayFailed(ad: InMobiInterstitial) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod?.name + "")
        currentDisplayingAd?.onAdDisplayFailed(ad)
    }

    override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any, Any>?) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod?.name + "")
        currentDisplayingAd?.onAdClicked(ad, params)
    }

    override fun onAdDismissed(ad: InMobiInterstitial) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod?.name + "")
        currentDisplayingAd?.onAdDismissed(ad)
    }

    override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: MutableMap<Any, Any>?) {
        if (InMobiInitializer.ENABLE_LOGS) Log.i(TAG, object {}.javaClass.enclosingMethod?.name + "")
        currentDisplayingAd?.onRewardsUnlocked(ad, rewards)
    }
}
