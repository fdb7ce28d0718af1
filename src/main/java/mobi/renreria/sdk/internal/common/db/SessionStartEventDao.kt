/*
 * Session start rows are queued by id: insert, read the lowest, delete.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SessionStartEventDao
{
    // Lowest id first, which gives insertion order, or null when empty.
    @Query("SELECT * FROM SessionStartEvent ORDER BY id LIMIT 1")
    suspend fun getLatest(): SessionStartEvent?

    @Insert
    suspend fun insert(sessionStartEvent: SessionStartEvent)

    @Query("DELETE FROM SessionStartEvent WHERE id = :id")
    suspend fun delete(id: Int)
}
