/*
 * Room entity for one network request, which carries the shared publisher, placement, device,
 * privacy, SDK, session and user columns.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leave id at 0 when you build an instance, because Room generates the real key.
 */
@Entity
class NetworkRequestEvent(
    @Embedded val publisher: Publisher,
    @Embedded val placement: Placement,
    @Embedded val device: Device,
    @Embedded val privacy: Privacy,
    @Embedded val sdk: Sdk,
    @Embedded val session: Session,
    @Embedded val user: User,
    val country: String,
    val createdUtc: Long,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
