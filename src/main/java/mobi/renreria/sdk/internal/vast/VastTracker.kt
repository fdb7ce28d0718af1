package mobi.renreria.sdk.internal.vast

import mobi.renreria.sdk.internal.vast.model.VastError

/**
 * Sends VAST tracking URLs in the background, after filling in their macros.
 */
internal interface VastTracker {
    /**
     * Returns at once; [error], [contentPlayHead] (ms) and [assetUri] fill the matching macros.
     */
    fun track(
        urls: List<String>,
        error: VastError? = null,
        contentPlayHead: Int? = null,
        assetUri: String? = null,
    )
}
