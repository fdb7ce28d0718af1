package mobi.renreria.sdk.internal.adapter

/**
 * Banner ads have no hide or close callback, unlike interstitials.
 */
interface BannerListener : AdErrorListener {
    fun onLoad()
    fun onShow()
    fun onImpression()

    // no callback on close
    fun onClick()
}
