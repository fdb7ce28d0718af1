package mobi.renreria.sdk.internal.common.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

internal object AndroidAppLifecycleService : AppLifecycleService {

    /**
     * This flow is the dispatch & latest state store for our app lifecycle service.
     */
    private val isResumed = MutableStateFlow(false)

    /**
     * A [LifecycleObserver] that allows us to keep track of whether the app is in the foreground.
     */
    @Suppress("UNUSED")
    private val processLifecycleObserver = object : LifecycleObserver {

        /**
         * Called when App enters foreground.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onEnterForeground() {
            // ON_START of the process lifecycle means at least one activity is visible, so the app
            // counts as foregrounded.
            isResumed.value = true
        }

        /**
         * Called when App enters background.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onEnterBackground() {
            isResumed.value = false
        }
    }

    /**
     * Observe App process lifecycle, so we know when this app session is ended in [processLifecycleObserver]
     */
    init {
        // ProcessLifecycleOwner dispatches events on the main thread, so this object must first be
        // touched there for addObserver to work.
        with(ProcessLifecycleOwner.get()) {
            lifecycle.addObserver(processLifecycleObserver)
        }
    }

    /**
     * We observe the underlying [isResumed] [Flow] to await state change to "true" once
     * we read the current value.
     */
    override suspend fun awaitAppResume() {
        // Returns at once if already resumed; otherwise suspends until the next foreground
        // transition.
        isResumed.first { it }
    }
}
