/*
 * Click rows are used as a queue: insert each click, read the row with the lowest id, then delete
 * it by that id.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ClickEventDao
{
    @Query("SELECT * FROM ClickEvent ORDER BY id LIMIT 1")
    suspend fun getLatest(): ClickEvent?

    @Insert
    suspend fun insert(clickEvent: ClickEvent)

    @Query("DELETE FROM ClickEvent WHERE id = :id")
    suspend fun delete(id: Int)
}
