package mobi.renreria.sdk.internal.adapter

// Clickable area of an ad:
// - Main: The primary clickable area of the ad
// - Companion: A secondary clickable area, such as a small image or text link
// If an ad only has one clickable area, use ClickType.Main.
enum class ClickType { Main, Companion }
