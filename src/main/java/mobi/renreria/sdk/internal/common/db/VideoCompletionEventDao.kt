/*
 * Room access for stored video completion events: insert, fetch the newest, and delete one by its
 * id.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface VideoCompletionEventDao {

    /**
     * REPLACE overwrites a row sharing the key; an event with id 0 instead gets a fresh key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(videoCompletionEvent: VideoCompletionEvent)

    @Query("DELETE FROM videoCompletionEvent WHERE sequential_insert_id = :id")
    suspend fun delete(id: Int)

    /**
     * Newest row by insertion order, since sequential_insert_id only grows; null when empty.
     */
    @Query("SELECT * FROM videoCompletionEvent ORDER BY sequential_insert_id DESC LIMIT 1")
    suspend fun getLatest(): VideoCompletionEvent?
}
