/*
 * Error value whose defaults give a General error with an empty description.
 */
package mobi.renreria.sdk.internal.adapter

data class RenreriaAdError(
    val code: AdErrorType = AdErrorType.General,
    val description: String = ""
)
