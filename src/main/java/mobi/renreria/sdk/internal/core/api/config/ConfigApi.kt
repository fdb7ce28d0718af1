package mobi.renreria.sdk.internal.core.api.config

import io.ktor.client.HttpClient

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService

/**
 * Failures come back as a String message inside Result.
 */
internal interface ConfigApi {
    suspend operator fun invoke(configRequest: ConfigRequest): Result<ConfigResponse, String>
}

/**
 * Creates the config API for the publisher's keys; by default it shares the locator's HTTP client
 * and connection status.
 */
internal fun ConfigApi(
    apiKey: String,
    accessKey: String,
    httpClient: HttpClient = AppServiceLocator.httpClient,
    connectionStatusService: ConnectionStatusService = AppServiceLocator.connectionStatusService,
): ConfigApi = ConfigApiImpl(apiKey, accessKey, httpClient, connectionStatusService)
