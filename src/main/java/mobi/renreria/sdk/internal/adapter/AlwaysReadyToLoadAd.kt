/*
 * Availability that reports loading as allowed on every check, as a constant true.
 */
package mobi.renreria.sdk.internal.adapter

object AlwaysReadyToLoadAd : AdLoadOperationAvailability {
    override val isAdLoadOperationAvailable = true
}
