/*
 * Inserts ad response events, deletes one by id, and returns the row with the highest id, or null
 * when the table is empty.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
internal interface AdResponseEventDao {
  @Insert
  suspend fun insert(adResponseEvent: AdResponseEvent)

  @Query("DELETE FROM AdResponseEvent WHERE id = :id")
  suspend fun delete(id: Int)

  @Query(
      "SELECT * FROM AdResponseEvent WHERE id = (SELECT MAX(id) FROM AdResponseEvent LIMIT 1)")
  suspend fun getLatest(): AdResponseEvent?
}
