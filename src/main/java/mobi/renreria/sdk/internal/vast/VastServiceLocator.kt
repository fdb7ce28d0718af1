/*
 * Holds lazily created VAST services and builds ad loaders from them plus app-wide services taken
 * from AppServiceLocator. The tracker, parser and media repository are each created on first
 * access and then shared by every loader, while each createAdLoader call builds a fresh loader.
 */
package mobi.renreria.sdk.internal.vast

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.service.ScreenService

internal object VastServiceLocator {

    val vastTracker: VastTracker by lazy {
        VastTrackerImpl()
    }

    private val vastParser: VastParser by lazy { createVastParser() }

    /**
     * First access reads appContext and httpClient from AppServiceLocator, so those must be ready
     * by then.
     */
    val vastMediaRepository: VastMediaRepository by lazy {
        VastMediaRepositoryFactory.create(
            appContext = AppServiceLocator.appContext,
            httpClient = AppServiceLocator.httpClient
        )
    }

    /**
     * The ScreenService is supplied per call and is not stored here.
     */
    fun createAdLoader(screenService: ScreenService): VastAdLoader {
        return VastAdLoaderFactory.create(
            vastParser = vastParser,
            vastMediaRepository = vastMediaRepository,
            vastTracker = vastTracker,
            connectionStatusService = AppServiceLocator.connectionStatusService,
            httpClient = AppServiceLocator.httpClient,
            screenService = screenService
        )
    }
}
