/*
 * Builds analytics events for ad activity and app sessions, stores them through a repository, and
 * schedules background work to deliver them. Each public report call launches a coroutine that
 * gathers the same context blocks (publisher, device, privacy, SDK, session, user, country and
 * creation time), saves the event, then enqueues one uniquely named upload job. Services come from
 * AppServiceLocator, several resolved lazily on first use. Device details and session info are
 * captured once and then reused by every later event.
 */
package mobi.renreria.sdk.internal.core.reporting

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mobi.renreria.sdk.BuildConfig
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.utcNowEpochMillis

/**
 * A process-wide singleton, so the caches and lazy values below are shared by every caller of the
 * reporter.
 */
object AdEventReporterImpl : AdEventReporter {

    /**
     * Every report runs in this scope on the main dispatcher, and nothing in this object cancels
     * it, so report calls return at once and the work finishes later.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Lazy so that AppServiceLocator is asked for the repository only when the first report or
     * flush runs, not when the object is created.
     */
    private val adEventRepositoryLazy by lazy { AppServiceLocator.adEventReporterRepository }

    /**
     * Read through .value when each event is built, so an event carries the publisher id current
     * at that moment.
     */
    private val publisherIdFlow = AppServiceLocator.publisherId

    private val deviceInfoServiceLazy by lazy { AppServiceLocator.deviceInfoService }

    private val adPrivacyServiceLazy by lazy { AppServiceLocator.adPrivacyService }

    /**
     * Null until getOrCreateDevice first succeeds; it is never cleared, so device details stay
     * fixed after that.
     */
    private var cachedDevice: DeviceDetails? = null

    private val privacyFlow = AppServiceLocator.privacy

    private val countryFlow = AppServiceLocator.country

    private val renreriaUserRepository = AppServiceLocator.renreriaUserRepository

    private val publisherUserIdFlow = AppServiceLocator.publisherUserId

    private val appSessionRepository = AppServiceLocator.appSessionRepository

    /**
     * Evaluated once on first use, so every later event carries the session id and start time seen
     * then. reportImpression and reportSessionStart read currentAppSessionId fresh for their
     * repository calls.
     */
    private val currentSessionLazy by lazy {
        SessionInfo(
            id = appSessionRepository.currentAppSessionId,
            startedUtcMillis = appSessionRepository.currentAppSessionStartUtcMillis,
        )
    }

    private val workManager: WorkManager = AppServiceLocator.workManager

    /**
     * Requires a connected network before the work may run. Under APPEND_OR_REPLACE, a new request
     * joins the end of any pending chain with the same name, or replaces that chain if it has
     * failed or been cancelled, so repeated calls run one after another rather than in parallel.
     */
    private fun enqueueReportWork() {
        val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(AdEventReporterWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // Every report and flush shares this one name, so they all feed the same work chain.
        workManager.enqueueUniqueWork(
            "RENRERIA_DCR", // Unique name
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request,
        )
    }

    private fun createPublisherInfo(): PublisherInfo {
        val publisherId = publisherIdFlow.value
        return PublisherInfo(
            id = publisherId,
        )
    }

    /**
     * A null A/B test id becomes an empty string; for example, 42 becomes "42".
     */
    private fun createSdkInfo(abTestId: Long?) = SdkInfo(
        version = BuildConfig.SDK_VERSION_NAME,
        abId = abTestId?.toString().orEmpty(),
    )

    /**
     * Returns the cached value when present; otherwise it queries the device service and stores
     * the result before returning.
     */
    private suspend fun getOrCreateDevice(): DeviceDetails {
        val cachedDevice = cachedDevice
        if (cachedDevice != null) {
            return cachedDevice
        }
        // The service result supplies os, version, model and manufacturer; the manufacturer is
        // stored as vendor.
        val info = getDeviceInfoService()()
        return DeviceDetails(
            os = info.os,
            osVersion = info.osVersion,
            model = info.model,
            vendor = info.manufacturer,
        ).apply {
            this@AdEventReporterImpl.cachedDevice = this
        }
    }

    /**
     * lat mirrors the limit-ad-tracking flag. Any consent flag still unset (null) in the privacy
     * state is reported as false.
     */
    private suspend fun createPrivacy(): PrivacyInfo {
        val lmt = getPrivacyService()().isLimitAdTrackingEnabled
        val privacy = privacyFlow.value
        return PrivacyInfo(
            lat = lmt,
            gdpr = privacy.gdprConsent ?: false,
            ccpa = privacy.ccpaDoNotSell ?: false,
            coppa = privacy.underAgeOfConsent ?: false,
        )
    }

    /**
     * mainUserId depends on ad tracking. If tracking is limited, it uses the publisher user id, or
     * the internal user id when the publisher id is empty. Otherwise it uses the advertising id.
     * Examples: limited with "" gives the internal id; limited with "p1" gives "p1"; not limited
     * gives the advertising id. ifa is always the advertising id.
     */
    private suspend fun createUser(): UserInfo {
        val renreriaUserId: String = renreriaUserRepository.userId
        // The privacy service is queried again here, separately from createPrivacy, so building
        // one event calls it twice.
        val info = getPrivacyService()()
        val lmt: Boolean = info.isLimitAdTrackingEnabled
        val advertisingId: String = info.id
        val publisherUserId = publisherUserIdFlow.value
        return UserInfo(
            registeredUtcMillis = renreriaUserRepository.registeredUtcMillis,
            mainUserId = if (lmt) (publisherUserId.ifEmpty { renreriaUserId }) else advertisingId,
            ifa = advertisingId,
            publisherUserId = publisherUserId,
            renreriaUserId = renreriaUserId,
        )
    }

    /**
     * Fire-and-forget. The context blocks are built one after another inside the coroutine, and
     * each suspends on its service calls before the event is saved.
     */
    override fun reportAdRequest(placement: AdEventReport, abTestId: Long?) {
        scope.launch {
            val repository = getAdEventRepository()

            val event = AdRequestEvent2(
                publisher = createPublisherInfo(),
                placement = placement,
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(abTestId),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            // Saving comes before enqueueing, so the work is requested only after the event is
            // stored.
            repository.saveAdRequest(event)
            enqueueReportWork()
        }
    }

    /**
     * price goes into priceMicroDollars. After saving, it is also added to the current session's
     * totals.
     */
    override fun reportImpression(price: Long, placement: AdEventReport, abTestId: Long?) {
        scope.launch {
            val repository = getAdEventRepository()
            val event = ImpressionEvent2(
                priceMicroDollars = price,
                publisher = createPublisherInfo(),
                placement = placement,
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(abTestId),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            repository.saveImpression(event)
            // Read fresh from the repository rather than from the cached session info.
            val sessionId = appSessionRepository.currentAppSessionId
            repository.incrementSessionImpressions(sessionId, price)
            enqueueReportWork()
        }
    }

    /**
     * Records three things in order: a session-start event, closure of the previous session if
     * there is one, and a fresh session record for the current session id. The two start-side
     * events carry no A/B test id.
     */
    override fun reportSessionStart() {
        scope.launch {
            val repository = getAdEventRepository()
            val appSessionStartEvent = SessionStartEvent2(
                publisher = createPublisherInfo(),
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(null),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            // The previous session's id and duration let the repository close that session, which
            // it does only if the session is still open.
            repository.saveSessionStart(appSessionStartEvent)
            // close the previous session
            appSessionRepository.previousAppSession?.let { previousSession ->
                repository.closeSessionIfOpen(previousSession.id, previousSession.durationSeconds)
            }
            val sessionId = appSessionRepository.currentAppSessionId
            val sessionEvent = SessionEvent2(
                // a new session starts with zeroed counters
                0L,
                0,
                0L,
                publisher = createPublisherInfo(),
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(null),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            // Same lazy repository instance as the repository value above, keyed here by the
            // current session id.
            getAdEventRepository().saveSessionEvent(sessionId, sessionEvent)
            enqueueReportWork()
        }
    }

    /**
     * Like the other ad reports, it adds latency and price fields to the shared context blocks.
     */
    override fun reportNetworkResponse(latencyMillis: Long, price: Long, placement: AdEventReport, abTestId: Long?) {
        scope.launch {
            val repository = getAdEventRepository()
            val adEvent = NetworkResponseEvent2(
                latencyMillis = latencyMillis,
                priceMicroDollars = price,
                publisher = createPublisherInfo(),
                placement = placement,
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(abTestId),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            repository.saveNetworkResponse(adEvent)
            enqueueReportWork()
        }
    }

    /**
     * Carries the price in micro-dollars. Unlike an impression, it does not update the session
     * totals.
     */
    override fun reportVideoCompletion(price: Long, placement: AdEventReport, abTestId: Long?) {
        scope.launch {
            val repository = getAdEventRepository()
            val adEvent = VideoCompletionEvent2(
                priceMicroDollars = price,
                publisher = createPublisherInfo(),
                placement = placement,
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(abTestId),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            repository.saveVideoCompletion(adEvent)
            enqueueReportWork()
        }
    }

    /**
     * Click events carry only the shared context blocks and the placement.
     */
    override fun reportClick(placement: AdEventReport, abTestId: Long?) {
        scope.launch {
            val repository = getAdEventRepository()
            val adEvent = ClickEvent2(
                publisher = createPublisherInfo(),
                placement = placement,
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(abTestId),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            repository.saveClick(adEvent)
            enqueueReportWork()
        }
    }

    /**
     * Records latency but no price, unlike reportNetworkResponse.
     */
    override fun reportAdResponse(latencyMillis: Long, placement: AdEventReport, abTestId: Long?) {
        scope.launch {
            val repository = getAdEventRepository()
            val adEvent = AdResponseEvent2(
                latencyMillis = latencyMillis,
                publisher = createPublisherInfo(),
                placement = placement,
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(abTestId),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            repository.saveAdResponse(adEvent)
            enqueueReportWork()
        }
    }

    /**
     * Like reportAdRequest, but saved through saveNetworkRequest.
     */
    override fun reportNetworkRequest(placement: AdEventReport, abTestId: Long?) {
        scope.launch {
            val repository = getAdEventRepository()
            val adEvent = NetworkRequestEvent2(
                publisher = createPublisherInfo(),
                placement = placement,
                device = getOrCreateDevice(),
                privacy = createPrivacy(),
                sdk = createSdkInfo(abTestId),
                session = getSessionInfo(),
                user = createUser(),
                country = countryFlow.value,
                createdUtc = utcNowEpochMillis(),
            )
            repository.saveNetworkRequest(adEvent)
            enqueueReportWork()
        }
    }

    /**
     * Asks the worker to send whatever events are stored now.
     */
    override fun flush() = enqueueReportWork()

    /**
     * Gives the lazily resolved repository its declared type, AdEventReporterRepository<Int>.
     */
    private fun getAdEventRepository(): AdEventReporterRepository<Int> = adEventRepositoryLazy

    /**
     * Each access returns the same lazily resolved service, which createPrivacy and createUser
     * then invoke.
     */
    private fun getPrivacyService() = adPrivacyServiceLazy

    /**
     * Returns the single SessionInfo captured on first use.
     */
    private fun getSessionInfo() = currentSessionLazy

    /**
     * Returns the lazily resolved device service; getOrCreateDevice invokes it only until a result
     * is cached.
     */
    private fun getDeviceInfoService() = deviceInfoServiceLazy
}
