/*
 * Rate-limits load reporting for one placement. A request report and an ad-response report are
 * each sent at most once every three minutes. Each kind keeps its own timestamp, which is updated
 * when that report is sent.
 */
package mobi.renreria.sdk.internal

import mobi.renreria.sdk.internal.common.utcNowEpochMillis
import mobi.renreria.sdk.internal.core.ad.LoadedAd
import mobi.renreria.sdk.internal.core.ad.toNetwork
import mobi.renreria.sdk.internal.core.reporting.AdEventReport
import mobi.renreria.sdk.internal.core.reporting.AdEventReporter

internal class AdReportThrottle(
    private val adEventReporter: AdEventReporter,
    private val placementId: Int,
    private val abTestId: Long?,
) {
    /**
     * A value of 0 makes the first check pass, so the first call reports at once.
     */
    private var lastNoAdReportMillis: Long = 0

    private var lastAdReportMillis: Long = 0

    // At least 3 minutes between two reports of the same kind
    private val throttleMillis = 3 * 60 * 1000

    private fun reportAdEvent(loadTimeMillis: Long, topAdMetaData: LoadedAd) {
        lastAdReportMillis = utcNowEpochMillis()
        adEventReporter.reportAdResponse(
            loadTimeMillis,
            AdEventReport(
                placementId,
                topAdMetaData.adUnitId,
                topAdMetaData.network?.toNetwork()
            ),
            abTestId,
        )
    }

    private fun reportNoAdEvent() {
        lastNoAdReportMillis = utcNowEpochMillis()
        adEventReporter.reportAdRequest(
            AdEventReport(
                placementId,
                null,
                null,
            ),
            abTestId,
        )
    }

    /**
     * The request report does not depend on the ad. It goes out whenever its window has passed,
     * even if an ad is present. For example, if the last request was at 1,000 ms, the next one
     * waits until now is above 181,000 ms.
     */
    fun reportLoad(loadTimeMillis: Long, ad: LoadedAd?) {
        if (isNoAdReportDue()) {
            reportNoAdEvent()
        }

        if (isAdReportDue(ad) && ad != null) {
            reportAdEvent(loadTimeMillis, ad)
        }
    }

    /**
     * Same as reportLoad, but a non-null ad resets both timestamps to 0. Because of that reset,
     * the next load reports both kinds again without waiting.
     */
    fun reportLoadAndClear(loadTimeMillis: Long, ad: LoadedAd?) {
        if (isNoAdReportDue()) {
            reportNoAdEvent()
        }

        if (isAdReportDue(ad) && ad != null) {
            reportAdEvent(loadTimeMillis, ad)
        }

        if (ad != null) {
            clearNoAdTime()
            clearAdTime()
        }
    }

    private fun isNoAdReportDue(): Boolean {
        return utcNowEpochMillis() > lastNoAdReportMillis + throttleMillis
    }

    /**
     * The null check is already made here, so the extra `ad != null` at the call sites only serves
     * to smart-cast the ad.
     */
    private fun isAdReportDue(ad: LoadedAd?): Boolean {
        return ad != null && utcNowEpochMillis() > lastAdReportMillis + throttleMillis
    }

    private fun clearNoAdTime() {
        lastNoAdReportMillis = 0
    }

    private fun clearAdTime() {
        lastAdReportMillis = 0
    }
}
