/*
 * Room entity with one row per placement, holding ad-show counts and start times for the current
 * day window and the current hour window.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal class AdCap(
  @PrimaryKey val placementId: Int,
  val dayAdsShown: Int = 0,
  val dayStartUtcMillis: Long? = null,
  val hourAdsShown: Int = 0,
  val hourStartUtcMillis: Long? = null,
)
