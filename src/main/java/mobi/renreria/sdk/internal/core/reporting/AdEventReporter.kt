package mobi.renreria.sdk.internal.core.reporting

/**
 * Every report call takes the placement and a nullable abTestId. Impressions carry both latency
 * and price; responses and video completions carry only price.
 */
interface AdEventReporter {
    fun reportImpression(latencyMillis: Long, price: Long, placement: AdEventReport, abTestId: Long?)
    fun reportAdResponse(price: Long, placement: AdEventReport, abTestId: Long?)
    fun reportAdRequest(placement: AdEventReport, abTestId: Long?)
    fun reportNetworkResponse(latencyMillis: Long, placement: AdEventReport, abTestId: Long?)
    fun reportClick(placement: AdEventReport, abTestId: Long?)
    fun reportVideoCompletion(price: Long, placement: AdEventReport, abTestId: Long?)
    fun reportNetworkRequest(placement: AdEventReport, abTestId: Long?)
    fun flush()
}
