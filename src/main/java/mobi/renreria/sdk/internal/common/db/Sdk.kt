/*
 * SDK version and abId, embedded as columns into event rows.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Entity

@Entity
class Sdk(
    val version: String,
    val abId: String,
)
