package mobi.renreria.sdk.internal.common.service

/**
 * An interface defining a service that can retrieve Ad IDs & privacy data asynchronously.
 */
internal interface AdPrivacyService {

    /**
     * Suspendable call to retrieve the user's Ad ID privacy data, along with a boolean
     * showing whether Limit Ad Tracking is enabled.
     */
    suspend operator fun invoke(): AdPrivacyData
}
