/*
 * Sessions are created once, then accumulate impressions, get closed with a duration, and are
 * finally read and deleted by id.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The insert ignores conflicts, so inserting an id that already exists keeps the stored row and
 * its counters unchanged.
 */
@Dao
interface SessionEventDao
{
    // Returns the closed session with the smallest createdUtc, or null when no session is closed.
    @Query("SELECT * FROM SessionEvent WHERE isClosed = 1 ORDER BY createdUtc LIMIT 1")
    suspend fun getLatestClosedSession(): SessionEvent?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun createSessionIfNotExist(sessionEvent: SessionEvent)

    @Query("DELETE FROM SessionEvent WHERE id = :sessionId")
    suspend fun deleteSession(sessionId: String)

    // Sets the duration and marks the row closed for the matching id. An unknown id updates
    // nothing.
    @Query("UPDATE SessionEvent SET sessionDurationSeconds = :durationSeconds, isClosed = 1 WHERE id = :sessionId")
    suspend fun closeSessionIfOpen(sessionId: String, durationSeconds: Long)

    // Adds in SQL, for example totals of 2 impressions and 3000 micro-dollars plus 500 become 3
    // and 3500.
    @Query("UPDATE SessionEvent SET totalCpmMicroDollars = totalCpmMicroDollars + :cpmMicroDollars, totalImpressions = totalImpressions + 1 WHERE id = :sessionId")
    suspend fun incrementSessionImpressions(sessionId: String, cpmMicroDollars: Long)
}
