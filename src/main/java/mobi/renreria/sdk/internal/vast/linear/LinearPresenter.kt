/*
 * Declares the show and hide pair that a linear presenter implements.
 */
package mobi.renreria.sdk.internal.vast.linear

internal interface LinearPresenter {

    fun show()

    fun hide()
}
