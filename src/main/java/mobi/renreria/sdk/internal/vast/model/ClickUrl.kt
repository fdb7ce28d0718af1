/*
 * Holds a click URL, which is required, with an optional id.
 */
package mobi.renreria.sdk.internal.vast.model

class ClickUrl(val id: String?, val url: String)
