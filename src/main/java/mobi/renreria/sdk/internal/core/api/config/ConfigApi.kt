package mobi.renreria.sdk.internal.core.api.config

import mobi.renreria.sdk.internal.common.Result

/**
 * Failures come back as a String message inside Result.
 */
internal interface ConfigApi {
    suspend operator fun invoke(configRequest: ConfigRequest): Result<ConfigResponse, String>
}
