/*
 * Callback pair that receives impression data when an ad loads and when it shows.
 */
package mobi.renreria.sdk.publisher

interface RenreriaILRDListener {
    fun onRenreriaILRDImpressionLoad(impressionData: RenreriaImpressionData)
    fun onRenreriaILRDImpressionShow(impressionData: RenreriaImpressionData)
}
