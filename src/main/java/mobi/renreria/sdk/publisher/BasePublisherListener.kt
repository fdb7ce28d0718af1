package mobi.renreria.sdk.publisher

/**
 * Callbacks for receiving notifications about ad events
 */
interface BasePublisherListener {
    /**
     * Load and show outcomes are reported separately, and failures carry an RenreriaAdError instead
     * of the ad.
     */
    fun onAdShowSuccess(renreriaAd: RenreriaAd)

    fun onAdShowFailed(renreriaAdError: RenreriaAdError)

    fun onAdClicked(renreriaAd: RenreriaAd)

    fun onAdHidden(renreriaAd: RenreriaAd)

    fun onAdLoadSuccess(renreriaAd: RenreriaAd)

    fun onAdLoadFailed(renreriaAdError: RenreriaAdError)
}
