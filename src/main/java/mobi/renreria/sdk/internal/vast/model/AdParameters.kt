/*
 * Holds raw parameter text with an encoding flag that may be null when no value was given.
 */
package mobi.renreria.sdk.internal.vast.model

class AdParameters(val value: String, val isXmlEncoded: Boolean?)
