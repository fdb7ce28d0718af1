/*
 * Lets a caller ask whether an ad may be loaded right now.
 */
package mobi.renreria.sdk.internal.adapter

interface AdLoadOperationAvailability {
    val isAdLoadOperationAvailable: Boolean
}
