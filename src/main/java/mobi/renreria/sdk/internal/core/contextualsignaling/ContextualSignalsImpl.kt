/*
 * Holds mutable per-ad-unit signals. Each impression advances a counting window, clicks raise
 * counters, and the rate getters turn those counters into whole percentages of the impressions in
 * the current window.
 */
package mobi.renreria.sdk.internal.core.contextualsignaling

internal class ContextualSignalsImpl(
    override val configuredAdUnitsPerPlacement: Int,
    override val configuredAdUnitsPerAdType: Int
) : MutableContextualSignals {
    override var adUnitId = ""
    override var placementId = ""
    override var isActive = false
    override var impressionCount = 0
        private set
    /**
     * Stays "none" until setWaterfallWinner is first called.
     */
    override var winnerSource = "none"
        private set
    /**
     * Impressions since the last reset, 0 to 99; the divisor for both rates.
     */
    private var impressionWindow = 0
    private var clickThroughCount = 0
    private var companionClickCount = 0
    override val clickThroughRate: Int
        get() {
            if (impressionWindow == 0) {
                return 0
            }
            // Integer percent, truncated: 3 clicks over 40 impressions gives 300 / 40 = 7.
            return clickThroughCount * 100 / impressionWindow
        }
    override val companionClickRate: Int
        get() {
            if (impressionWindow == 0) {
                return 0
            }
            return companionClickCount * 100 / impressionWindow
        }

    // Click counters are reset every 100 impressions.
    private fun advanceWindow() {
        impressionWindow += 1
        // On the 100th impression the window and both click counts go to zero, so both rates read
        // 0 right after.
        if (impressionWindow >= 100) {
            impressionWindow = 0
            clickThroughCount = 0
            companionClickCount = 0
        }
    }

    override fun setWaterfallWinner(isWaterfallWinner: Boolean) {
        winnerSource = if (isWaterfallWinner) {
            "waterfall line"
        } else {
            "bidder"
        }
    }

    override fun recordCompanionClick() {
        companionClickCount += 1
    }

    override fun recordClickThrough() {
        clickThroughCount += 1
    }

    override fun recordImpression() {
        // Lifetime count, never reset, unlike the window advanced next.
        impressionCount += 1
        advanceWindow()
    }
}
