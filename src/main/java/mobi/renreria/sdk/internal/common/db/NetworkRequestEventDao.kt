/*
 * Network request rows are read one at a time by lowest id and then deleted.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface NetworkRequestEventDao
{
    // Returns the lowest id, which is the earliest inserted row, or null if there are none.
    @Query("SELECT * FROM NetworkRequestEvent ORDER BY id LIMIT 1")
    suspend fun getLatest(): NetworkRequestEvent?

    @Insert
    suspend fun insert(networkRequestEvent: NetworkRequestEvent)

    // Deleting an unknown id changes no rows.
    @Query("DELETE FROM NetworkRequestEvent WHERE id = :id")
    suspend fun delete(id: Int)
}
