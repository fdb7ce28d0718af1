/*
 * Pairs an optional ad id and sequence with exactly one content body, either inline or wrapper.
 */
package mobi.renreria.sdk.internal.vast.model

class Ad2(val id: String?, val sequence: Int?, val child: AdContent)
