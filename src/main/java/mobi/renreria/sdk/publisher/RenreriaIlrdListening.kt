/*
 * Forwards impression load and show events from an impression data source to a publisher listener.
 */
package mobi.renreria.sdk.publisher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.core.ilrd.ImpressionDataSource

/**
 * Both coroutines are children of this scope, so cancelling the scope stops forwarding.
 */
internal fun CoroutineScope.observeIlrd(ilrd: ImpressionDataSource, listener: RenreriaILRDListener) {
    launch {
        ilrd.loadEvents.collect {
            listener.onRenreriaILRDImpressionLoad(it)
        }
    }
    // Each flow gets its own coroutine, because collect suspends until its flow ends and would
    // otherwise delay show events.
    launch {
        ilrd.showEvents.collect {
            listener.onRenreriaILRDImpressionShow(it)
        }
    }
}
