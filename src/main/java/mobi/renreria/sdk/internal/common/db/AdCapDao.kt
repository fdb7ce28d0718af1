/*
 * Room access to the per-placement AdCap rows: read once, observe as a Flow, replace the whole
 * row, or clear the day or hour window back to zero and null. The increment method reads the
 * stored row, decides for each window separately whether to extend it or restart it at the given
 * time, and writes the combined result back through insertOrUpdate.
 */
package mobi.renreria.sdk.internal.common.db

import android.text.format.DateUtils.DAY_IN_MILLIS
import android.text.format.DateUtils.HOUR_IN_MILLIS
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
internal interface AdCapDao {
  @Query("SELECT * FROM AdCap WHERE placementId = :placementId")
  suspend fun get(placementId: Int): AdCap?

  @Query("SELECT * FROM AdCap WHERE placementId = :placementId")
  fun getAsFlow(placementId: Int): Flow<AdCap?>

  /**
   * REPLACE overwrites any existing row with the same placementId, so each placement keeps at most
   * one row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrUpdate(adCap: AdCap)

  @Query("UPDATE AdCap SET dayAdsShown = 0, dayStartUtcMillis = null WHERE placementId = :placementId")
  suspend fun resetDayData(placementId: Int)

  @Query("UPDATE AdCap SET hourAdsShown = 0, hourStartUtcMillis = null WHERE placementId = :placementId")
  suspend fun resetHourData(placementId: Int)

  suspend fun resetDayAndHourData(placementId: Int) {
    resetDayData(placementId)
    resetHourData(placementId)
  }

  suspend fun incrementAdShowCountAndTrySetDayHourStartTime(
      placementId: Int,
      utcNowMillis: Long) {
    get(placementId).apply {
      val newDayStartTimeMillis: Long?
      val newDayAdsShown: Int
      // The day window is kept only if its start is not in the future and at most DAY_IN_MILLIS
      // before now. For example, a window started 23 h ago counts up by one, while one started 25
      // h ago, a null start or a missing row restarts at now with a count of 1.
      if (this?.dayStartUtcMillis != null &&
          this.dayStartUtcMillis <= utcNowMillis &&
          utcNowMillis - this.dayStartUtcMillis <= DAY_IN_MILLIS) {
        newDayStartTimeMillis = this.dayStartUtcMillis
        newDayAdsShown = this.dayAdsShown + 1
      } else {
        newDayStartTimeMillis = utcNowMillis
        newDayAdsShown = 1
      }
      val newHourStartTimeMillis: Long?
      val newHourAdsShown: Int
      // Same rule as for the day window, but using HOUR_IN_MILLIS; the result does not depend on
      // the day outcome.
      if (this?.hourStartUtcMillis != null &&
          this.hourStartUtcMillis <= utcNowMillis &&
          utcNowMillis - this.hourStartUtcMillis <= HOUR_IN_MILLIS) {
        newHourStartTimeMillis = this.hourStartUtcMillis
        newHourAdsShown = this.hourAdsShown + 1
      } else {
        newHourStartTimeMillis = utcNowMillis
        newHourAdsShown = 1
      }
      AdCap(
          placementId = placementId,
          dayAdsShown = newDayAdsShown,
          dayStartUtcMillis = newDayStartTimeMillis,
          hourAdsShown = newHourAdsShown,
          hourStartUtcMillis = newHourStartTimeMillis)
        .let { insertOrUpdate(it) }
    }
  }
}
