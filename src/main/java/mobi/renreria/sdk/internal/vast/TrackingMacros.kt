package mobi.renreria.sdk.internal.vast

import java.net.URLEncoder
import kotlin.random.Random

/**
 * Fills the VAST macros of a tracking URL: [ERRORCODE], [CONTENTPLAYHEAD], [ASSETURI] and
 * [CACHEBUSTING]. A macro whose value is unknown is replaced by an empty string.
 */
internal object TrackingMacros {

    /**
     * A random 8-digit number, as the VAST spec asks for [CACHEBUSTING].
     */
    fun cacheBusting(): String = Random.nextInt(10_000_000, 100_000_000).toString()

    /**
     * Every occurrence of each macro is replaced. The playhead and asset URI are URL-encoded,
     * while the error code and cache buster go in as given. A null value empties its macro.
     */
    fun resolveUrl(
        url: String,
        errorCode: Int?,
        contentPlayHeadMs: Int?,
        assetUri: String?,
        cacheBusting: String,
    ): String = url
        .replace("[ERRORCODE]", errorCode?.toString().orEmpty())
        .replace("[CONTENTPLAYHEAD]", contentPlayHeadMs?.let { encode(formatPlayHead(it)) }.orEmpty())
        .replace("[ASSETURI]", assetUri?.let { encode(it) }.orEmpty())
        .replace("[CACHEBUSTING]", cacheBusting)

    /**
     * HH:MM:SS.mmm, e.g. 75500 ms gives 00:01:15.500.
     */
    private fun formatPlayHead(millis: Int): String =
        String.format(
            java.util.Locale.ROOT, "%02d:%02d:%02d.%03d",
            millis / 3_600_000, millis / 60_000 % 60, millis / 1000 % 60, millis % 1000
        )

    /**
     * Form encoding: a space becomes "+", and the colons of a playhead become %3A.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
