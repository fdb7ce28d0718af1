package mobi.renreria.sdk.internal.common.service

/**
 * Tells the current screen orientation.
 */
internal interface DeviceOrientationService {
    /**
     * Answers for the moment of the call; no change is reported.
     */
    fun isPortrait(): Boolean
}
