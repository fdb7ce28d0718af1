/*
 * Holds the pricing model and currency as optional strings, with no parsing applied.
 */
package mobi.renreria.sdk.internal.vast.model

class Pricing(val model: String?, val currency: String?)
