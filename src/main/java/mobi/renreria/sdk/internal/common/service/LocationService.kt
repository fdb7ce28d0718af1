package mobi.renreria.sdk.internal.common.service

/**
 * Service that returns device location data
 */
internal interface LocationService {

    /**
     * @return location data or null if failed to get location data.
     */
    suspend operator fun invoke(): LocationData?
}
