package mobi.renreria.sdk.internal.core.contextualsignaling

/**
 * Kind of the most recent click, each with an integer code.
 */
internal enum class LastClickType(val value: Int) {
    NoClick(0),
    ClickThrough(1),
    CompanionClickThrough(2)
}
