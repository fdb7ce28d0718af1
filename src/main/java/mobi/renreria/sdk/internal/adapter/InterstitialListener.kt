/*
 * Interstitial callbacks from load through hide, including complete and skip; onClick defaults to
 * the Main area.
 */
package mobi.renreria.sdk.internal.adapter

interface InterstitialListener : AdErrorListener {
    fun onLoad()
    fun onShow()
    fun onClick(type: ClickType = ClickType.Main)
    fun onImpression()

    fun onComplete()

    fun onSkip()

    fun onHide()
}
