/*
 * Holds the name and version of an ad system, each of which may be null.
 */
package mobi.renreria.sdk.internal.vast.model

class AdSystem(val name: String?, val version: String?)
