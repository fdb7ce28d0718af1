package mobi.renreria.adapter.renreria

import android.os.Looper
import mobi.renreria.adapter.bid
import mobi.renreria.sdk.TestApp
import mobi.renreria.sdk.awaitUntil
import mobi.renreria.sdk.internal.vast.VastActivity
import mobi.renreria.sdk.resource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The house bidder's config (its reward callback pointed at the app's ad server stand-in) and the
 * media file the stand-in serves: vast/ad.mp4, the smallest MP4 the player prepares and plays, a
 * 16x16 H.263 track of one 4-byte sample lasting 10 s (Robolectric has no codec: nothing decodes it).
 */
fun TestApp.houseBidderConfig(): TestApp = apply {
    server.setConfig(resource("config/house-bidder.json").replace("SERVER", server.url("")))
    server.setFile("/media/ad.mp4", TestApp::class.java.getResource("/vast/ad.mp4")!!.readBytes())
}

/** A VAST 3 inline ad: a skippable linear of the stand-in's media file, its trackers and a companion end card. */
fun TestApp.vast(): String = server.url("").let { url ->
    """<VAST version="3.0"><Ad id="ad1"><InLine><AdSystem>HouseVast</AdSystem><AdTitle>t</AdTitle>
    <Impression>$url/vast/impression</Impression><Error>$url/vast/error?code=[ERRORCODE]</Error>
    <Creatives><Creative><Linear skipoffset="00:00:00"><Duration>00:00:10</Duration><TrackingEvents>
    <Tracking event="start">$url/vast/start</Tracking><Tracking event="complete">$url/vast/complete</Tracking>
    <Tracking event="mute">$url/vast/mute</Tracking><Tracking event="skip">$url/vast/skip</Tracking>
    <Tracking event="rewind">$url/vast/rewind</Tracking></TrackingEvents>
    <VideoClicks><ClickThrough>$url/landing</ClickThrough><ClickTracking>$url/vast/click</ClickTracking></VideoClicks>
    <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="16" height="16">$url/media/ad.mp4</MediaFile></MediaFiles>
    </Linear></Creative><Creative><CompanionAds><Companion width="320" height="480">
    <HTMLResource><![CDATA[<p>end card</p>]]></HTMLResource>
    <TrackingEvents><Tracking event="creativeView">$url/vast/endcard</Tracking></TrackingEvents>
    </Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>"""
}

/** The auction's answer for a placement: one house bid whose markup is [adm]. */
fun TestApp.houseBid(placementName: String, adm: String) =
    bid(placementName, "HouseVast", adId = "ad1", adm = adm, burl = server.url("/burl"))

/**
 * Calls show, builds the VastActivity it starts and plays its video until [untilTracker] is sent;
 * the controller it returns can also recreate the screen.
 */
internal fun TestApp.showVastActivity(show: () -> Unit, untilTracker: String = "/vast/start"): ActivityController<VastActivity> {
    show()
    awaitUntil(what = "VastActivity's start") { shadowOf(activity).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(VastActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        .also { play(untilTracker) }
}

/**
 * Plays the video (its clock is the main looper's) in steps until the tracker is requested; small
 * steps stop early in the 10 s clip, though its tracker requests take real time to arrive.
 */
internal fun TestApp.play(untilTracker: String, stepMillis: Long = 100) = awaitUntil(what = "a request to $untilTracker") {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
    server.requests(untilTracker).isNotEmpty()
}
