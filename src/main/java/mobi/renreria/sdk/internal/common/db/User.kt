/*
 * Plain value holder with Room column names, embedded into an entity rather than stored in a table
 * of its own.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.ColumnInfo

class User(
    @ColumnInfo(name = "registered_utc_ms")
    val registeredUtcMillis: Long,

    @ColumnInfo(name = "main_user_id")
    val mainUserId: String,

    @ColumnInfo(name = "ifa")
    val ifa: String,

    @ColumnInfo(name = "publisher_user_id")
    val publisherUserId: String,

    @ColumnInfo(name = "renreria_user_id")
    val renreriaUserId: String
)
