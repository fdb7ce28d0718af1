/*
 * Lets callers update session activity and the last click type.
 */
package mobi.renreria.sdk.internal.core.contextualsignaling

internal interface MutableSessionState : SessionState {
    override var isActive: Boolean
    override var lastClickType: LastClickType
}
