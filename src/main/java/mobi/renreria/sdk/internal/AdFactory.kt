/*
 * Each create call first checks its input (a null activity, a null placement name, a destroyed
 * activity) and returns an error or destroyed-activity ad for it. Otherwise it wraps a builder in
 * a lazy ad that runs the builder with the resolved Placement, and the lambdas are read only then.
 * The builders share state held here: the ad unit counts set by setAdUnitsConfig feed each
 * placement's contextual signals, and one session state serves every ad. Banners made in code and
 * from XML both go through createBannerController. Interstitials are made fresh on each call,
 * while rewarded ads are cached per placement name and activity until destroyed.
 */
package mobi.renreria.sdk.internal

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.adapters.AdapterRegistry
import mobi.renreria.sdk.internal.adapters.BidAdapterRegistry
import mobi.renreria.sdk.internal.adapters.ExternalBidAdapterRegistry
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.UnityEnvironment
import mobi.renreria.sdk.internal.core.ad.createAdCap
import mobi.renreria.sdk.internal.core.ad.lazyinit.ActivityDestroyedInterstitialAd
import mobi.renreria.sdk.internal.core.ad.lazyinit.ActivityDestroyedRewardedAd
import mobi.renreria.sdk.internal.core.ad.lazyinit.ErrorBannerListener
import mobi.renreria.sdk.internal.core.ad.lazyinit.ErrorInterstitialAd
import mobi.renreria.sdk.internal.core.ad.lazyinit.ErrorRewardedAd
import mobi.renreria.sdk.internal.core.ad.lazyinit.LazyRenreriaBanner
import mobi.renreria.sdk.internal.core.ad.lazyinit.LazyRenreriaInterstitialAd
import mobi.renreria.sdk.internal.core.ad.lazyinit.LazyRenreriaRewardedInterstitialAd
import mobi.renreria.sdk.internal.core.ad.lazyinit.PendingBannerListener
import mobi.renreria.sdk.internal.core.api.config.ConfigResponse
import mobi.renreria.sdk.internal.core.api.config.Placement
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.contextualsignaling.ContextualSignalsImpl
import mobi.renreria.sdk.internal.core.contextualsignaling.SessionStateImpl
import mobi.renreria.sdk.internal.core.ortb.model.FrameworkName
import mobi.renreria.sdk.internal.core.reporting.AdEventReporterImpl
import mobi.renreria.sdk.publisher.Interstitial
import mobi.renreria.sdk.publisher.InterstitialListener
import mobi.renreria.sdk.publisher.RenreriaBannerAdView
import mobi.renreria.sdk.publisher.RenreriaExternalBidder
import mobi.renreria.sdk.publisher.RenreriaInterstitialAd
import mobi.renreria.sdk.publisher.RenreriaRewardedAd
import mobi.renreria.sdk.publisher.RewardedInterstitial
import mobi.renreria.sdk.publisher.RewardedInterstitialListener
import mobi.renreria.sdk.publisher.decorate

/**
 * Refresh interval for a banner placement whose config gives none.
 */
private const val DEFAULT_BANNER_REFRESH_SECONDS = 30

/**
 * Builds the publisher's ads. The SDK state comes in as lambdas that are read only once the
 * placement is known, that is after initialization, so an ad may be created before it ends. Null
 * or destroyed input gives an ad that reports the error to its listener.
 */
internal object AdFactory {

    /**
     * Configured waterfall ad units per placement id, for the contextual signals.
     */
    private var adUnitsPerPlacement: Map<Int, Int> = emptyMap()

    /**
     * Configured waterfall ad units per placement type, for the contextual signals.
     */
    private var adUnitsPerAdType: Map<PlacementType, Int> = emptyMap()

    /**
     * One session state for every ad, since it describes the app session.
     */
    private val appSessionContextualSignals by lazy {
        // Built on first access, which happens inside the first builder that runs. The repository
        // and orientation service are therefore read from AppServiceLocator at that point, not
        // when the object loads.
        SessionStateImpl(
            AppServiceLocator.appSessionRepository,
            AppServiceLocator.deviceOrientationService,
        )
    }

    /**
     * The rewarded ad made last for each placement name, with the activity it was made for.
     */
    private val rewardedInterstitials = mutableMapOf<String, Pair<Activity, RenreriaRewardedAd>>()

    /**
     * Replaces both maps. The counts are read when a builder creates its signals, so only ads
     * built after this call see them. A placement id or type missing from a map counts as 0.
     */
    fun setAdUnitsConfig(adUnitsPerPlacement: Map<Int, Int>, adUnitsPerAdType: Map<PlacementType, Int>) {
        this.adUnitsPerPlacement = adUnitsPerPlacement
        this.adUnitsPerAdType = adUnitsPerAdType
    }

    /**
     * Always returns a view, so the caller gets one even for bad input; only its bannerController
     * differs.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createBannerView(
        activity: Activity?,
        placementName: String?,
        apiKey: () -> String,
        accessKey: () -> String,
        config: () -> ConfigResponse,
        adNetworkFactories: () -> AdapterRegistry,
        bidAdNetworkFactories: () -> BidAdapterRegistry,
        externalBidAdNetworkFactories: () -> ExternalBidAdapterRegistry,
        externalBidder: () -> RenreriaExternalBidder.ExternalBidder?,
        privacy: () -> StateFlow<Privacy>,
        publisherUserId: () -> StateFlow<String>,
        scope: () -> CoroutineScope,
        isInitialized: () -> StateFlow<Boolean>,
    ): RenreriaBannerAdView {
        // With no activity there is no banner to build, so the returned view's controller is made
        // from the error message alone.
        if (activity == null) {
            // The view still needs a context; the application's is set at app startup.
            return RenreriaBannerAdView(AppServiceLocator.appContext).also {
                it.bannerController = ErrorBannerListener("createBanner(): activity is null")
            }
        }
        // The view is both the banner container and the source of bannerVisibility for the banner
        // built later, so the controller is attached to this same view.
        return RenreriaBannerAdView(activity).also { view ->
            view.bannerController = createBannerController(
                activity, view, placementName, apiKey, accessKey, config,
                adNetworkFactories, bidAdNetworkFactories, externalBidAdNetworkFactories,
                externalBidder, publisherUserId,
            )
        }
    }

    /**
     * Starts a banner placed in an XML layout; its activity is the view's context.
     */
    @Suppress("UNUSED_PARAMETER")
    fun initializeXmlBanner(
        view: RenreriaBannerAdView,
        placementName: String,
        apiKey: () -> String,
        accessKey: () -> String,
        config: () -> ConfigResponse,
        adNetworkFactories: () -> AdapterRegistry,
        bidAdNetworkFactories: () -> BidAdapterRegistry,
        externalBidAdNetworkFactories: () -> ExternalBidAdapterRegistry,
        externalBidder: () -> RenreriaExternalBidder.ExternalBidder?,
        privacy: () -> StateFlow<Privacy>,
        publisherUserId: () -> StateFlow<String>,
        scope: () -> CoroutineScope,
        isInitialized: () -> StateFlow<Boolean>,
    ) {
        // A view inflated with a context that is not an Activity, such as the application context,
        // gets an error controller instead of a banner.
        val activity = view.context as? Activity
        view.bannerController = if (activity == null) {
            ErrorBannerListener("RenreriaBannerAdView: the view's context is not an Activity")
        } else {
            // Follows the same path as createBannerView, with the view from the layout serving as
            // the container.
            createBannerController(
                activity, view, placementName, apiKey, accessKey, config,
                adNetworkFactories, bidAdNetworkFactories, externalBidAdNetworkFactories,
                externalBidder, publisherUserId,
            )
        }
    }

    /**
     * Checks run in order. A null placement name gives an error controller even when the activity
     * is destroyed, and a destroyed activity gives a pending controller. Otherwise the lazy banner
     * runs the builder once it has the Placement. The builder uses the placement's refresh
     * seconds, or 30 when unset. It enables bidding only when biddingEnabled is exactly true, so
     * null counts as false. It reads the Unity flag from UnityEnvironment directly rather than
     * from a lambda.
     */
    private fun createBannerController(
        activity: Activity,
        view: RenreriaBannerAdView,
        placementName: String?,
        apiKey: () -> String,
        accessKey: () -> String,
        config: () -> ConfigResponse,
        adNetworkFactories: () -> AdapterRegistry,
        bidAdNetworkFactories: () -> BidAdapterRegistry,
        externalBidAdNetworkFactories: () -> ExternalBidAdapterRegistry,
        externalBidder: () -> RenreriaExternalBidder.ExternalBidder?,
        publisherUserId: () -> StateFlow<String>,
    ): BannerController = when {
        // Only the name is checked here; both callers have already ruled out a null activity.
        placementName == null -> ErrorBannerListener("createBanner(): placementName is null")
        // Checked after the name, so the lazy banner below is built only for a live activity with
        // a name.
        activity.isDestroyed -> PendingBannerListener()
        else -> LazyRenreriaBanner(placementName) { placement ->
            createBanner(
                activity = activity,
                apiKey = apiKey(),
                accessKey = accessKey(),
                placementId = placement.id,
                placementName = placement.name,
                country = config().country,
                abTestId = placement.abTestId,
                publisherId = AppServiceLocator.publisherId.value,
                devUserId = publisherUserId(),
                frameworkName = frameworkName(UnityEnvironment.isUnityEnvironment),
                bannerContainer = view,
                bannerVisibility = view.bannerVisibility,
                refreshSeconds = placement.refreshBannerSeconds ?: DEFAULT_BANNER_REFRESH_SECONDS,
                waterfallFactories = adNetworkFactories().banners,
                isBiddingEnabled = placement.biddingEnabled == true,
                bidFactories = bidAdNetworkFactories().banners,
                bidTokenSources = bidAdNetworkFactories().bidTokenSources,
                bidRequestTimeoutMillis = placement.bidResponseTimeoutMillis,
                externalBidFactories = externalBidAdNetworkFactories().banners,
                externalBidder = externalBidder(),
                adPlacementTypeContextualSignals = createContextualSignals(placement),
                appSessionContextualSignals = appSessionContextualSignals,
                adUnits = placement.waterfall.waterfallAdUnits,
                adEventReporter = AdEventReporterImpl,
                adCap = createAdCap(placement.id, placement.dailyCap, placement.hourlyCap),
            )
        }
    }

    /**
     * Each call makes a new ad; unlike rewarded ads, nothing is cached. Input errors go to the
     * caller's listener through the error ad. The built Interstitial gets the placement listener
     * after decorate, enables bidding only when biddingEnabled is true, and reads the publisher id
     * from AppServiceLocator when the builder runs.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createInterstitial(
        activity: Activity?,
        placementName: String?,
        listener: InterstitialListener?,
        apiKey: () -> String,
        accessKey: () -> String,
        config: () -> ConfigResponse,
        adNetworkFactories: () -> AdapterRegistry,
        bidAdNetworkFactories: () -> BidAdapterRegistry,
        externalBidAdNetworkFactories: () -> ExternalBidAdapterRegistry,
        externalBidder: () -> RenreriaExternalBidder.ExternalBidder?,
        privacy: () -> StateFlow<Privacy>,
        publisherUserId: () -> StateFlow<String>,
        scope: () -> CoroutineScope,
        isInitialized: () -> StateFlow<Boolean>,
        isUnityEnvironment: () -> Boolean,
    ): RenreriaInterstitialAd = when {
        // Checked first, so a null activity wins over a null placement name.
        activity == null -> ErrorInterstitialAd("createInterstitial(): activity is null", listener)
        // Only reached with a non-null activity, which the when's smart cast then lets the builder
        // capture.
        placementName == null -> ErrorInterstitialAd("createInterstitial(): placementName is null", listener)
        // Reached only when both inputs are present; a destroyed activity gets an ad built from
        // the listener alone.
        activity.isDestroyed -> ActivityDestroyedInterstitialAd(listener)
        else -> LazyRenreriaInterstitialAd(placementName, listener) { placement, placementListener ->
            Interstitial(
                activity = activity,
                apiKey = apiKey(),
                accessKey = accessKey(),
                placementId = placement.id,
                placementName = placement.name,
                country = config().country,
                abTestId = placement.abTestId,
                publisherId = AppServiceLocator.publisherId.value,
                devUserId = publisherUserId(),
                frameworkName = frameworkName(isUnityEnvironment()),
                cacheSize = config().preCacheSize,
                waterfallFactories = adNetworkFactories().interstitials,
                isBiddingEnabled = placement.biddingEnabled == true,
                bidFactories = bidAdNetworkFactories().interstitials,
                bidTokenSources = bidAdNetworkFactories().bidTokenSources,
                externalBidFactories = externalBidAdNetworkFactories().interstitials,
                externalBidder = externalBidder(),
                minBidUpdateRateMillis = placement.minBidUpdateRateMillis,
                maxBidUpdateRateMillis = placement.maxBidUpdateRateMillis,
                bidRequestTimeoutMillis = placement.bidResponseTimeoutMillis,
                adPlacementTypeContextualSignals = createContextualSignals(placement),
                appSessionContextualSignals = appSessionContextualSignals,
                adUnits = placement.waterfall.waterfallAdUnits,
                adCap = createAdCap(placement.id, placement.dailyCap, placement.hourlyCap),
                adEventReporter = AdEventReporterImpl,
                listener = placementListener.decorate(),
            )
        }
    }

    /**
     * Gives one rewarded ad per placement: a second call for the same placement and activity
     * returns the ad made by the first, with the listener it was made with, until it is destroyed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getOrCreateRewardedInterstitial(
        activity: Activity?,
        placementName: String?,
        listener: RewardedInterstitialListener?,
        apiKey: () -> String,
        accessKey: () -> String,
        config: () -> ConfigResponse,
        adNetworkFactories: () -> AdapterRegistry,
        bidAdNetworkFactories: () -> BidAdapterRegistry,
        externalBidAdNetworkFactories: () -> ExternalBidAdapterRegistry,
        externalBidder: () -> RenreriaExternalBidder.ExternalBidder?,
        privacy: () -> StateFlow<Privacy>,
        publisherUserId: () -> StateFlow<String>,
        scope: () -> CoroutineScope,
        isInitialized: () -> StateFlow<Boolean>,
        isUnityEnvironment: () -> Boolean,
        publisherId: () -> String,
    ): RenreriaRewardedAd {
        if (activity == null) {
            // No entry is cached for error ads, so a later valid call for the placement still
            // builds a real one.
            return ErrorRewardedAd("createRewardedInterstitial(): activity is null", listener)
        }
        if (placementName == null) {
            return ErrorRewardedAd("createRewardedInterstitial(): placementName is null", listener)
        }
        // Checked before the cache, so a destroyed activity never gets back the ad cached for it.
        if (activity.isDestroyed) return ActivityDestroyedRewardedAd(listener)
        // A hit needs the same activity instance, not just the same placement name, and the
        // caller's new listener is then ignored. For a different activity the old entry is left
        // alone here and gets replaced below.
        rewardedInterstitials[placementName]
            ?.takeIf { (adActivity, _) -> adActivity === activity }
            ?.let { (_, rewardedAd) -> return rewardedAd }

        // This builder differs from the interstitial's in three inputs: the publisher id comes
        // from its lambda, the reward URL from the placement (empty when unset), and the IP from
        // the config.
        val rewardedAd = LazyRenreriaRewardedInterstitialAd(placementName, listener) { placement, placementListener ->
            RewardedInterstitial(
                activity = activity,
                apiKey = apiKey(),
                accessKey = accessKey(),
                placementId = placement.id,
                placementName = placement.name,
                country = config().country,
                abTestId = placement.abTestId,
                publisherId = publisherId(),
                devUserId = publisherUserId(),
                rewardUrl = placement.rewardCallback.orEmpty(),
                frameworkName = frameworkName(isUnityEnvironment()),
                cacheSize = config().preCacheSize,
                waterfallFactories = adNetworkFactories().rewardedInterstitials,
                isBiddingEnabled = placement.biddingEnabled == true,
                bidFactories = bidAdNetworkFactories().rewardedInterstitials,
                bidTokenSources = bidAdNetworkFactories().bidTokenSources,
                externalBidFactories = externalBidAdNetworkFactories().rewardedInterstitials,
                externalBidder = externalBidder(),
                minBidUpdateRateMillis = placement.minBidUpdateRateMillis,
                maxBidUpdateRateMillis = placement.maxBidUpdateRateMillis,
                bidRequestTimeoutMillis = placement.bidResponseTimeoutMillis,
                adPlacementTypeContextualSignals = createContextualSignals(placement),
                appSessionContextualSignals = appSessionContextualSignals,
                adUnits = placement.waterfall.waterfallAdUnits,
                adCap = createAdCap(placement.id, placement.dailyCap, placement.hourlyCap),
                adEventReporter = AdEventReporterImpl,
                listener = placementListener.decorate(),
                ip = config().ip,
            )
        }
        // Destroying the ad also forgets it, so the next call for the placement makes a new one.
        val placementRewardedAd = object : RenreriaRewardedAd by rewardedAd {
            // Wraps destroy so that the cache forgets this ad; every other call goes straight to
            // rewardedAd through delegation.
            override fun destroy() {
                // Removes the entry only while it still points at this wrapper. If ad A was made
                // for activity X and then ad B for activity Y under the same name, destroying A
                // leaves B cached.
                if (rewardedInterstitials[placementName]?.second === this) {
                    rewardedInterstitials.remove(placementName)
                }
                // Runs even when the entry was already replaced, so the ad is destroyed either
                // way.
                rewardedAd.destroy()
            }
        }
        // The wrapper is stored rather than rewardedAd, so cache hits return an ad whose destroy
        // also clears the entry, and the identity check in destroy can match.
        rewardedInterstitials[placementName] = activity to placementRewardedAd
        // This same wrapper is what later calls for this placement and activity get back.
        return placementRewardedAd
    }

    /**
     * Each placement gets its own signals, seeded with the ad units configured for it and for its
     * type.
     */
    private fun createContextualSignals(placement: Placement) = ContextualSignalsImpl(
        configuredAdUnitsPerPlacement = adUnitsPerPlacement[placement.id] ?: 0,
        configuredAdUnitsPerAdType = adUnitsPerAdType[placement.type] ?: 0,
    )

    /**
     * Unity when the app runs under Unity, Native otherwise. Banners pass UnityEnvironment's flag,
     * while the full-screen ads pass their isUnityEnvironment lambda.
     */
    private fun frameworkName(isUnityEnvironment: Boolean) =
        if (isUnityEnvironment) FrameworkName.Unity else FrameworkName.Native
}
