/*
 * Builds a VastAdLoader by passing all six collaborators straight to VastAdLoaderImpl, so callers
 * depend only on the interface.
 */
package mobi.renreria.sdk.internal.vast

import io.ktor.client.HttpClient
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.common.service.ScreenService

internal object VastAdLoaderFactory {
    fun create(
        vastParser: VastParser,
        vastMediaRepository: VastMediaRepository,
        vastTracker: VastTracker,
        connectionStatusService: ConnectionStatusService,
        httpClient: HttpClient,
        screenService: ScreenService
    ): VastAdLoader {
        // Each call makes a new loader; any sharing of services is up to the caller.
        return VastAdLoaderImpl(vastParser, vastMediaRepository, vastTracker, connectionStatusService, httpClient, screenService)
    }
}
