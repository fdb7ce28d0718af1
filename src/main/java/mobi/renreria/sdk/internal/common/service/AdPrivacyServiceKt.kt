@file:JvmName("AdPrivacyServiceKt")

package mobi.renreria.sdk.internal.common.service

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.common.AppServiceLocator

/**
 * The all-zero form is what an ad ID takes when tracking is limited.
 */
private const val ANON_AD_ID = "00000000-0000-0000-0000-000000000000"

/**
 * Reads the advertising ID from Google Play services on the IO dispatcher, since the lookup
 * blocks. When tracking is limited, or Play services cannot answer, the all-zero ID is returned
 * with tracking marked as limited.
 */
internal class GoogleAdPrivacyService(
    private val context: Context = AppServiceLocator.appContext,
) : AdPrivacyService {
    override suspend fun invoke(): AdPrivacyData = withContext(Dispatchers.IO) {
        val info = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }.getOrNull()
        val id = info?.id
        if (info == null || id == null || info.isLimitAdTrackingEnabled) {
            AdPrivacyData(ANON_AD_ID, true)
        } else {
            AdPrivacyData(id, false)
        }
    }
}
