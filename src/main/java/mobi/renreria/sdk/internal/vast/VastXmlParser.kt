/*
 * Turns a VAST XML string into a Vast model away from the caller's thread. It is the parser
 * VastAdLoaderImpl uses for the first markup and for each fetched wrapper document. parseVast
 * places the pull parser on the root element and hands it to a tree of read functions, one per
 * element kind. Each read function is entered on its element's start tag and returns on the
 * matching end tag. Read functions that need attributes take them first, walk the children with
 * forEachChild, and get leaf values from readText. Missing or unparsable numbers, booleans and
 * offsets become null rather than failing the parse.
 */
package mobi.renreria.sdk.internal.vast

import android.util.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.vast.model.Ad2
import mobi.renreria.sdk.internal.vast.model.AdContent
import mobi.renreria.sdk.internal.vast.model.AdParameters
import mobi.renreria.sdk.internal.vast.model.AdSystem
import mobi.renreria.sdk.internal.vast.model.ClickUrl
import mobi.renreria.sdk.internal.vast.model.Companion
import mobi.renreria.sdk.internal.vast.model.CompanionClicks
import mobi.renreria.sdk.internal.vast.model.Creative
import mobi.renreria.sdk.internal.vast.model.CreativeContent
import mobi.renreria.sdk.internal.vast.model.CreativeType
import mobi.renreria.sdk.internal.vast.model.HtmlResource
import mobi.renreria.sdk.internal.vast.model.Icon
import mobi.renreria.sdk.internal.vast.model.IconClicks
import mobi.renreria.sdk.internal.vast.model.Impression2
import mobi.renreria.sdk.internal.vast.model.InLine
import mobi.renreria.sdk.internal.vast.model.Linear
import mobi.renreria.sdk.internal.vast.model.MediaFile
import mobi.renreria.sdk.internal.vast.model.Offset
import mobi.renreria.sdk.internal.vast.model.Pricing
import mobi.renreria.sdk.internal.vast.model.ResourceContent
import mobi.renreria.sdk.internal.vast.model.StaticResource
import mobi.renreria.sdk.internal.vast.model.Tracking
import mobi.renreria.sdk.internal.vast.model.TrackingEvent
import mobi.renreria.sdk.internal.vast.model.TypedResource
import mobi.renreria.sdk.internal.vast.model.Vast
import mobi.renreria.sdk.internal.vast.model.VideoClicks
import mobi.renreria.sdk.internal.vast.model.Wrapper
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Exposes the XML parser only as a VastParser, the type VastAdLoaderImpl takes.
 */
internal fun createVastParser(): VastParser = VastXmlParser()

/**
 * Reads a VAST document with the platform pull parser into the vast.model classes, keeping only
 * what they hold. Unknown elements are skipped; an element missing a required value (an ad
 * without InLine or Wrapper, a media file without URL, a tracking event of an unknown kind) is
 * left out, while malformed XML fails the whole parse.
 */
internal class VastXmlParser : VastParser {

    // Only XML and I/O errors become a Failure. loadAd logs its message, and tryLoadWrapper
    // reports it as XmlParsingError.
    override suspend fun parseVast(vastXml: String): Result<Vast, String> =
        withContext(Dispatchers.Default) {
            try {
                val parser = Xml.newPullParser()
                // With namespaces off, names are compared exactly as written, prefix included, so
                // a prefixed root element would not equal "VAST".
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(vastXml.reader())
                // nextTag skips the prolog and whitespace and lands on the root start tag. A root
                // other than VAST fails without reading further.
                if (parser.nextTag() != XmlPullParser.START_TAG || parser.name != "VAST") {
                    Result.Failure("Not a VAST document")
                } else {
                    // readVast is called while the parser is on the VAST start tag, the
                    // precondition every read function shares.
                    Result.Success(parser.readVast())
                }
            } catch (e: XmlPullParserException) {
                Result.Failure("VAST XML parsing error: ${e.message}")
            } catch (e: java.io.IOException) {
                Result.Failure("VAST XML parsing error: ${e.message}")
            }
        }

    // Ads that yield content are kept in document order. If several Error elements appear, the
    // last one wins, and an empty one sets the URL back to null.
    private fun XmlPullParser.readVast(): Vast {
        val version = attr("version")
        val ads = mutableListOf<Ad2>()
        var errorUrl: String? = null
        forEachChild { name ->
            when (name) {
                "Ad" -> readAd()?.let(ads::add)
                "Error" -> errorUrl = readText().ifEmpty { null }
            }
        }
        return Vast(ads, errorUrl, version)
    }

    // sequence is null when absent or not an integer, such as "1a". The last InLine or Wrapper
    // child decides the content. An ad with neither, or whose last such child is a Wrapper without
    // a tag URL, gives null and is not added.
    private fun XmlPullParser.readAd(): Ad2? {
        val id = attr("id")
        val sequence = attr("sequence")?.toIntOrNull()
        var content: AdContent? = null
        forEachChild { name ->
            when (name) {
                "InLine" -> content = AdContent.InlineContent(readInLine())
                "Wrapper" -> content = readWrapper()?.let { AdContent.WrapperContent(it) }
            }
        }
        return content?.let { Ad2(id, sequence, it) }
    }

    private fun XmlPullParser.readInLine(): InLine {
        var adSystem: AdSystem? = null
        var adTitle: String? = null
        var description: String? = null
        var advertiser: String? = null
        var pricing: Pricing? = null
        val impressions = mutableListOf<Impression2>()
        val errorUrls = mutableListOf<String>()
        val creatives = mutableListOf<Creative>()
        // Single-valued children keep their last occurrence, while Impression, Error and Creatives
        // accumulate, so two Creatives blocks merge into one list. Pricing reads only its
        // attributes, so forEachChild skips its text.
        forEachChild { name ->
            when (name) {
                "AdSystem" -> adSystem = readAdSystem()
                "AdTitle" -> adTitle = readText()
                "Description" -> description = readText()
                "Advertiser" -> advertiser = readText()
                "Pricing" -> pricing = Pricing(attr("model"), attr("currency"))
                "Impression" -> readImpression()?.let(impressions::add)
                "Error" -> readText().takeIf { it.isNotEmpty() }?.let(errorUrls::add)
                "Creatives" -> creatives += readCreatives()
            }
        }
        return InLine(adSystem, adTitle, description, advertiser, pricing, impressions, errorUrls, creatives)
    }

    private fun XmlPullParser.readWrapper(): Wrapper? {
        // Only exactly "true" or "false" parse. Other spellings give null, which the loader does
        // not treat as a stop, since it stops only on false.
        val followAdditionalWrappers = attr("followAdditionalWrappers")?.toBooleanStrictOrNull()
        var vastAdTagUrl: String? = null
        var adSystem: AdSystem? = null
        val impressions = mutableListOf<Impression2>()
        val errorUrls = mutableListOf<String>()
        val creatives = mutableListOf<Creative>()
        forEachChild { name ->
            when (name) {
                "VASTAdTagURI" -> vastAdTagUrl = readText()
                "AdSystem" -> adSystem = readAdSystem()
                "Impression" -> readImpression()?.let(impressions::add)
                "Error" -> readText().takeIf { it.isNotEmpty() }?.let(errorUrls::add)
                "Creatives" -> creatives += readCreatives()
            }
        }
        // There is nothing to fetch without a tag URL, so an empty or absent VASTAdTagURI makes
        // the wrapper null.
        val url = vastAdTagUrl?.takeIf { it.isNotEmpty() } ?: return null
        return Wrapper(url, followAdditionalWrappers, adSystem, impressions, errorUrls, creatives)
    }

    private fun XmlPullParser.readAdSystem(): AdSystem {
        // version must be taken while on the start tag, before readText moves past it. An empty
        // system name becomes null.
        val version = attr("version")
        return AdSystem(readText().ifEmpty { null }, version)
    }

    private fun XmlPullParser.readImpression(): Impression2? {
        val id = attr("id")
        return readText().takeIf { it.isNotEmpty() }?.let { Impression2(id, it) }
    }

    private fun XmlPullParser.readCreatives(): List<Creative> {
        val creatives = mutableListOf<Creative>()
        forEachChild { name ->
            if (name == "Creative") readCreative()?.let(creatives::add)
        }
        return creatives
    }

    // adId falls back to AdID only when adId is absent, because attr returns "" for a present but
    // empty attribute. A Creative holding neither Linear nor CompanionAds, such as one with only
    // NonLinearAds, is dropped.
    private fun XmlPullParser.readCreative(): Creative? {
        val id = attr("id")
        val sequence = attr("sequence")?.toIntOrNull()
        val adId = attr("adId") ?: attr("AdID")
        val apiFramework = attr("apiFramework")
        var content: CreativeContent? = null
        forEachChild { name ->
            when (name) {
                "Linear" -> content = CreativeContent.LinearContent(readLinear())
                "CompanionAds" -> content = CreativeContent.CompanionContent(readCompanionAds())
            }
        }
        return content?.let { Creative(id, sequence, adId, apiFramework, it) }
    }

    private fun XmlPullParser.readLinear(): Linear {
        // skipoffset may be a percent or a time, as parsed by parseOffset. A Duration not in
        // HH:MM:SS[.mmm] form leaves durationMillis null.
        val skipOffset = attr("skipoffset")?.let(::parseOffset)
        var adParameters: AdParameters? = null
        var durationMillis: Long? = null
        val mediaFiles = mutableListOf<MediaFile>()
        val trackingList = mutableListOf<Tracking>()
        var videoClicks: VideoClicks? = null
        val icons = mutableListOf<Icon>()
        // MediaFiles and Icons are walked by a nested forEachChild inside this block. The nested
        // walk leaves the parser on the container's end tag, so the outer loop finds nothing to
        // skip. Other children inside those containers are skipped.
        forEachChild { name ->
            when (name) {
                "AdParameters" -> adParameters = readAdParameters()
                "Duration" -> durationMillis = parseTimeMillis(readText())
                "MediaFiles" -> forEachChild { child ->
                    if (child == "MediaFile") readMediaFile()?.let(mediaFiles::add)
                }
                "TrackingEvents" -> trackingList += readTrackingEvents()
                "VideoClicks" -> videoClicks = readVideoClicks()
                "Icons" -> forEachChild { child ->
                    if (child == "Icon") readIcon()?.let(icons::add)
                }
            }
        }
        return Linear(skipOffset, adParameters, durationMillis, mediaFiles, trackingList, videoClicks, icons)
    }

    private fun XmlPullParser.readAdParameters(): AdParameters {
        // xmlEncoded is null unless it is exactly "true" or "false". The parameters are kept as
        // trimmed text.
        val isXmlEncoded = attr("xmlEncoded")?.toBooleanStrictOrNull()
        return AdParameters(readText(), isXmlEncoded)
    }

    private fun XmlPullParser.readMediaFile(): MediaFile? {
        val id = attr("id")
        // Progressive delivery requires delivery to equal "progressive" exactly. A missing type
        // becomes "", which the loader's "video/" filter rejects.
        val delivery = attr("delivery")
        val type = attr("type").orEmpty()
        val width = attr("width")?.toIntOrNull()
        val height = attr("height")?.toIntOrNull()
        val codec = attr("codec")
        val bitrate = attr("bitrate")?.toIntOrNull()
        val minBitrate = attr("minBitrate")?.toIntOrNull()
        val maxBitrate = attr("maxBitrate")?.toIntOrNull()
        val isScalable = attr("scalable")?.toBooleanStrictOrNull()
        val apiFramework = attr("apiFramework")
        // The URL text is read last because readText ends the element. A MediaFile without URL
        // text is left out.
        val url = readText().takeIf { it.isNotEmpty() } ?: return null
        return MediaFile(
            url, id, delivery == "progressive", type, width, height, codec,
            bitrate, minBitrate, maxBitrate, isScalable, apiFramework
        )
    }

    private fun XmlPullParser.readTrackingEvents(): List<Tracking> {
        val trackingList = mutableListOf<Tracking>()
        forEachChild { name ->
            if (name == "Tracking") {
                // Both attributes are taken on the Tracking start tag, before readText. An unknown
                // event or an empty URL drops the entry. The offset is kept for any event, but the
                // loader uses it only for progress events.
                val event = attr("event")?.let(::parseTrackingEvent)
                val offset = attr("offset")?.let(::parseOffset)
                val url = readText()
                if (event != null && url.isNotEmpty()) trackingList += Tracking(event, url, offset)
            }
        }
        return trackingList
    }

    private fun XmlPullParser.readVideoClicks(): VideoClicks {
        var clickThrough: ClickUrl? = null
        val clickTrackingList = mutableListOf<ClickUrl>()
        val customClickList = mutableListOf<ClickUrl>()
        // An empty ClickThrough gives null and replaces an earlier one. Empty ClickTracking and
        // CustomClick entries are not kept.
        forEachChild { name ->
            when (name) {
                "ClickThrough" -> clickThrough = readClickUrl()
                "ClickTracking" -> readClickUrl()?.let(clickTrackingList::add)
                "CustomClick" -> readClickUrl()?.let(customClickList::add)
            }
        }
        return VideoClicks(clickThrough, clickTrackingList, customClickList)
    }

    private fun XmlPullParser.readClickUrl(): ClickUrl? {
        val id = attr("id")
        return readText().takeIf { it.isNotEmpty() }?.let { ClickUrl(id, it) }
    }

    /**
     * Keeps the first usable resource of the icon.
     */
    private fun XmlPullParser.readIcon(): Icon? {
        val program = attr("program")
        // Width and height stay null when absent or not integers. duration uses the same
        // HH:MM:SS[.mmm] form as Duration.
        val width = attr("width")?.toIntOrNull()
        val height = attr("height")?.toIntOrNull()
        val apiFramework = attr("apiFramework")
        val offset = attr("offset")?.let(::parseOffset)
        val durationMillis = attr("duration")?.let(::parseTimeMillis)
        var clicks: IconClicks? = null
        val viewTrackingUrlList = mutableListOf<String>()
        var resource: ResourceContent? = null
        // A resource that readResource rejects does not count, so a later usable one can still be
        // taken.
        forEachChild { name ->
            when (name) {
                "StaticResource", "IFrameResource", "HTMLResource" ->
                    readResource(name)?.let { if (resource == null) resource = it }
                "IconClicks" -> clicks = readIconClicks()
                "IconViewTracking" -> readText().takeIf { it.isNotEmpty() }?.let(viewTrackingUrlList::add)
            }
        }
        // With no usable resource there is nothing to show, so the icon is left out.
        return resource?.let {
            Icon(program, width, height, apiFramework, offset, durationMillis, clicks, viewTrackingUrlList, it)
        }
    }

    private fun XmlPullParser.readIconClicks(): IconClicks {
        var clickThrough: String? = null
        val clickTrackings = mutableListOf<String>()
        // An empty IconClickThrough gives null, and a later IconClickThrough replaces an earlier
        // one.
        forEachChild { name ->
            when (name) {
                "IconClickThrough" -> clickThrough = readText().ifEmpty { null }
                "IconClickTracking" -> readText().takeIf { it.isNotEmpty() }?.let(clickTrackings::add)
            }
        }
        return IconClicks(clickThrough, clickTrackings)
    }

    private fun XmlPullParser.readCompanionAds(): List<Companion> {
        val companions = mutableListOf<Companion>()
        forEachChild { name ->
            if (name == "Companion") companions += readCompanion()
        }
        return companions
    }

    // Unlike an icon, a companion keeps every usable resource and is returned even with none.
    // selectCompanionFor then drops companions lacking a size or a resource and ranks the rest.
    private fun XmlPullParser.readCompanion(): Companion {
        val id = attr("id")
        val width = attr("width")?.toIntOrNull()
        val height = attr("height")?.toIntOrNull()
        val apiFramework = attr("apiFramework")
        var altText: String? = null
        var clickThrough: String? = null
        val clickTrackings = mutableListOf<String>()
        var adParameters: AdParameters? = null
        val creativeViewTrackingList = mutableListOf<Tracking>()
        val resources = mutableListOf<ResourceContent>()
        // Only creativeView entries are kept from a companion's TrackingEvents.
        forEachChild { name ->
            when (name) {
                "StaticResource", "IFrameResource", "HTMLResource" -> readResource(name)?.let(resources::add)
                "AltText" -> altText = readText()
                "CompanionClickThrough" -> clickThrough = readText().ifEmpty { null }
                "CompanionClickTracking" -> readText().takeIf { it.isNotEmpty() }?.let(clickTrackings::add)
                "AdParameters" -> adParameters = readAdParameters()
                "TrackingEvents" ->
                    creativeViewTrackingList += readTrackingEvents().filter { it.event == TrackingEvent.CreativeView }
            }
        }
        // When clicks is null, the loader gets a null clickThrough and an empty tracking list
        // through orEmpty.
        val clicks = if (clickThrough != null || clickTrackings.isNotEmpty()) {
            CompanionClicks(clickThrough, clickTrackings)
        } else null
        return Companion(
            id, width, height, altText, apiFramework, clicks, adParameters, creativeViewTrackingList, resources
        )
    }

    /**
     * StaticResource (an image or script URL) becomes a typed resource, HTMLResource (markup) a
     * static resource, and IFrameResource (a page URL) an HTML resource, as VastWebView shows them.
     */
    private fun XmlPullParser.readResource(name: String): ResourceContent? {
        // creativeType is lowercased so "Image/PNG" matches "image/". It must be read before
        // readText leaves the start tag. Empty text gives null for every kind.
        val creativeType = attr("creativeType")?.lowercase()
        val value = readText().takeIf { it.isNotEmpty() } ?: return null
        return when (name) {
            "StaticResource" -> when {
                // A StaticResource whose type is absent, or neither starts with "image/" nor
                // contains "javascript" (for example "text/css"), is not kept.
                creativeType == null -> null
                creativeType.startsWith("image/") ->
                    ResourceContent.TypedResourceContent(TypedResource(value, CreativeType.Image))
                creativeType.contains("javascript") ->
                    ResourceContent.TypedResourceContent(TypedResource(value, CreativeType.JS))
                else -> null
            }
            "HTMLResource" -> ResourceContent.StaticResourceContent(StaticResource(value))
            "IFrameResource" -> ResourceContent.HtmlResourceContent(HtmlResource(value))
            else -> null
        }
    }

    // Names are matched case-sensitively, so "Start" or "closelinear" come back null and their
    // Tracking entries are dropped.
    private fun parseTrackingEvent(name: String): TrackingEvent? = when (name) {
        "creativeView" -> TrackingEvent.CreativeView
        "start" -> TrackingEvent.Start
        "firstQuartile" -> TrackingEvent.FirstQuartile
        "midpoint" -> TrackingEvent.Midpoint
        "thirdQuartile" -> TrackingEvent.ThirdQuartile
        "complete" -> TrackingEvent.Complete
        "mute" -> TrackingEvent.Mute
        "unmute" -> TrackingEvent.UnMute
        "pause" -> TrackingEvent.Pause
        "rewind" -> TrackingEvent.Rewind
        "resume" -> TrackingEvent.Resume
        // VAST 2 and 3 call the linear close event "close".
        "closeLinear", "close" -> TrackingEvent.CloseLinear
        "skip" -> TrackingEvent.Skip
        "progress" -> TrackingEvent.Progress
        else -> null
    }

    /**
     * "25%" gives a percent offset; "HH:MM:SS" or "HH:MM:SS.mmm" a time offset.
     */
    private fun parseOffset(value: String): Offset? {
        // Both the whole value and the part before "%" are trimmed, so " 25 %" gives
        // PercentOffset(25). "12.5%" gives null because only whole percents parse. "00:00:05"
        // gives TimeOffset(5000).
        val trimmed = value.trim()
        return if (trimmed.endsWith("%")) {
            trimmed.dropLast(1).trim().toIntOrNull()?.let { Offset.PercentOffset(it) }
        } else {
            parseTimeMillis(trimmed)?.let { Offset.TimeOffset(it) }
        }
    }

    /**
     * "00:01:15.500" gives 75500; anything else gives null.
     */
    private fun parseTimeMillis(value: String): Long? {
        // Exactly three colon-separated parts are needed, so "75" or "01:15" give null. Hours and
        // minutes must be integers, while seconds may have a fraction. For example, "01:02:03"
        // gives 3600000 + 120000 + 3000 = 3723000. Ranges are not checked, so "00:90:00" gives
        // 5400000.
        val parts = value.trim().split(":")
        if (parts.size != 3) return null
        val hours = parts[0].toLongOrNull() ?: return null
        val minutes = parts[1].toLongOrNull() ?: return null
        val seconds = parts[2].toDoubleOrNull() ?: return null
        return hours * 3_600_000 + minutes * 60_000 + Math.round(seconds * 1000)
    }

    // The null namespace works because namespace processing is off. A present but empty attribute
    // gives "" rather than null. Trimming lets " 320 " parse as 320.
    private fun XmlPullParser.attr(name: String): String? =
        getAttributeValue(null, name)?.trim()

    /**
     * Calls [block] at the start tag of each child element of the current one. A block that does
     * not read its element leaves it to be skipped here; the parser ends on the current element's
     * end tag.
     */
    private inline fun XmlPullParser.forEachChild(block: (name: String) -> Unit) {
        // Must start on the parent's start tag. A start tag and its end tag share one depth, so
        // children start at parentDepth + 1 and only the parent's own end tag ends the loop. Text
        // between children is ignored.
        val parentDepth = depth
        while (true) {
            when (next()) {
                XmlPullParser.START_TAG -> {
                    val childDepth = depth
                    block(name)
                    // If block consumed the child, the parser sits on the child's end tag and
                    // nothing is skipped. If block only read attributes, as Pricing does, or
                    // ignored the name, the parser is still on that start tag and the subtree is
                    // skipped. Without this check, descendants would reach block as direct
                    // children. For example, in <Linear><Foo><MediaFile/></Foo></Linear>, Foo is
                    // skipped and its MediaFile never reaches readLinear.
                    if (eventType == XmlPullParser.START_TAG && depth == childDepth) skipElement()
                }
                XmlPullParser.END_TAG -> if (depth == parentDepth) return
                // Throwing XmlPullParserException lets parseVast turn a truncated document into a
                // Failure.
                XmlPullParser.END_DOCUMENT -> throw XmlPullParserException("Unexpected end of document")
            }
        }
    }

    /**
     * The trimmed text of the current element, CDATA included; nested elements are skipped.
     */
    private fun XmlPullParser.readText(): String {
        // Only direct text is gathered, because skipElement drops text inside nested elements.
        // Text around them is joined before one final trim, so "a<b>x</b>c" gives "ac". The parser
        // ends on this element's end tag, which tells forEachChild not to skip it.
        val parentDepth = depth
        val text = StringBuilder()
        while (true) {
            when (next()) {
                XmlPullParser.TEXT -> text.append(this.text)
                XmlPullParser.START_TAG -> skipElement()
                XmlPullParser.END_TAG -> if (depth == parentDepth) return text.toString().trim()
                XmlPullParser.END_DOCUMENT -> throw XmlPullParserException("Unexpected end of document")
            }
        }
    }

    private fun XmlPullParser.skipElement() {
        // Must be called on a start tag. An empty walk passes every descendant and stops on the
        // matching end tag.
        forEachChild { }
    }
}
