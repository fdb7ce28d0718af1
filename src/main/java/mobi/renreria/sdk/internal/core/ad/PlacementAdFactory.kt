package mobi.renreria.sdk.internal.core.ad

import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.db.AdCapDao

/**
 * Creates an [AdCapManager] for [placementId].
 *
 * @param dayCap The ad cap in a day
 * @param hourCap The ad cap in an hour
 */
internal fun createAdCap(
	placementId: Int,
	dayCap: Int?,
	hourCap: Int?,
	adCapDao: AdCapDao = AppServiceLocator.renreriaDb.adCapDao()
): AdCapManager = AdCapImpl(
    placementId = placementId,
    dayCap = dayCap,
    hourCap = hourCap,
    adCapDao = adCapDao
)
