package mobi.renreria.sdk.internal.vast

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.common.requestTimeoutMillis
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.common.service.ConnectionType
import mobi.renreria.sdk.internal.common.service.ScreenData
import mobi.renreria.sdk.internal.common.service.ScreenService
import mobi.renreria.sdk.internal.vast.linear.Linear
import mobi.renreria.sdk.internal.vast.linear.LinearTracking
import mobi.renreria.sdk.internal.vast.linear.ProgressTracking
import mobi.renreria.sdk.internal.vast.model.Companion
import mobi.renreria.sdk.internal.vast.model.CreativeContent
import mobi.renreria.sdk.internal.vast.model.Icon
import mobi.renreria.sdk.internal.vast.model.InLine
import mobi.renreria.sdk.internal.vast.model.Tracking
import mobi.renreria.sdk.internal.vast.model.TrackingEvent
import mobi.renreria.sdk.internal.vast.model.Vast
import mobi.renreria.sdk.internal.vast.model.VastError
import mobi.renreria.sdk.internal.vast.model.Wrapper

private const val TAG = "VastAdLoaderImpl"

/**
 * Wrappers nested deeper than this are not followed.
 */
private const val MAX_WRAPPER_DEPTH = 5

private const val WRAPPER_TIMEOUT_MILLIS = 5000L

/**
 * Turns VAST markup into an ad ready to play: follows wrappers, picks and caches a media file,
 * picks the companion and icon, and gathers the tracking URLs of the whole wrapper chain. The
 * first ad of the document that loads wins; failures go to the ad's error URLs.
 */
internal class VastAdLoaderImpl(
    private val vastParser: VastParser,
    internal val mediaRepository: VastMediaRepository,
    private val vastTracker: VastTracker,
    private val connectionStatusService: ConnectionStatusService,
    private val httpClient: HttpClient,
    internal val screenService: ScreenService,
) : VastAdLoader {

    /**
     * Null when the markup does not parse. The message is only logged, since no error URL is known
     * at that point.
     */
    override suspend fun loadAd(adm: String): AdLoadResult.VastAd? =
        when (val result = vastParser.parseVast(adm)) {
            is Result.Success -> loadRenderedAd(result.value)
            is Result.Failure -> {
                RenreriaLogger.error(TAG, result.value)
                null
            }
        }

    /**
     * Wrappers met on the way to an inline ad, outermost first.
     */
    class WrapperChainParams(val wrappers: List<Wrapper>) {
        /**
         * Keeps chain order, so the URLs of outer wrappers come before those of inner ones.
         */
        fun getAggregatedChainData(): AggregatedChainData = AggregatedChainData(
            impressions = wrappers.flatMap { wrapper -> wrapper.impressions.map { it.impressionUrl } },
            errorUrls = wrappers.flatMap { it.errorUrls },
            trackingList = wrappers.flatMap { wrapper -> wrapper.linears().flatMap { it.trackingList } },
            clickTrackings = wrappers.flatMap { wrapper ->
                wrapper.linears().flatMap { linear -> linear.videoClicks?.clickTrackingList.orEmpty().map { it.url } }
            },
        )

        /**
         * Only linear creatives add tracking and click URLs to the chain. Companions inside
         * wrappers are not gathered.
         */
        private fun Wrapper.linears() =
            creatives.mapNotNull { (it.child as? CreativeContent.LinearContent)?.linear }
    }

    /**
     * The wrappers' URLs, sent along with those of the inline ad.
     */
    class AggregatedChainData(
        val impressions: List<String>,
        val errorUrls: List<String>,
        val trackingList: List<Tracking>,
        val clickTrackings: List<String>,
    )

    /**
     * The media file size aimed at for the current connection: faster networks take larger files.
     */
    fun calculateTargetLinearFileSizeInMegabytes(): Double =
        when (connectionStatusService.currentConnectionInfo()?.type) {
            /**
             * Unknown connection types, and no connection info at all, fall back to 4 MB.
             */
            ConnectionType.WIFI, ConnectionType.Ethernet -> 15.0
            ConnectionType.Mobile4g -> 8.0
            ConnectionType.Mobile2g -> 1.5
            else -> 4.0
        }

    /**
     * Returns the first ad of [vast] that loads; when none does, the document's error URL is told.
     */
    suspend fun tryLoadRenderAd(
        vast: Vast,
        wrapperParams: WrapperChainParams?,
        targetSizeMb: Double,
        screenData: ScreenData?,
    ): AdLoadResult.VastAd? {
        // firstOrNull stops the flow at its first element, so ads after the one that loads are
        // never tried.
        val ad = MappedRenderAdFlow(vast.ads.asFlow(), this, wrapperParams, targetSizeMb, screenData).firstOrNull()
        if (ad == null) {
            // Only the document's own error URL is reported here; it is dropped when null. The
            // wrapper chain's URLs are reported by tryLoadWrapper.
            reportErrorsFor(
                listOf(vast.errorUrl),
                if (wrapperParams != null) VastError.NoAdsAfterWrapper else VastError.UndefinedError
            )
        }
        return ad
    }

    /**
     * Fetches and loads the document [wrapper] points to, unless the chain is already as deep as
     * allowed or the enclosing wrapper forbids further wrappers.
     */
    suspend fun tryLoadWrapper(
        wrapper: Wrapper,
        chain: WrapperChainParams?,
        targetSizeMb: Double,
        screenData: ScreenData?,
    ): AdLoadResult.VastAd? {
        // Builds a new list rather than changing the old one, so sibling ads keep their own chain.
        // With a limit of 5, a sixth wrapper is refused.
        val wrapperChain = WrapperChainParams(chain?.wrappers.orEmpty() + wrapper)
        // Includes this wrapper's own error URLs, so every failure below reaches the whole chain.
        val errorUrls = wrapperChain.getAggregatedChainData().errorUrls
        // The last wrapper of the old chain is the enclosing one. A missing
        // followAdditionalWrappers (null) still allows following.
        if (wrapperChain.wrappers.size > MAX_WRAPPER_DEPTH || chain?.wrappers?.last()?.followAdditionalWrappers == false) {
            reportErrorsFor(errorUrls, VastError.WrapperLimitReached)
            return null
        }
        // A tag URL has no error, playhead or asset to report, so those macros are emptied and
        // only the cache buster gets a value.
        val url = TrackingMacros.resolveUrl(wrapper.vastAdTagUrl, null, null, null, TrackingMacros.cacheBusting())
        val xml = try {
            httpClient.get<String>(url) { requestTimeoutMillis(WRAPPER_TIMEOUT_MILLIS) }
        } catch (e: Exception) {
            // Any failed or timed-out request ends up here.
            RenreriaLogger.error(TAG, e.toString())
            reportErrorsFor(errorUrls, VastError.WrapperError)
            return null
        }
        val vast = when (val result = vastParser.parseVast(xml)) {
            is Result.Success -> result.value
            is Result.Failure -> {
                reportErrorsFor(errorUrls, VastError.XmlParsingError)
                return null
            }
        }
        // The nested document's own error URL is reported inside tryLoadRenderAd, and the chain's
        // URLs are reported below.
        val ad = tryLoadRenderAd(vast, wrapperChain, targetSizeMb, screenData)
        if (ad == null) {
            reportErrorsFor(errorUrls, VastError.NoAdsAfterWrapper)
        }
        return ad
    }

    /**
     * Builds the ad from the inline's first linear creative, with the best media file that could
     * be cached, plus the wrapper chain's URLs in [chain].
     */
    suspend fun tryLoadInline(
        inline: InLine,
        chain: AggregatedChainData?,
        targetSizeMb: Double,
        screenData: ScreenData?,
    ): AdLoadResult.VastAd? {
        // Inline error URLs come first, then the chain's, outermost wrapper first.
        val errorUrls = inline.errorUrls + chain?.errorUrls.orEmpty()
        // Only the first linear creative is used.
        val linear = inline.creatives.firstNotNullOfOrNull { (it.child as? CreativeContent.LinearContent)?.linear }
        if (linear == null) {
            reportErrorsFor(errorUrls, VastError.UnexpectedAdType)
            return null
        }
        // Only progressively delivered video files can be cached and played from disk.
        val mediaFiles = linear.mediaFiles
            .filter { it.isProgressiveDelivery && it.type.startsWith("video/") }
            .sortedWith(
                mediaFileSizeComparator(targetSizeMb, linear.durationMillis, screenData?.widthPx, screenData?.heightPx)
            )
        if (mediaFiles.isEmpty()) {
            reportErrorsFor(errorUrls, VastError.SupportedMediaFileNotFound)
            return null
        }
        // errorUrls is passed on with the sorted files, which are tried in order. When no file is
        // cached, nothing more is reported here.
        val (mediaFile, file) = MappedLinearFileFlow(mediaFiles.asFlow(), this, errorUrls).firstOrNull() ?: return null

        // Companions from all companion creatives are pooled.
        val companions = inline.creatives.flatMap { (it.child as? CreativeContent.CompanionContent)?.companions.orEmpty() }
        // Icons lacking a width or height are dropped, so the ones passed on always carry both.
        val icons = linear.icons.filter { it.widthPx != null && it.heightPx != null }
        val trackingList = linear.trackingList + chain?.trackingList.orEmpty()
        // For each event, inline URLs come before the chain's.
        fun urlsOf(event: TrackingEvent) = trackingList.filter { it.event == event }.map { it.url }

        val tracking = LinearTracking(
            click = linear.videoClicks?.clickTrackingList.orEmpty().map { it.url } + chain?.clickTrackings.orEmpty(),
            creativeView = urlsOf(TrackingEvent.CreativeView),
            start = urlsOf(TrackingEvent.Start),
            firstQuartile = urlsOf(TrackingEvent.FirstQuartile),
            midpoint = urlsOf(TrackingEvent.Midpoint),
            thirdQuartile = urlsOf(TrackingEvent.ThirdQuartile),
            complete = urlsOf(TrackingEvent.Complete),
            mute = urlsOf(TrackingEvent.Mute),
            unMute = urlsOf(TrackingEvent.UnMute),
            pause = urlsOf(TrackingEvent.Pause),
            resume = urlsOf(TrackingEvent.Resume),
            rewind = urlsOf(TrackingEvent.Rewind),
            skip = urlsOf(TrackingEvent.Skip),
            closeLinear = urlsOf(TrackingEvent.CloseLinear),
            progress = trackingList
                .filter { it.event == TrackingEvent.Progress }
                .mapNotNull { tracking -> tracking.offset?.let { ProgressTracking(tracking.url, it) } },
        )
        // closeUrls is the same list as the closeLinear tracking. Progress trackings without an
        // offset were dropped above.
        return AdLoadResult.VastAd(
            linear = Linear(
                skipOffset = linear.skipOffset,
                localMediaResource = file,
                networkMediaResource = mediaFile.mediaFileUrl,
                clickThroughUrl = linear.videoClicks?.clickThrough?.url,
                tracking = tracking,
                icon = if (icons.isNotEmpty()) selectIconFor(icons) else null,
            ),
            companion = selectCompanionFor(companions, screenData),
            impressions = inline.impressions.map { it.impressionUrl } + chain?.impressions.orEmpty(),
            closeUrls = tracking.closeLinear,
            errorUrls = errorUrls,
        )
    }

    /**
     * The companion whose size best fits the screen (in dp), with its preferred resource; null
     * when no companion has a size and a resource.
     */
    fun selectCompanionFor(companions: List<Companion>, screenData: ScreenData?): AdLoadResult.CompanionAd? {
        // Keeps companions with a positive width and height and at least one resource. The best
        // fit per companionSizeComparator comes first.
        val companion = companions
            .filter { (it.width ?: 0) > 0 && (it.height ?: 0) > 0 && it.resources.isNotEmpty() }
            .sortedWith(companionSizeComparator(screenData?.widthDp, screenData?.heightDp))
            .firstOrNull() ?: return null
        // The filter left resources non-empty, so first() always has an element.
        return AdLoadResult.CompanionAd(
            resource = companion.resources.sortedWith(getResourceTypeComparator()).first(),
            width = companion.width ?: return null,
            height = companion.height ?: return null,
            clickThrough = companion.clicks?.clickThrough,
            clickTracking = companion.clicks?.clickTrackings.orEmpty(),
            creativeViewTracking = companion.creativeViewTrackingList.map { it.url },
        )
    }

    /**
     * The icon with the preferred resource type among [icons], which must not be empty.
     */
    fun selectIconFor(icons: List<Icon>): AdLoadResult.Icon {
        // first() throws on an empty list. tryLoadInline only calls this when icons is not empty.
        val icon = icons.sortedWith(getCreativeComparator()).first()
        return AdLoadResult.Icon(
            resourceContent = icon.resource,
            widthDp = icon.widthPx ?: 0,
            heightDp = icon.heightPx ?: 0,
            offset = icon.offset,
            duration = icon.durationMillis,
            clickThrough = icon.clicks?.clickThrough,
            clickTrackings = icon.clicks?.clickTrackings,
            viewTrackings = icon.viewTrackingUrlList,
        )
    }

    /**
     * Null entries, such as a missing document error URL, are dropped before tracking.
     */
    fun reportErrorsFor(errorUrls: List<String?>, error: VastError) {
        vastTracker.track(errorUrls.filterNotNull(), error)
    }
}
