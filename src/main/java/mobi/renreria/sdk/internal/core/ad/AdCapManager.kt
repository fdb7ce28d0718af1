package mobi.renreria.sdk.internal.core.ad

import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.internal.common.Destroyable

/**
 * Manage the day and hour ad cap for a single placement.
 *
 * Stored day or hour data whose start time is later than the current time is reset,
 * e.g. after the system clock was moved back.
 */
interface AdCapManager : Destroyable {

    /**
     * Get the remaining ad show cap from the day and hour cap
     * @return null - ad cap has not been set
     */
    val remainingFlow: StateFlow<Int?>

    /**
     * The write is asynchronous, so remainingFlow updates only after the store emits again.
     */
    fun incrementAdShowCount()
}
