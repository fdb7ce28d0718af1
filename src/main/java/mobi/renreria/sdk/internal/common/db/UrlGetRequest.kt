/*
 * Stores a URL to be fetched later, keyed by a generated id.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class UrlGetRequest(
    val url: String,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
