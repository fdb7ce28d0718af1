/*
 * Exposes an ad's impression data through the single property ilrd.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable

import mobi.renreria.sdk.publisher.RenreriaImpressionData

interface ImpressionDataProvider {
  val ilrd: RenreriaImpressionData
}
