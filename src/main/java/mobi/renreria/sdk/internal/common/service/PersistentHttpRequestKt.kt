@file:JvmName("PersistentHttpRequestKt")

package mobi.renreria.sdk.internal.common.service

private const val URL = "url"

/**
 * Retry and timeout limits for the URL worker.
 */
private const val WORKER_MAXIMUM_ATTEMPT = 5

private const val TIMEOUT_MILLIS = 5000L
