/*
 * Checks that an interstitial's impression data reaches both the global ILRD listener and the ad's
 * own change listener, on load and again on show, as the one same object. It also checks that a
 * listener set and then replaced by null hears nothing. The deprecated adToDisplayInfo is checked
 * to agree with the loaded data.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImpressionDataTest {
    /** What an ILRD listener heard: one "load" or "show" entry per call, with its data. */
    private class Heard : RenreriaILRDListener, RenreriaAdToDisplayILRD.Listener {
        /**
         * Each callback appends its tag with its data in call order, so comparing this list checks
         * how many calls came, in what order and with what data.
         */
        val heard = mutableListOf<Pair<String, RenreriaImpressionData>>()
        override fun onRenreriaILRDImpressionLoad(impressionData: RenreriaImpressionData) { heard += "load" to impressionData }
        override fun onRenreriaILRDImpressionShow(impressionData: RenreriaImpressionData) { heard += "show" to impressionData }
        override fun onAdToDisplayILRDChanged(adToDisplayILRD: RenreriaImpressionData) { heard += "changed" to adToDisplayILRD }
    }

    @Test
    fun eachLoadAndShowDeliversTheAdsImpressionData() {
        val app = TestApp(resource("config/fb-full-screen.json"))
        app.initialize()
        val dropped = Heard()
        // Setting and then clearing this listener, globally here and per ad below, must leave it
        // deaf: the last assertion checks that it heard nothing at all.
        Renreria.setILRDListener(dropped)
        Renreria.setILRDListener(null)
        val ilrd = Heard()
        Renreria.setILRDListener(ilrd)

        val ad = Renreria.createInterstitial(app.activity, "level_end", null)
        ad.setAdToDisplayILRDChangedListener(dropped)
        ad.setAdToDisplayILRDChangedListener(null)
        val perAd = Heard()
        ad.setAdToDisplayILRDChangedListener(perAd)
        // Waits for both the loaded flag and a first entry, so that single() below sees the load
        // report.
        awaitUntil(what = "the ad loaded") { ad.isAdLoaded && ilrd.heard.isNotEmpty() }
        // single() throws if more than one entry came, so the load must be reported exactly once
        // before show.
        val (event, loaded) = ilrd.heard.single()
        assertEquals("load", event)
        assertEquals(listOf("21", "level_end", "Interstitial", 0.0025, "USD", "estimated", "Facebook", "fb-inter-1", "FB inter", "DE"),
            loaded.run { listOf(placementId, placementName, adFormatName, publisherRevenue, currency, precision, networkName,
                networkAdUnitId, networkAdUnitName, country) })
        // assertSame, not assertEquals: the ad's current data must be the very object the listener
        // got.
        assertSame(loaded, ad.adToDisplayILRD)
        assertEquals(listOf("changed" to loaded), perAd.heard)
        @Suppress("DEPRECATION")
        val info = ad.adToDisplayInfo!!
        assertEquals(listOf(0.0025, "Facebook", "Waterfall"), listOf(info.publisherRevenue, info.networkName, info.networkTypeAsString))

        ad.show()
        awaitUntil(what = "the show's impression data") { ilrd.heard.any { it.first == "show" } }
        // The show reports the same object that the load reported.
        assertSame(loaded, ilrd.heard.first { it.first == "show" }.second)
        assertTrue(dropped.heard.isEmpty())
    }
}
