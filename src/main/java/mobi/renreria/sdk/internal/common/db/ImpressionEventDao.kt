/*
 * Impression rows are inserted, read back oldest first by id, and deleted by id.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ImpressionEventDao
{
    // Ordering by ascending id returns the earliest inserted row, and the call returns null when
    // the table is empty.
    @Query("SELECT * FROM ImpressionEvent ORDER BY id LIMIT 1")
    suspend fun getLatest(): ImpressionEvent?

    @Insert
    suspend fun insert(impressionEvent: ImpressionEvent)

    @Query("DELETE FROM ImpressionEvent WHERE id = :id")
    suspend fun delete(id: Int)
}
