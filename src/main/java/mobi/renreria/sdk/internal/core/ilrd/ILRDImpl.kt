/*
 * Builds impression revenue records for ads and broadcasts them to subscribers. onAdLoad and
 * onAdShow each launch a main-dispatcher coroutine that emits the record into the shared flow
 * exposed as loadEvents or showEvents. createImpressionData fills a record from the ad unit's
 * revenue info, placement type and NetworkInfo2. It hides the network name, precision and revenue
 * when the bidder is Facebook or FacebookMax.
 */
package mobi.renreria.sdk.internal.core.ilrd

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import mobi.renreria.sdk.BuildConfig
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.formatToILRDDateTime
import mobi.renreria.sdk.internal.common.utcNowEpochMillis
import mobi.renreria.sdk.internal.core.ad.source.AdUnitRevenueInfo
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.publisher.RenreriaImpressionData
import mobi.renreria.sdk.publisher.ImpressionData
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource.NetworkInfo2

object ILRDImpl : ImpressionDataSource {
    /**
     * Invoked on each createImpressionData call, so the app version and tracking flag are read
     * when each record is built.
     */
    private val appInfoService = AppServiceLocator.appInfoService
    private val adPrivacyService = AppServiceLocator.adPrivacyService

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Default settings give no replay and no extra buffer, so emit waits for every current
     * collector, and an event sent while nobody collects is lost.
     */
    private val loadFlow: MutableSharedFlow<RenreriaImpressionData> = MutableSharedFlow()
    override val loadEvents: SharedFlow<RenreriaImpressionData> = loadFlow

    private val showFlow: MutableSharedFlow<RenreriaImpressionData> = MutableSharedFlow()
    override val showEvents: SharedFlow<RenreriaImpressionData> = showFlow

    override fun onAdLoad(renreriaImpressionData: RenreriaImpressionData) {
        // Emitting in a launched coroutine lets this non-suspending method return at once, even
        // while a slow collector holds up the emit.
        scope.launch { loadFlow.emit(renreriaImpressionData) }
    }

    override fun onAdShow(renreriaImpressionData: RenreriaImpressionData) {
        scope.launch { showFlow.emit(renreriaImpressionData) }
    }

    private fun NetworkInfo2.getNetworkTypeName(): String {
        return when (this) {
            is NetworkInfo2.BidderNetworkInfo -> "Bidder"
            is NetworkInfo2.AdNetworkInfo -> "Ad Network"
        }
    }

    /**
     * Returns the same text as placementLabel, so adFormatId and adFormatName get identical
     * values.
     */
    private fun PlacementType.getPlacementTypeName(): String = this.placementLabel()

    internal suspend fun createImpressionData(
        ilrdAdSourceData: AdUnitRevenueInfo,
        placementType: PlacementType,
        networkInfo: NetworkInfo2,
        adUnitId: String,
        abTestId: Long?,
        impressionId: String = UUID.randomUUID().toString(),
    ): RenreriaImpressionData {
        return ImpressionData(
            impressionId = impressionId,
            placementId = ilrdAdSourceData.placementId.toString(),
            placementName = ilrdAdSourceData.placementName,
            adFormatId = placementType.getPlacementTypeName(),
            adFormatName = placementType.placementLabel(),
            currency = "USD",
            publisherRevenue = if (networkInfo.isFacebookNetwork()) {
                // Facebook and FacebookMax bidders report no revenue here; every other network
                // gets its converted price.
                null
            } else {
                ilrdAdSourceData.priceMicroDollars.cpmMicroDollarsToRevenueDollars()
            },
            networkName = getNetworkName(networkInfo),
            networkAdUnitId = adUnitId,
            networkAdUnitName = ilrdAdSourceData.adUnitName,
            appVersion = appInfoService().version,
            adUnitPriority = ilrdAdSourceData.adUnitPriority ?: 0,
            country = ilrdAdSourceData.country,
            networkType = networkInfo.getNetworkTypeName(),
            networkSdkVersion = networkInfo.version,
            renreriaSdkVersion = BuildConfig.SDK_VERSION_NAME,
            timestamp = formatToILRDDateTime(utcNowEpochMillis()),
            precision = getAdUnitPrecision(networkInfo, ilrdAdSourceData.precision),
            lat = adPrivacyService().isLimitAdTrackingEnabled,
            abTestId = abTestId?.toString(),
        )
    }

    private fun getNetworkName(networkInfo: NetworkInfo2): String {
        return if (networkInfo.isFacebookNetwork()) {
            "undisclosed"
        } else {
            // Both branches read network.value but must be split, because the network field has a
            // different type in each NetworkInfo2 subclass.
            when (networkInfo) {
                is NetworkInfo2.BidderNetworkInfo -> networkInfo.network.value
                is NetworkInfo2.AdNetworkInfo -> networkInfo.network.value
            }
        }
    }

    private fun PlacementType.placementLabel(): String {
        return when (this) {
            PlacementType.Banner -> "Banner"
            PlacementType.Interstitial -> "Interstitial"
            PlacementType.Rewarded -> "Rewarded video"
            PlacementType.Unknown -> "Unknown"
        }
    }

    private fun getAdUnitPrecision(
        networkInfo: NetworkInfo2,
        adUnitPrecision: String?,
    ): String {
        // For example, a Facebook bidder gives "undisclosed", any other bidder "exact", and an ad
        // network passes its own precision through, with null becoming an empty string.
        return when {
            networkInfo.isFacebookNetwork() -> "undisclosed"
            networkInfo is NetworkInfo2.BidderNetworkInfo -> "exact"
            else -> adUnitPrecision.orEmpty()
        }
    }

    private fun NetworkInfo2.isFacebookNetwork(): Boolean {
        // Only bidder entries can match; an AdNetworkInfo always yields false.
        return (this is NetworkInfo2.BidderNetworkInfo &&
                (this.network == BidAdNetwork.Facebook || this.network == BidAdNetwork.FacebookMax))
    }
}
