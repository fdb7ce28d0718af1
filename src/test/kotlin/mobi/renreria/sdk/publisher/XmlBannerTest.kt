/*
 * Checks that a banner built from layout attributes, and shown before the SDK is initialized,
 * loads its placement once initialize succeeds. It then reports a load and a show from Facebook
 * and displays the Facebook ad.
 */
package mobi.renreria.sdk.publisher

import mobi.renreria.sdk.R
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XmlBannerTest {
    @Test
    fun bannerInflatedFromLayoutLoadsAndShowsItsPlacement() {
        val app = TestApp(resource("config/banners.json"))
        // What LayoutInflater does for <RenreriaBannerAdView app:placementName="side_banner"/>, in
        // an activity whose layout is inflated before the SDK is initialized.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.placementName, "side_banner").build()
        val banner = RenreriaBannerAdView(app.activity, attrs)
        val listener = HeardBanner().also(banner::setListener)
        app.activity.setContentView(banner)
        // Initialize comes after the banner is already in the activity, as with a layout inflated
        // at start-up.
        assertEquals(true to "", app.initialize())

        // Waits for at least two reports, the load and the show, before checking them in order.
        awaitUntil(what = "the banner") { listener.heard.size >= 2 }
        assertEquals(listOf("loaded Facebook", "shown Facebook"), listener.heard)
        assertEquals(listOf("Facebook ad"), banner.adTexts())
    }
}
