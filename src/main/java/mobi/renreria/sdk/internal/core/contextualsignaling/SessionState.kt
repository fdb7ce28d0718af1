/*
 * Read-only session signals: activity, orientation, last click, session count.
 */
package mobi.renreria.sdk.internal.core.contextualsignaling

internal interface SessionState {
    val isActive: Boolean
    val orientation: String
    val lastClickType: LastClickType
    val numberOfSessions: Int
}
