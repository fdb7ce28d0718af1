/*
 * Serves the SDK's shared services and state from one process-wide singleton. Almost every service
 * is built lazily on first access and cached from then on. Most builders read appContext, either
 * directly or through app and workManager, so appContext must be assigned before any of them is
 * touched. Some services depend on others: httpClient reads userAgentService,
 * persistentHttpRequest needs workManager, and activityLifecycleService needs app. Four
 * MutableStateFlow holders carry privacy, publisher and country values shared across the SDK.
 */
package mobi.renreria.sdk.internal.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager
import androidx.work.WorkManager

import io.ktor.client.HttpClient
import io.ktor.client.features.HttpTimeout
import io.ktor.client.features.UserAgent
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.serialization.json.Json

import mobi.renreria.sdk.internal.adapter.Privacy
import mobi.renreria.sdk.internal.common.db.RenreriaDb
import mobi.renreria.sdk.internal.common.service.ActivityLifecycleService
import mobi.renreria.sdk.internal.common.service.AdPrivacyService
import mobi.renreria.sdk.internal.common.service.RenreriaUserRepository
import mobi.renreria.sdk.internal.common.service.RenreriaUserRepositoryImpl
import mobi.renreria.sdk.internal.common.service.AndroidAppLifecycleService
import mobi.renreria.sdk.internal.common.service.AndroidAppSessionDurationService
import mobi.renreria.sdk.internal.common.service.AndroidAppSessionRepository
import mobi.renreria.sdk.internal.common.service.AndroidDeviceInfoService
import mobi.renreria.sdk.internal.common.service.AndroidIPFetchService
import mobi.renreria.sdk.internal.common.service.AndroidScreenService
import mobi.renreria.sdk.internal.common.service.AppInfoService
import mobi.renreria.sdk.internal.common.service.AppInfoServiceImpl
import mobi.renreria.sdk.internal.common.service.AppLifecycleService
import mobi.renreria.sdk.internal.common.service.AppSessionDurationService
import mobi.renreria.sdk.internal.common.service.AppSessionRepository
import mobi.renreria.sdk.internal.common.service.ConnectionStatusService
import mobi.renreria.sdk.internal.common.service.ConnectionStatusServiceImpl
import mobi.renreria.sdk.internal.common.service.DeviceInfoService
import mobi.renreria.sdk.internal.common.service.DeviceOrientationService
import mobi.renreria.sdk.internal.common.service.DeviceOrientationServiceImpl
import mobi.renreria.sdk.internal.common.service.GoogleAdPrivacyService
import mobi.renreria.sdk.internal.common.service.GoogleLocationService
import mobi.renreria.sdk.internal.common.service.IPFetchService
import mobi.renreria.sdk.internal.common.service.LocationService
import mobi.renreria.sdk.internal.common.service.PersistentHttpRequest
import mobi.renreria.sdk.internal.common.service.PersistentHttpRequestImpl
import mobi.renreria.sdk.internal.common.service.ScreenService
import mobi.renreria.sdk.internal.common.service.UserAgentService
import mobi.renreria.sdk.internal.common.service.WebBrowserUserAgentService
import mobi.renreria.sdk.internal.core.reporting.AdEventReporterRepositoryImpl
import mobi.renreria.sdk.internal.core.reporting.AdEventReporterRepository
import mobi.renreria.sdk.internal.core.reporting.api.AdEventApiImpl
import mobi.renreria.sdk.internal.core.reporting.api.EventSink

/**
 * Suppresses the lint warning raised because this singleton keeps a Context in a static field.
 */
@SuppressLint("StaticFieldLeak")
internal object AppServiceLocator {

    /**
     * Assigned by initialize, setAppContext or setAppContextOnMainThread. Reading it before any of
     * them runs throws UninitializedPropertyAccessException. Lazy services already built keep the
     * context they were created with, even if it is reassigned later.
     */
    lateinit var appContext: Context
        private set

    private val mainDispatcher = Dispatchers.Main

    /**
     * The cast throws ClassCastException on first access if appContext is not an Application
     * instance, for example an Activity passed to setAppContext.
     */
    val app: Application by lazy { appContext as Application }

    /**
     * Built once, so the User-Agent header is fixed to whatever userAgentService returns at that
     * moment. Later changes to that value are never picked up.
     */
    val httpClient: HttpClient by lazy {
        HttpClient {
            install(UserAgent) {
                agent = userAgentService.invoke()
            }

            // No timeout values are set here, so timeouts come only from the plugin's defaults or
            // from per-request settings.
            install(HttpTimeout)

            install(JsonFeature) {
                serializer = KotlinxSerializer(
                    json = Json {
                        // Lenient parsing accepts non-strict JSON. ignoreUnknownKeys skips
                        // response fields that the model classes lack instead of failing
                        // deserialization.
                        isLenient = true
                        ignoreUnknownKeys = true
                    }
                )
            }
        }
    }

    val workManager: WorkManager by lazy { WorkManager.getInstance(appContext) }
    val renreriaDb by lazy { RenreriaDb.instance }
    val connectionStatusService: ConnectionStatusService by lazy {
        ConnectionStatusServiceImpl(appContext)
    }
    val appInfoService: AppInfoService by lazy {
        AppInfoServiceImpl(appContext)
    }
    val userAgentService: UserAgentService by lazy { WebBrowserUserAgentService() }
    val adPrivacyService: AdPrivacyService by lazy { GoogleAdPrivacyService() }
    val ipFetchService: IPFetchService by lazy { AndroidIPFetchService() }
    val deviceInfoService: DeviceInfoService by lazy { AndroidDeviceInfoService() }
    /**
     * Several of these return existing objects, not new instances, so lazy only delays the first
     * reference to them.
     */
    val deviceOrientationService: DeviceOrientationService by lazy { DeviceOrientationServiceImpl }
    val locationService: LocationService by lazy { GoogleLocationService() }
    val defaultSharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(appContext)
    }
    val renreriaSharedPreferences: SharedPreferences by lazy {
        // A separate preferences file from the default one above, readable only by this app's UID.
        appContext.getSharedPreferences("mobi.renreria.sdk.prefs", Context.MODE_PRIVATE)
    }
    val appSessionDurationService: AppSessionDurationService by lazy {
        AndroidAppSessionDurationService
    }
    val appSessionRepository: AppSessionRepository by lazy {
        AndroidAppSessionRepository
    }
    val adEventReporterRepository: AdEventReporterRepository<Int> by lazy {
        AdEventReporterRepositoryImpl
    }
    val adEventApi: EventSink by lazy { AdEventApiImpl }
    val appLifecycleService: AppLifecycleService by lazy { AndroidAppLifecycleService }
    val activityLifecycleService: ActivityLifecycleService by lazy {
        ActivityLifecycleService(app)
    }
    val renreriaUserRepository: RenreriaUserRepository by lazy { RenreriaUserRepositoryImpl }
    val persistentHttpRequest: PersistentHttpRequest by lazy {
        PersistentHttpRequestImpl(workManager)
    }

    /**
     * The flows start from Privacy() and empty strings. Collectors get the current value first,
     * then each change. Assigning a value equal to the current one emits nothing.
     */
    val privacy: MutableStateFlow<Privacy> by lazy { MutableStateFlow(Privacy()) }
    val publisherUserId: MutableStateFlow<String> by lazy { MutableStateFlow("") }
    val publisherId: MutableStateFlow<String> by lazy { MutableStateFlow("") }
    val country: MutableStateFlow<String> by lazy { MutableStateFlow("") }

    /**
     * Each call makes a fresh instance tied to the given Activity. Nothing here caches it.
     */
    fun createScreenService(activity: Activity): ScreenService =
        AndroidScreenService(activity)

    /**
     * Locale.ROOT keeps digits and month names independent of device language, and the zone is
     * UTC. A new instance is returned per call because SimpleDateFormat is not thread-safe. For
     * example, the pattern yyyy-MM-dd'T'HH:mm:ss'Z' formats Date(0) as 1970-01-01T00:00:00Z.
     */
    fun createSimpleDateFormat(pattern: String): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.ROOT)
            .also { it.timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Stores the application context rather than the argument itself, and does so on the main
     * dispatcher. The caller suspends until both steps finish.
     */
    suspend fun initialize(application: Application) {
        withContext(mainDispatcher) {
            appContext = application.applicationContext
            // Touch the session repository so it is created on the main thread.
            appSessionRepository
        }
    }

    /**
     * Assigns on the calling thread with no dispatcher switch. Any Context is accepted, but app
     * later requires an Application.
     */
    fun setAppContext(appContext: Context) {
        this.appContext = appContext
    }

    /**
     * Same as setAppContext, but the assignment runs on the main dispatcher and the caller
     * suspends until it completes.
     */
    suspend fun setAppContextOnMainThread(appContext: Context) {
        withContext(mainDispatcher) {
            this@AppServiceLocator.appContext = appContext
        }
    }
}
