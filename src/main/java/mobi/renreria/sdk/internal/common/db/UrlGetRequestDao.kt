/*
 * Room data access for the urlGetRequest table: insert, delete, and fetch the newest row.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface UrlGetRequestDao {

    /**
     * A conflicting insert is silently dropped, keeping the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(url: UrlGetRequest)

    @Delete
    suspend fun delete(urlGetRequest: UrlGetRequest)

    @Query("SELECT * FROM urlGetRequest ORDER BY sequential_insert_id DESC LIMIT 1")
    suspend fun getLatest(): UrlGetRequest?
}
