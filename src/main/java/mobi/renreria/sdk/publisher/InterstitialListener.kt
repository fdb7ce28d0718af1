package mobi.renreria.sdk.publisher

/**
 * Callbacks for receiving notifications about interstitial events
 */
interface InterstitialListener : BasePublisherListener
