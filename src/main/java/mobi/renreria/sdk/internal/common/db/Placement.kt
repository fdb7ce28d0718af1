/*
 * Placement data embedded into event rows, which holds an optional nested network description.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Placement(
    @PrimaryKey val id: Int,
    val adUnitId: String?,
    @Embedded val network: Network?
) {
    /**
     * A null network is stored as null in all of its columns.
     */
    @Entity
    class Network(
        @PrimaryKey val serializedName: String,
        val isBidNetwork: Boolean,
        val version: String
    )
}
