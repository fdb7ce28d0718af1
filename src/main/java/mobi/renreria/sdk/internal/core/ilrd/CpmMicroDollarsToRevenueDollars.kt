package mobi.renreria.sdk.internal.core.ilrd

/**
 * Turns a CPM price in micro-dollars into the revenue in dollars for one impression (divides by
 * 10^9: 10^6 micro-dollars a dollar, 1000 impressions a CPM); null stays null.
 */
fun Long?.cpmMicroDollarsToRevenueDollars(): Double? {
    // A null input stays null, so callers can pass optional fields through unchanged.
    if (this == null) return null

    // Divides by 10^9; for example, 2_500_000_000 gives 2.5.
    return this.toDouble() / 1_000_000_000.0
}
