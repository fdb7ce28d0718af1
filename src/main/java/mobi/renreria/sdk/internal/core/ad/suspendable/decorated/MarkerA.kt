/*
 * Declares an empty internal class with no members, state or behavior.
 */
package mobi.renreria.sdk.internal.core.ad.suspendable.decorated

internal class MarkerA
