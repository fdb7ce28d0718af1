package mobi.renreria.sdk.internal.common.service

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.common.AppServiceLocator
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A service to get the last known location of the device using Fused Location API of google play services.
 * When the operation fails, it returns null.
 */
internal class GoogleLocationService(
    private val context: Context = AppServiceLocator.appContext,
) : LocationService {

    /**
     * Doubles are narrowed to Float, so coordinates lose precision beyond about seven significant
     * digits.
     */
    override suspend operator fun invoke() =
        getLocation()?.let {
            LocationData(
                lat = it.latitude.toFloat(),
                lon = it.longitude.toFloat(),
                accuracy = it.accuracy
            )
        }

    private suspend fun getLocation(): Location? {
        return withContext(Dispatchers.IO) {
            // The coroutine resumes only from the completion listener; if the client or task is
            // null it never resumes and the caller stays suspended.
            suspendCoroutine { continuation ->
                val client = LocationServices.getFusedLocationProviderClient(context)
                val locationTask = client?.lastLocation
                locationTask?.addOnCompleteListener {
                    // A failed task yields null instead of throwing, so callers see failure as a
                    // missing location.
                    continuation.resume(if (it.isSuccessful) it.result else null)
                }
            }
        }
    }
}
