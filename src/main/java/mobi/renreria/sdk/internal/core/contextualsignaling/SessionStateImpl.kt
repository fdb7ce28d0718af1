/*
 * Keeps session activity and the last click type in memory, while orientation and session count
 * are read fresh from the injected services on every access.
 */
package mobi.renreria.sdk.internal.core.contextualsignaling

import mobi.renreria.sdk.internal.common.service.AppSessionRepository
import mobi.renreria.sdk.internal.common.service.DeviceOrientationService

internal class SessionStateImpl(
    private val appSessionRepository: AppSessionRepository,
    private val deviceOrientationService: DeviceOrientationService
) : MutableSessionState {
    override var isActive = false
    override var lastClickType = LastClickType.NoClick
    override val orientation: String
        get() {
            // Any result other than portrait yields "landscape".
            if (deviceOrientationService.isPortrait()) {
                return "portrait"
            }
            return "landscape"
        }
    override val numberOfSessions: Int
        get() = appSessionRepository.numberOfSessions
}
