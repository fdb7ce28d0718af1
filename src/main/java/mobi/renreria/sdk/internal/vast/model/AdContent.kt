/*
 * Sealed, so an ad body is always one of these two cases and a when over it needs no else branch.
 */
package mobi.renreria.sdk.internal.vast.model

sealed class AdContent {
    class InlineContent(val inline: InLine): AdContent()
    class WrapperContent(val wrapper: Wrapper): AdContent()
}
