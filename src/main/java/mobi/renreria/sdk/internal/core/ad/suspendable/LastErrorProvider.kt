/*
 * Exposes the most recent ad error as a StateFlow whose value is nullable.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import kotlinx.coroutines.flow.StateFlow

import mobi.renreria.sdk.internal.adapter.RenreriaAdError

interface LastErrorProvider {
  val lastErrorEvent: StateFlow<RenreriaAdError?>

}
