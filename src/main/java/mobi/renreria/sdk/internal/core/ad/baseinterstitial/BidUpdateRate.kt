/*
 * Computes the wait between bid updates as the app session duration divided by the number of
 * updates counted through incrementUpdateCount, clamped by calculateUpdateMillis to the configured
 * bounds.
 */
package mobi.renreria.sdk.internal.core.ad.baseinterstitial

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.AppSessionDurationService

internal class BidUpdateRate(
    private val minUpdateRateMillis: Long,
    private val maxUpdateRateMillis: Long,
    private val appSessionDurationService: AppSessionDurationService = AppServiceLocator.appSessionDurationService
) {

    private var updateCount = 0

    fun incrementUpdateCount() {
        ++updateCount
    }

    // Average session time per update, kept within [minUpdateRateMillis, maxUpdateRateMillis]
    suspend fun calculateUpdateMillis(): Long {
        val sessionDurationMillis = appSessionDurationService.getDurationSeconds() * 1000L
        // With no updates this gives 0, which the clamp raises to the minimum; 600 s over 4
        // updates gives 150000 ms, which a 120000 ms maximum would lower to 120000.
        var updateRateMillis = if (updateCount == 0) 0L else sessionDurationMillis / updateCount
        if (minUpdateRateMillis > updateRateMillis || maxUpdateRateMillis < updateRateMillis) {
            updateRateMillis = if (updateRateMillis < minUpdateRateMillis) minUpdateRateMillis else maxUpdateRateMillis
        }
        return updateRateMillis
    }

}
