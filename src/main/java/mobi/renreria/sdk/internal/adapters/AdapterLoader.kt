/*
 * Builds adapter registries by assembling fully qualified class names from the package and name
 * tables in AdapterNames, then keeping each named class that exists and is a Kotlin object of the
 * expected interface. Each create method fills its own local maps and hands them to a new
 * registry. No state is shared between calls, so every call repeats all class lookups. Every
 * lookup goes through the private loadInstance helper, which turns a missing class or any lookup
 * Exception into null. A network without a class for some format is therefore simply absent from
 * that format's map.
 */
package mobi.renreria.sdk.internal.adapters

import mobi.renreria.adapter.renreria.interstitial.RenreriaBidInterstitialFactory
import mobi.renreria.adapter.renreria.rewardedinterstitial.RenreriaBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.AdNetworkInitializer
import mobi.renreria.sdk.internal.adapter.BannerFactory
import mobi.renreria.sdk.internal.adapter.BidBannerFactory
import mobi.renreria.sdk.internal.adapter.BidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.BidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.BidTokenSource
import mobi.renreria.sdk.internal.adapter.ExternalBidBannerFactory
import mobi.renreria.sdk.internal.adapter.ExternalBidInterstitialFactory
import mobi.renreria.sdk.internal.adapter.ExternalBidRewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapter.InterstitialFactory
import mobi.renreria.sdk.internal.adapter.RewardedInterstitialFactory
import mobi.renreria.sdk.internal.adapters.AdapterNames.bannerPart
import mobi.renreria.sdk.internal.adapters.AdapterNames.bidPart
import mobi.renreria.sdk.internal.adapters.AdapterNames.corePart
import mobi.renreria.sdk.internal.adapters.AdapterNames.factoryPart
import mobi.renreria.sdk.internal.adapters.AdapterNames.initializerPart
import mobi.renreria.sdk.internal.adapters.AdapterNames.interstitialPart
import mobi.renreria.sdk.internal.adapters.AdapterNames.rewardedInterstitialPart
import mobi.renreria.sdk.internal.adapters.AdapterNames.tokenSourcePart
import mobi.renreria.sdk.internal.core.api.bid.mockVastBidAdNetwork
import mobi.renreria.sdk.internal.core.api.config.AdNetwork
import mobi.renreria.sdk.internal.core.api.config.BidAdNetwork

internal class AdapterLoader : AdapterProvider {

    /**
     * Tries four class names per network, for every package in adapterPackages except the ignored
     * ones. A network lands in a map only when that class exists and implements the map's
     * interface, so the four maps can hold different key sets.
     */
    override fun createRegistry(ignoredNetworks: List<AdNetwork>): AdapterRegistry {

        val initializers = mutableMapOf<AdNetwork, AdNetworkInitializer>()
        val interstitialFactories = mutableMapOf<AdNetwork, InterstitialFactory>()
        val rewardedInterstitialFactories = mutableMapOf<AdNetwork, RewardedInterstitialFactory>()
        val bannerFactories = mutableMapOf<AdNetwork, BannerFactory>()

        // Subtracting the list removes those keys from the map; an ignored network with no package
        // entry changes nothing.
        for ((adNetwork, `package`) in AdapterNames.adapterPackages - ignoredNetworks) {
            // Every key iterated here needs an entry in adNetworkNames. A missing name would be
            // interpolated as the text null, and none of its classes would be found.
            val adNamePart = ".${AdapterNames.adNetworkNames[adNetwork]}"

            // Example for AdMob: mobi.renreria.adapter.admob.core.AdMobInitializer.
            ClassInstantiator
                .loadInstance(`package`, ".$corePart$adNamePart$initializerPart")
                ?.takeIf { it is AdNetworkInitializer }
                ?.let { initializers[adNetwork] = it as AdNetworkInitializer }

            // Example for AdMob: mobi.renreria.adapter.admob.interstitial.AdMobInterstitialFactory.
            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.interstitialSuffix}$adNamePart$interstitialPart$factoryPart")
                ?.takeIf { it is InterstitialFactory }
                ?.let { interstitialFactories[adNetwork] = it as InterstitialFactory }

            // For AdMob this resolves to
            // mobi.renreria.adapter.admob.rewardedinterstitial.AdMobRewardedInterstitialFactory.
            // The subpackage is the lowercased part, while the class name keeps its casing.
            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.rewardedInterstitialSuffix}$adNamePart${rewardedInterstitialPart}$factoryPart")
                ?.takeIf { it is RewardedInterstitialFactory }
                ?.let { rewardedInterstitialFactories[adNetwork] = it as RewardedInterstitialFactory }

            // For AdMob this gives mobi.renreria.adapter.admob.banner.AdMobBannerFactory. Here, as
            // in every lookup, takeIf drops an object of another type, so the cast inside let
            // cannot fail.
            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.bannerSuffix}$adNamePart$bannerPart$factoryPart")
                ?.takeIf { it is BannerFactory }
                ?.let { bannerFactories[adNetwork] = it as BannerFactory }

        }

        // The mutable maps are handed over under their read-only Map type, and this loader keeps
        // no reference to them after returning.
        return AdapterRegistry(
            initializers = initializers,
            interstitials = interstitialFactories,
            rewardedInterstitials = rewardedInterstitialFactories,
            banners = bannerFactories
        )
    }

    /**
     * Uses the same lookup scheme as createRegistry over bidAdapterPackages, with a Bid infix in
     * every class name and an extra token source lookup per network. Afterwards it writes the
     * built-in Renreria factories into the interstitial and rewarded maps for each non-sdk network
     * and for the mock VAST network. Token sources, initializers and banners get no built-in
     * entries.
     */
    override fun createBidRegistry(
        ignoredNetworks: List<BidAdNetwork>,
        nonSdkBidAdNetworks: Set<BidAdNetwork.Dynamic>,
    ): BidAdapterRegistry {

        val bidTokenSources = mutableMapOf<BidAdNetwork, BidTokenSource>()
        val initializers = mutableMapOf<BidAdNetwork, AdNetworkInitializer>()
        val bidInterstitialFactories = mutableMapOf<BidAdNetwork, BidInterstitialFactory>()
        val bidRewardedInterstitialFactories = mutableMapOf<BidAdNetwork, BidRewardedInterstitialFactory>()
        val bidBannerFactories = mutableMapOf<BidAdNetwork, BidBannerFactory>()

        // These bid packages equal the non-bid ones for the same networks (for example fb), so
        // only the Bid infix keeps bid and non-bid class names apart.
        for ((bidAdNetwork, `package`) in AdapterNames.bidAdapterPackages - ignoredNetworks) {
            // Example for Facebook: ".FBBid", giving mobi.renreria.adapter.fb.core.FBBidTokenSource.
            val bidAdNamePart = ".${AdapterNames.bidNetworkNames[bidAdNetwork]}$bidPart"

            ClassInstantiator
                .loadInstance(`package`, ".$corePart$bidAdNamePart$tokenSourcePart")
                ?.takeIf { it is BidTokenSource }
                ?.let { bidTokenSources[bidAdNetwork] = it as BidTokenSource }


            ClassInstantiator
                .loadInstance(`package`, ".$corePart$bidAdNamePart$initializerPart")
                ?.takeIf { it is AdNetworkInitializer }
                ?.let { initializers[bidAdNetwork] = it as AdNetworkInitializer }

            // For Facebook this resolves to
            // mobi.renreria.adapter.fb.interstitial.FBBidInterstitialFactory.
            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.interstitialSuffix}$bidAdNamePart$interstitialPart$factoryPart")
                ?.takeIf { it is BidInterstitialFactory }
                ?.let { bidInterstitialFactories[bidAdNetwork] = it as BidInterstitialFactory }

            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.rewardedInterstitialSuffix}$bidAdNamePart$rewardedInterstitialPart$factoryPart")
                ?.takeIf { it is BidRewardedInterstitialFactory }
                ?.let { bidRewardedInterstitialFactories[bidAdNetwork] = it as BidRewardedInterstitialFactory }

            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.bannerSuffix}$bidAdNamePart$bannerPart$factoryPart")
                ?.takeIf { it is BidBannerFactory }
                ?.let { bidBannerFactories[bidAdNetwork] = it as BidBannerFactory }

        }

        // Interstitial factories for non-sdk ads
        for (adService in nonSdkBidAdNetworks) {
            // Any entry loaded above under the same key is replaced, so a non-sdk network always
            // uses the Renreria factory.
            bidInterstitialFactories[adService] = RenreriaBidInterstitialFactory
        }

        // Rewarded interstitial factories for non-sdk ads
        for (adService in nonSdkBidAdNetworks) {
            bidRewardedInterstitialFactories[adService] = RenreriaBidRewardedInterstitialFactory
        }

        // Added after the loops, so the mock VAST network always has Renreria factories, even if a
        // loaded entry used the same key.
        val renreriaBidAdNetwork = mockVastBidAdNetwork()

        // Interstitial factory for the mock VAST bid network
        bidInterstitialFactories[renreriaBidAdNetwork] = RenreriaBidInterstitialFactory

        // Rewarded interstitial factory for the mock VAST bid network
        bidRewardedInterstitialFactories[renreriaBidAdNetwork] = RenreriaBidRewardedInterstitialFactory

        return BidAdapterRegistry(
            bidTokenSources = bidTokenSources,
            initializers = initializers,
            interstitials = bidInterstitialFactories,
            rewardedInterstitials = bidRewardedInterstitialFactories,
            banners = bidBannerFactories
        )
    }

    /**
     * Looks up only the AppLovinMax adapter, with no ignore list and no token source. A found
     * class is kept only if it implements the External factory or initializer interface for that
     * map.
     */
    override fun createExternalBidRegistry(): ExternalBidAdapterRegistry {

        val initializers = mutableMapOf<BidAdNetwork, AdNetworkInitializer>()
        val interstitialFactories = mutableMapOf<BidAdNetwork, ExternalBidInterstitialFactory>()
        val rewardedInterstitialFactories = mutableMapOf<BidAdNetwork, ExternalBidRewardedInterstitialFactory>()
        val bidBannerFactories = mutableMapOf<BidAdNetwork, ExternalBidBannerFactory>()

        // bidNetworkNames maps AppLovinMax to AppLovinMax, giving names such as
        // mobi.renreria.adapter.applovinmax.banner.AppLovinMaxBidBannerFactory.
        for ((bidAdNetwork, `package`) in AdapterNames.appLovinMaxAdapterPackages) {
            // Example: ".AppLovinMaxBid", giving
            // mobi.renreria.adapter.applovinmax.core.AppLovinMaxBidInitializer.
            val bidAdNamePart = ".${AdapterNames.bidNetworkNames[bidAdNetwork]}$bidPart"

            ClassInstantiator
                .loadInstance(`package`, ".$corePart$bidAdNamePart$initializerPart")
                ?.takeIf { it is AdNetworkInitializer }
                ?.let {
                    initializers[bidAdNetwork] = it as AdNetworkInitializer
                }

            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.interstitialSuffix}$bidAdNamePart$interstitialPart$factoryPart")
                ?.takeIf { it is ExternalBidInterstitialFactory }
                ?.let {
                    interstitialFactories[bidAdNetwork] = it as ExternalBidInterstitialFactory
                }

            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.rewardedInterstitialSuffix}$bidAdNamePart$rewardedInterstitialPart$factoryPart")
                ?.takeIf { it is ExternalBidRewardedInterstitialFactory }
                ?.let {
                    rewardedInterstitialFactories[bidAdNetwork] = it as ExternalBidRewardedInterstitialFactory
                }

            ClassInstantiator
                .loadInstance(`package`, ".${AdapterNames.bannerSuffix}$bidAdNamePart$bannerPart$factoryPart")
                ?.takeIf { it is ExternalBidBannerFactory }
                ?.let {
                    bidBannerFactories[bidAdNetwork] = it as ExternalBidBannerFactory
                }
        }

        // Arguments are passed by position, so their order must match the
        // ExternalBidAdapterRegistry constructor.
        return ExternalBidAdapterRegistry(
            initializers,
            interstitialFactories,
            rewardedInterstitialFactories,
            bidBannerFactories
        )
    }

    /**
     * Because the companion is named, the calls written as ClassInstantiator.loadInstance reach
     * this private function from the outer class.
     */
    companion object ClassInstantiator {

        // Returns the Kotlin object instance of the named class, or null if it is missing or not an object
        private fun loadInstance(
            namespace: String,
            className: String
        ): Any? {
            var result: Any? = null
            try {
                // The single-argument Class.forName also initialises the class. A missing class
                // throws ClassNotFoundException, which is swallowed below, leaving result null.
                val aClass = Class.forName(namespace + className)
                // objectInstance is null for a regular class, so only object declarations are
                // returned, and no constructor is called here.
                result = aClass.kotlin.objectInstance
            } catch (ignore: Exception) {
            }
            return result
        }
    }
}
