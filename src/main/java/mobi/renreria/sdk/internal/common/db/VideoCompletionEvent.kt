/*
 * Room entity for one video completion, flattening publisher, placement, device, privacy, SDK,
 * session and user data into one row.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Embedded column names must not clash across classes; the default id of 0 lets Room assign the
 * next key on insert.
 */
@Entity(tableName = "videoCompletionEvent")
internal class VideoCompletionEvent(

    @ColumnInfo(name = "price_micro_dollars")
    val priceMicroDollars: Long,

    @Embedded
    val publisher: Publisher,

    @Embedded
    val placement: Placement,

    @Embedded
    val device: Device,

    @Embedded
    val privacy: Privacy,

    @Embedded
    val sdk: Sdk,

    @Embedded
    val session: Session,

    @Embedded
    val user: User,

    @ColumnInfo(name="country")
    val country: String,

    @ColumnInfo(name = "created_utc_ms")
    val createdUtc: Long,

    // sequential ID for db
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name="sequential_insert_id")
    val id: Int = 0
)
