/*
 * Returns Renreria.publisherUserId as a StateFlow whose value may be null.
 */
package mobi.renreria.sdk.publisher

import kotlinx.coroutines.flow.StateFlow

internal object RenreriaCreateBanner5 : () -> StateFlow<String?> { override fun invoke() = Renreria.publisherUserId }
