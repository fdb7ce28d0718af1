/*
 * Carries an ad's network name as a data class compared by value.
 */
package mobi.renreria.sdk.publisher

data class RenreriaAd(val networkName: String)
