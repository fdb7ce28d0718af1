/*
 * Device fields that are embedded as columns into each event row that holds them.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Entity

@Entity
class Device(
    val os: String,
    val osVersion: String,
    val model: String,
    val vendor: String,
)
