/*
 * Sends VAST tracking URL lists through the tracker. Impression and close lists are cleared after
 * they are sent, so each fires at most once, while error URLs can be sent any number of times.
 * saveState captures whichever lists are still set.
 */
package mobi.renreria.sdk.internal.vast.render.ad

import mobi.renreria.sdk.internal.common.Restorable
import mobi.renreria.sdk.internal.vast.VastServiceLocator
import mobi.renreria.sdk.internal.vast.VastTracker
import mobi.renreria.sdk.internal.vast.model.VastError

internal class AdRenderer(
    private var impressionUrls: List<String>?,
    private var closeUrls: List<String>?,
    private val errorUrls: List<String>?,
    private val vastTracker: VastTracker = VastServiceLocator.vastTracker
) : Restorable<AdTrackingUrls> {

    fun sendCloseUrls() {
        closeUrls?.let {
            vastTracker.track(it)
            closeUrls = null
        }
    }

    /**
     * Returns true only on the first call that finds impression URLs. Later calls, or a null list,
     * return false without tracking anything.
     */
    fun sendImpressions(): Boolean {
        return impressionUrls?.let {
            vastTracker.track(it)
            impressionUrls = null
            true
        } ?: false
    }

    fun sendErrors(error: VastError? = null) {
        errorUrls?.let { vastTracker.track(it, error) }
    }

    override suspend fun saveState(): AdTrackingUrls {
        return AdTrackingUrls(impressionUrls, closeUrls, errorUrls)
    }

    override suspend fun restoreState(state: AdTrackingUrls) {
    }
}
