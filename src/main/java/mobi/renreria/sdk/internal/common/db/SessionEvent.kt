/*
 * Room row for a running session, keyed by the caller-supplied session id and accumulating
 * impression totals until it is closed.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isClosed starts false, and the DAO's close query flips it and writes the duration.
 */
@Entity
class SessionEvent(
    @PrimaryKey val id: String,
    val sessionDurationSeconds: Long,
    val totalImpressions: Int,
    val totalCpmMicroDollars: Long,
    @Embedded val publisher: Publisher,
    @Embedded val device: Device,
    @Embedded val privacy: Privacy,
    @Embedded val sdk: Sdk,
    @Embedded val session: Session,
    @Embedded val user: User,
    val country: String,
    val createdUtc: Long,
    val isClosed: Boolean = false,
)
