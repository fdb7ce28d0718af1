package mobi.renreria.sdk.internal.core.contextualsignaling

/**
 * Writable side of the signals: callers set identifiers and activity, and report the winner,
 * clicks and impressions as they happen.
 */
internal interface MutableContextualSignals : ContextualSignals {
    override var adUnitId: String
    override var placementId: String
    override var isActive: Boolean
    fun setWaterfallWinner(isWaterfallWinner: Boolean)
    fun recordCompanionClick()
    fun recordClickThrough()
    fun recordImpression()
}
