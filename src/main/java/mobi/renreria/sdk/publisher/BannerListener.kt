package mobi.renreria.sdk.publisher

/**
 * Callbacks for receiving notifications about banner events
 */
interface BannerListener : BasePublisherListener
