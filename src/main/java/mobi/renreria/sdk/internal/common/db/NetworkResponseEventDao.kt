/*
 * Network response rows are read oldest first by id and deleted by id.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NetworkResponseEventDao
{
    // Returns the row with the lowest id, or null when the table is empty.
    @Query("SELECT * FROM NetworkResponseEvent ORDER BY id LIMIT 1")
    suspend fun getLatest(): NetworkResponseEvent?

    @Insert
    suspend fun insert(networkResponseEvent: NetworkResponseEvent)

    // After this call, the next getLatest returns the following row.
    @Query("DELETE FROM NetworkResponseEvent WHERE id = :id")
    suspend fun delete(id: Int)
}
