/*
 * Renreria is the publisher-facing singleton that turns an API key and access key into a working
 * SDK state. initialize launches one coroutine on the main dispatcher. That coroutine validates
 * its arguments, fetches the config, stores it and the publisher id, and runs adapter setup on the
 * IO dispatcher. It then starts network initialization in the background, reports session start,
 * and only then marks the SDK initialized. State lives in lateinit fields; resolveAdapters must
 * set the registries before parseConfig reads them. The create methods give AdFactory lambdas
 * rather than values, so they can be called before that state exists.
 */
package mobi.renreria.sdk.publisher

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.AdFactory
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.common.UnityEnvironment
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.AdNetworkConfig
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetworkConfig
import mobi.renreria.sdk.internal.core.api.config.ConfigApi
import mobi.renreria.sdk.internal.core.api.config.ConfigRequestGenerator
import mobi.renreria.sdk.internal.core.api.config.ConfigResponse
import mobi.renreria.sdk.internal.core.api.config.Placement
import mobi.renreria.sdk.internal.core.api.config.PlacementType
import mobi.renreria.sdk.internal.core.api.config.WaterfallAdUnits
import mobi.renreria.sdk.internal.core.ilrd.ILRDImpl
import mobi.renreria.sdk.internal.core.reporting.AdEventReporterImpl
import mobi.renreria.sdk.internal.adapters.AdapterLoader
import mobi.renreria.sdk.internal.adapters.AdapterRegistry
import mobi.renreria.sdk.internal.adapters.BidAdapterRegistry
import mobi.renreria.sdk.internal.adapters.ExternalBidAdapterRegistry

object Renreria {
    /**
     * Set by resolveAdapters; parseConfig filters networks by its initializers and waterfall units
     * by its per-format factories, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adNetworkFactories: AdapterRegistry

    internal lateinit var bidAdNetworkFactories: BidAdapterRegistry

    internal lateinit var externalBidAdNetworkFactories: ExternalBidAdapterRegistry

    /**
     * Shared privacy state flow; setPrivacy replaces its value with an updated copy rather than
     * mutating it.
     */
    internal val privacy = AppServiceLocator.privacy

    internal lateinit var apiKey: String

    internal lateinit var accessKey: String

    /**
     * Copied from RenreriaExternalBidder.externalBidder during initialize, so a bidder set after
     * that call is not seen here.
     */
    internal var externalBidder: RenreriaExternalBidder.ExternalBidder? = null

    /**
     * Assigned only after a successful config request in initialize.
     */
    internal lateinit var config: ConfigResponse

    /**
     * Filled only by parseConfig and read by tryGetPlacement and
     * calculateNumOfAdUnitsPlacementWise.
     */
    private lateinit var adPlacements: Map<AdPlacementKey, Placement>
    private lateinit var adNetworkConfigs: Map<AdNetwork, AdNetworkConfig>
    private lateinit var bidAdNetworkConfigs: Map<BidAdNetwork, BidAdNetworkConfig>

    /**
     * Data class equality lets the same name under two placement types map to separate placements.
     */
    private data class AdPlacementKey(
        val name: String,
        val type: PlacementType
    )

    /**
     * Becomes true only at the end of a successful initialize; the shown code never resets it to
     * false.
     */
    private val _isInitialized = MutableStateFlow(false)

    /**
     * Holds the running ILRD collector so setILRDListener can cancel it before installing a new
     * one.
     */
    private var ilrdJob: Job? = null

    /**
     * Lets initialize ignore calls made while an earlier initialization coroutine is still active.
     */
    private var initJob: Job? = null

    internal val publisherUserId = AppServiceLocator.publisherUserId

    /**
     * Main-dispatcher scope with no lifecycle owner; its jobs run until cancelled.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Construction launches the work and returns at once, so initialize does not wait for
     * networks. Each coroutineScope waits for all of its children, so every bid network setup
     * finishes before waterfall setup starts.
     */
    private class NetworkInitializer(activity: Activity) {
        init {
            scope.launch {
                coroutineScope { initializeBidNetworks(activity) }

                coroutineScope { initializeWfNetworks(activity) }
            }
        }
    }

    // Keeps only the networks and waterfall ad units that have a matching adapter.
    internal fun parseConfig() {
        // associateBy keeps the last entry when two configs share a network, and the filter drops
        // networks that have no registered initializer.
        this.adNetworkConfigs = this.config.adNetworks
            .associateBy { networkInfo -> networkInfo.network }
            .filter { it.key in adNetworkFactories.initializers }

        this.bidAdNetworkConfigs = this.config.bidAdNetworks
            .associateBy { networkInfo -> networkInfo.bidAdNetwork }
            .filter { it.key in bidAdNetworkFactories.initializers }

        // Placements of any type other than the three formats are dropped. Example: a Banner
        // placement with units for A and B, where only A has a banner factory, is kept with just
        // A. If no unit is supported, the placement stays with an empty waterfall. Duplicate name
        // and type pairs keep the last one.
        this.adPlacements = this.config.placements
            .mapNotNull { placement ->
                val adFactories = when (placement.type) {
                    PlacementType.Banner -> adNetworkFactories.banners
                    PlacementType.Interstitial -> adNetworkFactories.interstitials
                    PlacementType.Rewarded -> adNetworkFactories.rewardedInterstitials

                    else -> null
                } ?: return@mapNotNull null

                val supportedWaterfallAdUnits = placement.waterfall.waterfallAdUnits.filter {
                    it.network in adFactories
                }

                placement.copy(
                    waterfall = WaterfallAdUnits(waterfallAdUnits = supportedWaterfallAdUnits)
                )
            }
            .associateBy { placement ->
                AdPlacementKey(placement.name, placement.type)
            }
    }

    /**
     * Reads the current value each time; it is set by setPublisherId during initialize.
     */
    internal val publisherId
        get() = AppServiceLocator.publisherId.value

    internal fun isUnityEnvironment() = UnityEnvironment.isUnityEnvironment

    @JvmStatic
    fun initialize(
        activity: Activity?,
        apiKey: String?,
        accessKey: String?,
        listener: RenreriaInitializationListener?
    ) {
        // A second call made during initialization returns without ever invoking its listener.
        if (initJob?.isActive == true) return
        // The whole body runs on the main dispatcher, so listener callbacks arrive on the main
        // thread.
        initJob = scope.launch {
            // After success, later calls report success without fetching the config again.
            if (isInitialized) {
                listener?.onRenreriaInitializationStatus(true, "Already initialized")
                return@launch
            }
            if (activity == null) {
                RenreriaLogger.error(msg = "initialize(): activity is null", forceLogging = true)
                listener?.onRenreriaInitializationStatus(
                    false,
                    "initialize(): activity is null"
                )
                return@launch
            }
            if (apiKey == null) {
                RenreriaLogger.error(msg = "initialize(): apiKey is null", forceLogging = true)
                listener?.onRenreriaInitializationStatus(false, "initialize(): apiKey is null")
                return@launch
            }
            if (accessKey == null) {
                RenreriaLogger.error(msg = "initialize(): accessKey is null", forceLogging = true)
                listener?.onRenreriaInitializationStatus(
                    false,
                    "initialize(): accessKey is null"
                )
                return@launch
            }
            externalBidder = RenreriaExternalBidder.externalBidder
            val applicationContext = activity.application
            AppServiceLocator.initialize(applicationContext)

            this@Renreria.apiKey = apiKey
            this@Renreria.accessKey = accessKey

            // On failure the keys are already stored and AppServiceLocator already initialized, so
            // a retry repeats those steps.
            val configResult = requestConfig(apiKey, accessKey)
            if (configResult is Result.Failure) {
                listener?.onRenreriaInitializationStatus(false, configResult.value)
                return@launch
            }

            config = (configResult as Result.Success).value
            // The numeric publisher id is stored as a string in the shared locator.
            setPublisherId(config.publisherId.toString())

            // Adapter setup completes before the country is published and before networks start.
            withContext(Dispatchers.IO) {
                initializeAdapters()
            }

            AppServiceLocator.country.value = this@Renreria.config.country

            // Initialize the bidding and waterfall ad networks.
            NetworkInitializer(activity)


            // Session start is reported without waiting for the background network initialization.
            AdEventReporterImpl.reportSessionStart()

            // After the reportSessionStart() is called.
            _isInitialized.value = true

            // Success is reported with an empty message.
            listener?.onRenreriaInitializationStatus(true, "")
        }
    }

    @JvmStatic
    val isInitialized: Boolean
        get() = _isInitialized.value

    /**
     * Builds all three registries from one loader; the ignored lists exclude networks, and this
     * must run before parseConfig.
     */
    internal fun resolveAdapters(
        ignoredAdNetworks: List<AdNetwork>,
        ignoredBidAdNetworks: List<BidAdNetwork>,
        nonSdkBidAdNetworks: Set<BidAdNetwork.Dynamic>
    ) {
        val adapterLoader = AdapterLoader()
        adNetworkFactories = adapterLoader.createRegistry(ignoredAdNetworks)
        bidAdNetworkFactories =
            adapterLoader.createBidRegistry(ignoredBidAdNetworks, nonSdkBidAdNetworks)
        externalBidAdNetworkFactories = adapterLoader.createExternalBidRegistry()
    }

    /**
     * Counts units after parseConfig's filtering. Example: banners with 2 and 3 units plus one
     * interstitial with 1 give Banner 5, Interstitial 1, Rewarded 0. All three types are always
     * present, and placements sharing an id overwrite each other's per-id count.
     */
    internal fun calculateNumOfAdUnitsPlacementWise() {
        val adUnitCountMap = mutableMapOf<Int, Int>()
        val adUnitsPerAdType = mutableMapOf<PlacementType, Int>()
        var bannerWFAdUnits = 0
        var interstitialWFAdUnits = 0
        var rewardedWFAdUnits = 0
        adPlacements.forEach {
            val placement = it.value
            when (placement.type) {
                PlacementType.Banner -> bannerWFAdUnits += placement.waterfall.waterfallAdUnits.size
                PlacementType.Interstitial -> interstitialWFAdUnits += placement.waterfall.waterfallAdUnits.size
                PlacementType.Rewarded -> rewardedWFAdUnits += placement.waterfall.waterfallAdUnits.size
                else -> {}
            }
            adUnitCountMap[placement.id] = placement.waterfall.waterfallAdUnits.size
        }

        adUnitsPerAdType[PlacementType.Banner] = bannerWFAdUnits
        adUnitsPerAdType[PlacementType.Interstitial] = interstitialWFAdUnits
        adUnitsPerAdType[PlacementType.Rewarded] = rewardedWFAdUnits
        AdFactory.setAdUnitsConfig(adUnitCountMap, adUnitsPerAdType)
    }

    @JvmStatic
    fun setILRDListener(listener: RenreriaILRDListener?) {
        // The old collector is always cancelled, so passing null simply stops delivery.
        ilrdJob?.cancel()

        if (listener == null) {
            return
        }

        ilrdJob = scope.launch {
            // Both collectors run until `ilrdJob` is cancelled.
            observeIlrd(ILRDImpl, listener)
        }
    }

    @JvmStatic
    fun setPrivacy(renreriaPrivacy: RenreriaPrivacy?) {
        // A null argument leaves the current privacy state unchanged.
        if (renreriaPrivacy == null) {
            RenreriaLogger.info(
                msg = "setPrivacy(): renreriaPrivacy is null; ignoring..",
                forceLogging = true
            )
            return
        }
        privacy.update(renreriaPrivacy)
    }

    private fun setPublisherId(value: String) {
        AppServiceLocator.publisherId.value = value
    }

    @JvmStatic
    val userId: String
        get() = publisherUserId.value

    @JvmStatic
    fun setUserId(value: String?) {
        // Null is stored as an empty string, so userId never returns null.
        publisherUserId.value = value ?: ""
    }

    /**
     * Only the GDPR, under-age and CCPA fields are replaced; every other Privacy field keeps its
     * current value.
     */
    private fun MutableStateFlow<Privacy>.update(renreriaPrivacy: RenreriaPrivacy) {
        val currentPrivacyState = value
        value = currentPrivacyState.copy(
            gdprConsent = renreriaPrivacy.getGDPRConsent(),
            underAgeOfConsent = renreriaPrivacy.getUnderAgeOfConsent(),
            ccpaDoNotSell = renreriaPrivacy.getCCPADoNotSell()
        )
    }

    @JvmStatic
    fun createBanner(activity: Activity?, placementName: String?): RenreriaBannerAdView {
        // The lambdas delay reading the lateinit fields until AdFactory invokes them, so creating
        // a banner before initialize finishes does not throw here.
        return AdFactory.createBannerView(
            activity, placementName,
            { apiKey }, { accessKey }, { config },
            { adNetworkFactories }, { bidAdNetworkFactories }, { externalBidAdNetworkFactories },
            { externalBidder }, { privacy }, { publisherUserId },
            { scope }, { _isInitialized }
        )
    }

    internal fun RenreriaBannerAdView.initializeXmlBanner(placementName: String) {
        AdFactory.initializeXmlBanner(
            this, placementName,
            { apiKey }, { accessKey }, { config },
            { adNetworkFactories }, { bidAdNetworkFactories }, { externalBidAdNetworkFactories },
            { externalBidder }, { privacy }, { publisherUserId },
            { scope }, { _isInitialized }
        )
    }

    @JvmStatic
    fun createInterstitial(
        activity: Activity?,
        placementName: String?,
        listener: InterstitialListener?
    ): RenreriaInterstitialAd {
        return AdFactory.createInterstitial(
            activity, placementName, listener,
            { apiKey }, { accessKey }, { config },
            { adNetworkFactories }, { bidAdNetworkFactories }, { externalBidAdNetworkFactories },
            { externalBidder }, { privacy }, { publisherUserId },
            { scope }, { _isInitialized }, { isUnityEnvironment() }
        )
    }

    @JvmStatic
    fun createRewardedInterstitial(
        activity: Activity?,
        placementName: String?,
        listener: RewardedInterstitialListener?
    ): RenreriaRewardedAd {
        // Unlike the other creators, this one also receives a publisherId lambda.
        return AdFactory.getOrCreateRewardedInterstitial(
            activity, placementName, listener,
            { apiKey }, { accessKey }, { config },
            { adNetworkFactories }, { bidAdNetworkFactories }, { externalBidAdNetworkFactories },
            { externalBidder }, { privacy }, { publisherUserId },
            { scope }, { _isInitialized }, { isUnityEnvironment() },
            { publisherId }
        )
    }

    private suspend fun requestConfig(
        apiKey: String,
        accessKey: String
    ): Result<ConfigResponse, String> {
        // Builds the API client with both keys and sends a freshly generated request; the Result
        // carries either the config or an error string.
        val api = ConfigApi(apiKey, accessKey)
        val generator = ConfigRequestGenerator()
        val configRequest = generator.invoke()

        return api.invoke(configRequest)
    }

    internal suspend fun tryGetPlacement(name: String, type: PlacementType): Placement? {
        // Wait until initialized
        _isInitialized.first { it }

        // This returns null for unknown names and for unsupported placement types.
        return adPlacements[AdPlacementKey(name, type)]
    }
}
