package mobi.renreria.sdk.publisher

/**
 * Default for suspending banner refresh while the view is not visible; true means refresh pauses
 * unless a caller opts out.
 */
private const val DEFAULT_SUSPEND_REFRESH_WHEN_INVISIBLE = true
