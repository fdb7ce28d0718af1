package mobi.renreria.sdk.internal.core.ad.source

import mobi.renreria.sdk.internal.adapter.ClickType
import mobi.renreria.sdk.internal.core.contextualsignaling.LastClickType

/**
 * Maps a [ClickType] to the [LastClickType] signal value.
 * A null or any other [ClickType] maps to [LastClickType.NoClick].
 */
internal object ClickTypeMapper {
    /**
     * Main maps to ClickThrough and Companion to CompanionClickThrough; a null type gives NoClick.
     */
    fun toLastClickType(type: ClickType?): LastClickType = when (type) {
        ClickType.Main -> LastClickType.ClickThrough
        ClickType.Companion -> LastClickType.CompanionClickThrough
        else -> LastClickType.NoClick
    }
}
