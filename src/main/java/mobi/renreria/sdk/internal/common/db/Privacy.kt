/*
 * Four privacy flags embedded as boolean columns into event rows.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Entity

@Entity
class Privacy(
    val lat: Boolean,
    val gdpr: Boolean,
    val ccpa: Boolean,
    val coppa: Boolean,
)
