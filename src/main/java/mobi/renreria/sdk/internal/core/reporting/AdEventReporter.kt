package mobi.renreria.sdk.internal.core.reporting

/**
 * Every report call takes the placement and a nullable abTestId. Network responses carry both
 * latency and price; ad responses carry only latency; impressions and video completions carry
 * only price.
 */
interface AdEventReporter {
    fun reportImpression(price: Long, placement: AdEventReport, abTestId: Long?)
    fun reportAdResponse(latencyMillis: Long, placement: AdEventReport, abTestId: Long?)
    fun reportAdRequest(placement: AdEventReport, abTestId: Long?)
    fun reportNetworkResponse(latencyMillis: Long, price: Long, placement: AdEventReport, abTestId: Long?)
    fun reportClick(placement: AdEventReport, abTestId: Long?)
    fun reportVideoCompletion(price: Long, placement: AdEventReport, abTestId: Long?)
    fun reportNetworkRequest(placement: AdEventReport, abTestId: Long?)
    fun reportSessionStart()
    fun flush()
}
