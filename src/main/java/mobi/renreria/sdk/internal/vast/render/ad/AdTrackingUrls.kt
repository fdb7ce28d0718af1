/*
 * Holds a snapshot of an ad's impression, close and error URL lists as saved by AdRenderer. A null
 * list has no URLs to send.
 */
package mobi.renreria.sdk.internal.vast.render.ad

public class AdTrackingUrls(
    val impressions: List<String>?,
    val closeUrls: List<String>?,
    val errorUrls: List<String>?,
)
