/*
 * Room entity marking a session start, which carries the shared embedded context columns.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0, so Room generates the key.
 */
@Entity
class SessionStartEvent(
    @Embedded val publisher: Publisher,
    @Embedded val device: Device,
    @Embedded val privacy: Privacy,
    @Embedded val sdk: Sdk,
    @Embedded val session: Session,
    @Embedded val user: User,
    val country: String,
    val createdUtc: Long,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
