package mobi.renreria.sdk.internal.core.ilrd

/**
 * Divides the value by 10^9; null stays null.
 */
fun Long?.nanosToSeconds(): Double? {
    // A null input stays null, so callers can pass optional fields through unchanged.
    if (this == null) return null

    // Divides by 10^9; for example, 2_500_000_000 gives 2.5.
    val seconds = this.toDouble() / 1_000_000_000.0

    return seconds
}
