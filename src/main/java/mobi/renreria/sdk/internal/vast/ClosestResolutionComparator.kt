package mobi.renreria.sdk.internal.vast

import java.util.Comparator

import mobi.renreria.sdk.internal.vast.model.Companion

class ClosestResolutionComparator(
    private val targetWidthPx: Int? = null,
    private val targetHeightPx: Int? = null
) : Comparator<Companion> {
    override fun compare(c1: Companion, c2: Companion): Int {
        val (scoreC1, scoreC2) = compareCompanions(c1, c2, targetWidthPx, targetHeightPx)
        // Arguments are swapped so the higher-scoring companion sorts first, giving descending
        // order.
        return scoreC2.compareTo(scoreC1)
    }
}
