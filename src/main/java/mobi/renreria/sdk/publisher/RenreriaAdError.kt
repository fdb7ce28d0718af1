/*
 * Carries an ad error's description; errors with equal descriptions compare equal.
 */
package mobi.renreria.sdk.publisher

data class RenreriaAdError(val description: String)
