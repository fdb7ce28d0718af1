/*
 * Inserts ad request events, deletes one by id, and returns the row with the highest id, or null
 * when the table is empty.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
internal interface AdRequestEventDao {
  @Insert
  suspend fun insert(adRequestEvent: AdRequestEvent)

  @Query("DELETE FROM AdRequestEvent WHERE id = :id")
  suspend fun delete(id: Int)

  @Query(
    "SELECT * FROM AdRequestEvent WHERE id = (SELECT MAX(id) FROM AdRequestEvent LIMIT 1)")
  suspend fun getLatest(): AdRequestEvent?
}
