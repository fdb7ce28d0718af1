package mobi.renreria.adapter

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonPrimitive
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import mobi.renreria.sdk.publisher.BannerListener
import mobi.renreria.sdk.publisher.InterstitialListener
import mobi.renreria.sdk.publisher.Renreria
import mobi.renreria.sdk.publisher.RenreriaAd
import mobi.renreria.sdk.publisher.RenreriaAdError
import mobi.renreria.sdk.publisher.RewardedInterstitialListener
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInAds
import java.time.Duration

/**
 * config/one-network.json for one network: its adapter name, the keys its initializer reads, and
 * its bidder name when it also bids. Placements home_banner, level_end and bonus have the network's
 * ad unit in their waterfalls; the same names with "_bid" take bids only.
 */
fun oneNetworkConfig(network: String, networkConfig: String = "{}", bidder: String? = null): String =
    resource("config/one-network.json").replace("NETWORK_CONFIG", networkConfig)
        .replace("BIDDERS", if (bidder == null) "[]" else
            """[{"id":2,"bidderAdapterName":"$bidder","adapterAPIKey":{},"isNonSdkDemandPartner":false}]""")
        .replace("NETWORK", network)

/** Makes the auction answer the placement with one bid of the bidder for its ad unit adId, its markup adm and its burl. */
fun TestApp.bid(
    placementName: String,
    bidder: String,
    adId: String = "$bidder-$placementName",
    adm: String = "$bidder-markup",
    burl: String? = null,
) {
    // JsonPrimitive quotes and escapes adm and burl. A null burl is written as the JSON literal
    // null.
    server.setBids(placementName, """{"id":"auction-1","seatbid":[{"bid":[{"id":"bid-1","adm":${JsonPrimitive(adm)},
        "adid":"$adId","adomain":null,"bundle":null,"burl":${burl?.let(::JsonPrimitive)},"price":900000,
        "ext":{"adapter":"$bidder","params":null}}]}]}""")
}

/** What a Renreria ad's publisher listener heard: one "<callback> <network>" line per call, in order. */
class HeardCallbacks : InterstitialListener, RewardedInterstitialListener, BannerListener {
    val heard = mutableListOf<String>()

    private fun hear(callback: String, ad: RenreriaAd) {
        // The network name follows the callback, so tests compare whole lines.
        heard += "$callback ${ad.networkName}"
    }

    override fun onAdLoadSuccess(renreriaAd: RenreriaAd) = hear("loaded", renreriaAd)
    /**
     * Failures carry no ad, so their line holds the error description instead of a network.
     */
    override fun onAdLoadFailed(renreriaAdError: RenreriaAdError) { heard += "load failed: ${renreriaAdError.description}" }
    override fun onAdShowSuccess(renreriaAd: RenreriaAd) = hear("shown", renreriaAd)
    override fun onAdShowFailed(renreriaAdError: RenreriaAdError) { heard += "show failed: ${renreriaAdError.description}" }
    override fun onAdClicked(renreriaAd: RenreriaAd) = hear("clicked", renreriaAd)
    override fun onAdHidden(renreriaAd: RenreriaAd) = hear("hidden", renreriaAd)
    override fun onUserRewarded(renreriaAd: RenreriaAd) = hear("rewarded", renreriaAd)
    override fun onRewardedVideoStarted(renreriaAd: RenreriaAd) = hear("video started", renreriaAd)
    override fun onRewardedVideoCompleted(renreriaAd: RenreriaAd) = hear("video completed", renreriaAd)
}

/**
 * Loads the placement's interstitial (or rewarded ad) through Renreria, shows it, taps it, lets a
 * rewarded one play to its end, closes it, and returns what its listener heard.
 */
fun TestApp.showFullscreenAd(placementName: String, rewarded: Boolean): List<String> {
    val callbacks = HeardCallbacks()
    // Bound references let both ad types run the same steps below.
    val (load, show) = if (rewarded) {
        Renreria.createRewardedInterstitial(activity, placementName, callbacks).let { it::load to it::show }
    } else {
        Renreria.createInterstitial(activity, placementName, callbacks).let { it::load to it::show }
    }
    load()
    // Any first callback ends the wait, a load failure too. That failure then shows up in the
    // returned list.
    awaitUntil(what = "the load of $placementName") { callbacks.heard.isNotEmpty() }
    show()
    // The second callback is "shown" or "show failed".
    awaitUntil(what = "the show of $placementName") { callbacks.heard.size > 1 }
    val dialog = ShadowDialog.getLatestDialog()
    // The message lists what was heard, so a failed load or show is visible.
    assertNotNull("no ad opened; heard ${callbacks.heard}", dialog)
    // Tapping the first view of the dialog's content counts as the ad click.
    dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
    // The main looper advances by PLAY_MILLIS so the rewarded video reaches its end before the
    // dialog closes.
    if (rewarded) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAds.PLAY_MILLIS))
    dialog.dismiss()
    // The wait is for a hidden line, not a count, because reward and video callbacks differ by
    // network.
    awaitUntil(what = "the hide of $placementName") { callbacks.heard.any { it.startsWith("hidden") } }
    return callbacks.heard
}

/**
 * Shows the placement's banner through Renreria in the app's activity, taps the network's ad in it,
 * destroys it, and returns what its listener heard.
 */
fun TestApp.showBanner(placementName: String): List<String> {
    val callbacks = HeardCallbacks()
    val banner = Renreria.createBanner(activity, placementName)
    banner.setListener(callbacks)
    // The wait below expects two callbacks, loaded and shown.
    activity.setContentView(banner)
    awaitUntil(what = "the banner of $placementName") { callbacks.heard.size >= 2 }
    // single() fails unless exactly one view shows text containing " ad".
    ArrayList<View>().also { banner.findViewsWithText(it, " ad", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
    // The third callback is the click.
    awaitUntil(what = "the click on $placementName") { callbacks.heard.size >= 3 }
    banner.destroy()
    return callbacks.heard
}
