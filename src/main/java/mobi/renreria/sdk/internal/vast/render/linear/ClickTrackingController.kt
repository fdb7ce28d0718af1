/*
 * Sends the click and view tracking URLs through the VAST tracker at most once each. A flush call
 * tracks its list and then clears it, so later calls do nothing. saveState reports the lists not
 * yet sent, with an empty list in place of a cleared or absent one.
 */
package mobi.renreria.sdk.internal.vast.render.linear

import mobi.renreria.sdk.internal.common.Restorable
import mobi.renreria.sdk.internal.vast.VastServiceLocator
import mobi.renreria.sdk.internal.vast.VastTracker

internal class ClickTrackingController(
    click: List<String>?,
    view: List<String>?,
    private val vastTracker: VastTracker = VastServiceLocator.vastTracker,
) : Restorable<ClickTrackingState> {

    private var clickUrls: List<String>?
    private var viewUrls: List<String>?

    init {
        clickUrls = click
        viewUrls = view
    }

    fun flushClick(contentPlayHead: Int? = null, assetUri: String? = null) {
        clickUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
            // Clearing after tracking makes any second flushClick a no-op.
            clickUrls = null
        }
    }

    fun flushView(contentPlayHead: Int? = null, assetUri: String? = null) {
        viewUrls?.let {
            vastTracker.track(it, null, contentPlayHead, assetUri)
            viewUrls = null
        }
    }

    override suspend fun saveState(): ClickTrackingState {
        return ClickTrackingState(clickUrls ?: emptyList(), viewUrls ?: emptyList())
    }

    override suspend fun restoreState(state: ClickTrackingState) {
    }
}
