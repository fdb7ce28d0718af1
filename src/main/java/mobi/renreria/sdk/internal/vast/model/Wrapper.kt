/*
 * Holds a VAST wrapper ad: the tag URL to follow next, its tracking URLs and its creatives.
 */
package mobi.renreria.sdk.internal.vast.model

public class Wrapper(
    public val vastAdTagUrl: String,
    public val followAdditionalWrappers: Boolean?,
    public val adSystem: AdSystem?,
    public val impressions: List<Impression2>,
    public val errorUrls: List<String>,
    public val creatives: List<Creative>
)
