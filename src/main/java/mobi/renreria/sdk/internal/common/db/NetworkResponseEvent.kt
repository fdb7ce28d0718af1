/*
 * Room entity for one network response, recording its latency in milliseconds and its price in
 * micro-dollars along with the shared embedded context columns.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is 0 until Room assigns a generated key on insert.
 */
@Entity
class NetworkResponseEvent(
    val latencyMillis: Long,
    val priceMicroDollars: Long,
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
