package mobi.renreria.sdk.internal.core.ad.source.bid

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.PersistentHttpRequest

/**
 * Sends a request to the bid's billing URL, if there is one.
 */
internal fun sendBurl(
    burl: String?,
    persistentHttpRequest: PersistentHttpRequest = AppServiceLocator.persistentHttpRequest
) = burl?.let { persistentHttpRequest.send(it) }
