/*
 * Suspends the caller until the app is in a resumed state.
 */
package mobi.renreria.sdk.internal.common.service

internal interface AppLifecycleService {
	suspend fun awaitAppResume()
}
