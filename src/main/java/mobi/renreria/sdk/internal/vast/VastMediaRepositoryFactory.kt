/*
 * Creates a VastMediaRepositoryImpl from an application Context and HttpClient, returned as the
 * interface.
 */
package mobi.renreria.sdk.internal.vast

import android.content.Context
import io.ktor.client.HttpClient

object VastMediaRepositoryFactory {
    fun create(appContext: Context, httpClient: HttpClient): VastMediaRepository {
        return VastMediaRepositoryImpl(appContext, httpClient)
    }
}
