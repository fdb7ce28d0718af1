package mobi.renreria.sdk.internal.core.api.config

import io.ktor.client.HttpClient

import mobi.renreria.sdk.BuildConfig
import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.core.api.postForResult

/**
 * Posts the config request to the config endpoint and reads the config. Being offline, a non-2xx
 * answer or any exception gives a Failure.
 */
internal class ConfigApiImpl(
    private val apiKey: String,
    private val accessKey: String,
    private val httpClient: HttpClient,
    private val connectionStatusService: ConnectionStatusService,
) : ConfigApi {

    /**
     * No timeout is passed, so only the client's own limits end a slow request; offline still
     * fails at once.
     */
    override suspend fun invoke(configRequest: ConfigRequest): Result<ConfigResponse, String> =
        httpClient.postForResult(
            url = BuildConfig.CONFIG_API_URL,
            apiKey = apiKey,
            accessKey = accessKey,
            body = configRequest,
            connectionStatusService = connectionStatusService,
        )
}
