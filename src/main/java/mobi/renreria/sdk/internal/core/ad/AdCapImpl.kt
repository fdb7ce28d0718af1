/*
 * Tracks ad show counts stored through the DAO for one placement and turns them into a
 * remaining-cap value. The DAO's flow for the placement is held as a StateFlow. Each non-null row
 * goes through applyAdCap. That method first resets day or hour data whose start time lies in the
 * future. Otherwise it arms one delayed job per window, which resets that window once a full day
 * or hour has passed since its start. remainingFlow maps the same row to the tightest remaining
 * cap. All coroutines share one scope, so destroy stops collection and any pending resets
 * together.
 */
package mobi.renreria.sdk.internal.core.ad

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.db.AdCap
import mobi.renreria.sdk.internal.common.db.AdCapDao
import mobi.renreria.sdk.internal.common.utcNowEpochMillis
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

internal class AdCapImpl(
    private val placementId: Int,
    private val dayCap: Int?,
    private val hourCap: Int?,
    private val adCapDao: AdCapDao = AppServiceLocator.renreriaDb.adCapDao(),

) : AdCapManager {

    /**
     * The Main dispatcher keeps the mutable start and job fields below on one thread, since they
     * are touched only from coroutines in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds the day start that the current reset job was armed for. Each new row is compared
     * against it so an unchanged start does not restart the timer.
     */
    private var dayStartMillis: Long? = null
    private var dayResetJob: Job? = null
    private var hourStartMillis: Long? = null
    private var hourResetJob: Job? = null

    /**
     * Starts eagerly with a null initial value, so null means no row has been read yet. The init
     * block skips it with filterNotNull.
     */
    private val adCapFlow = adCapDao.getAsFlow(placementId)
        .stateIn(scope, SharingStarted.Eagerly, null)

    init {
        adCapFlow.filterNotNull()
            .onEach { applyAdCap(it) }.launchIn(scope)
    }

    /**
     * Example: dayCap 10, hourCap 3, dayAdsShown 4 and hourAdsShown 3 give 6 and 0, so the flow
     * emits 0.
     */
    override val remainingFlow: StateFlow<Int?> = adCapFlow.map { value ->
        val dayAdsShown = value?.dayAdsShown ?: 0
        val hourAdsShown = value?.hourAdsShown ?: 0
        calculateRemainingAdCap(dayAdsShown = dayAdsShown, hourAdsShown = hourAdsShown)

    }.stateIn(scope, SharingStarted.Eagerly, 0)

    /**
     * Cancels the job if there is one and always yields null, so callers can cancel and clear the
     * field in one assignment.
     */
    private fun Job?.reset(): Job? = this?.run {
        cancel()
        null
    }

    override fun destroy() = scope.cancel()

    /**
     * The write runs asynchronously. remainingFlow changes only once the DAO flow emits the
     * updated row.
     */
    override fun incrementAdShowCount() {
        scope.launch { adCapDao.incrementAdShowCountAndTrySetDayHourStartTime(placementId, utcNowEpochMillis()) }
    }

    /**
     * Every row emission calls this, so it reschedules only when the stored start differs from the
     * armed one. Example: start 10:00 and now 10:20 give a 40-minute delay. A start more than an
     * hour old gives a negative value, which is clamped to 0, so the reset runs at once.
     */
    private fun scheduleHourReset(utcNowMillis: Long, hourStartUtcMillis: Long) {
        if (hourStartMillis == null || hourStartMillis != hourStartUtcMillis) {
            hourResetJob = hourResetJob.reset()
            hourStartMillis = hourStartUtcMillis
            val millisToNextHourStart = 1.hours.inWholeMilliseconds - (utcNowMillis - hourStartUtcMillis)
            hourResetJob = scope.launch {
                delay(millisToNextHourStart.coerceAtLeast(0))
                adCapDao.resetHourData(placementId)
            }
        }
    }

    /**
     * Day counterpart of scheduleHourReset with a 24-hour window. Example: start 08:00 and now
     * 20:00 give a 12-hour delay.
     */
    private fun scheduleDayReset(utcNowMillis: Long, dayStartUtcMillis: Long) {
        if (dayStartMillis == null || dayStartMillis != dayStartUtcMillis) {
            dayResetJob = dayResetJob.reset()
            dayStartMillis = dayStartUtcMillis
            val millisToNextDayStart = 1.days.inWholeMilliseconds - (utcNowMillis - dayStartUtcMillis)
            dayResetJob = scope.launch {
                delay(millisToNextDayStart.coerceAtLeast(0))
                adCapDao.resetDayData(placementId)
            }
        }
    }

    /**
     * A start later than now counts as invalid. A true result makes applyAdCap arm no timer from
     * this row.
     */
    private fun resetIfTimeInvalid(
        utcNowMillis: Long,
        dayStartUtcMillis: Long?,
        hourStartUtcMillis: Long?
    ): Boolean {
        val isDayTimeInvalid = dayStartUtcMillis != null && dayStartUtcMillis > utcNowMillis
        val isHourTimeInvalid = hourStartUtcMillis != null && hourStartUtcMillis > utcNowMillis
        scope.launch {
            when {
                // The combined case comes first because when picks the first match. If neither
                // time is invalid, no branch runs.
                isDayTimeInvalid && isHourTimeInvalid -> adCapDao.resetDayAndHourData(placementId)
                isDayTimeInvalid -> adCapDao.resetDayData(placementId)
                isHourTimeInvalid -> adCapDao.resetHourData(placementId)
            }
        }

        return isDayTimeInvalid || isHourTimeInvalid
    }

    /**
     * The invalid-time check must come first so that no timer is ever armed from a future start.
     */
    private fun applyAdCap(adCap: AdCap) {
        val utcNowMillis = utcNowEpochMillis()
        if (resetIfTimeInvalid(
                utcNowMillis = utcNowMillis,
                dayStartUtcMillis = adCap.dayStartUtcMillis,
                hourStartUtcMillis = adCap.hourStartUtcMillis
            )
        ) return
        val dayStartUtcMillis = adCap.dayStartUtcMillis
        if (dayStartUtcMillis != null) {
            scheduleDayReset(utcNowMillis, dayStartUtcMillis)
        } else {
            dayResetJob = dayResetJob.reset()
            dayStartMillis = null
        }
        val hourStartUtcMillis = adCap.hourStartUtcMillis
        if (hourStartUtcMillis != null) {
            scheduleHourReset(utcNowMillis, hourStartUtcMillis)
        } else {
            hourResetJob = hourResetJob.reset()
            hourStartMillis = null
        }

    }

    /**
     * A null cap puts no limit on its window, and the result is null only when both caps are null.
     * Example: dayCap null, hourCap 5 and hourAdsShown 7 give 0 rather than -2.
     */
    private fun calculateRemainingAdCap(
        dayAdsShown: Int,
        hourAdsShown: Int,
    ): Int? {
        val dayCapRemaining = ((dayCap ?: 0) - dayAdsShown).coerceAtLeast(0)
        val hourCapRemaining = ((hourCap ?: 0) - hourAdsShown).coerceAtLeast(0)
        return when {
            hourCap != null && dayCap != null -> minOf(dayCapRemaining, hourCapRemaining)
            dayCap != null -> dayCapRemaining
            hourCap != null -> hourCapRemaining
            else -> null
        }
    }
}
