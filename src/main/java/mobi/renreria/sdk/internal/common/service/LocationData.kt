package mobi.renreria.sdk.internal.common.service

/**
 * Holds one location fix in Float precision, as produced by the location service.
 */
internal class LocationData(
    /**
     * Latitude in decimal degrees
     */
    val lat: Float,
    /**
     * Longitude in decimal degrees
     */
    val lon: Float,
    /**
     * accuracy of location, m
     */
    val accuracy: Float
)
