/*
 * Session id and start time, embedded into event rows.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Session(
    @PrimaryKey val id: String,
    val startedUtcMillis: Long,
)
