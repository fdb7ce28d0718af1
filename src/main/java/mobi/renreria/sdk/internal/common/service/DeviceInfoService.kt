package mobi.renreria.sdk.internal.common.service

/**
 * Supplies the device's hardware, OS, language and carrier data.
 */
internal interface DeviceInfoService {
    /**
     * Suspending, so implementations may gather the data off the calling thread.
     */
    suspend operator fun invoke(): DeviceInfo
}
