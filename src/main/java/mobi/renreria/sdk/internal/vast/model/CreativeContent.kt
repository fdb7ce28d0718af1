/*
 * Sealed, so a creative body is either one Linear or a list of companions, and that list may be
 * empty.
 */
package mobi.renreria.sdk.internal.vast.model

/**
 * @see Creative
 */
sealed class CreativeContent {
    class LinearContent(val linear: Linear) : CreativeContent()
    class CompanionContent(val companions: List<Companion>) : CreativeContent()
}
