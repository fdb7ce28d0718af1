/*
 * Holds one process-wide flag that starts false; @JvmStatic exposes it to Java as a static.
 */
package mobi.renreria.sdk.internal.common

internal object UnityEnvironment {
  @JvmStatic
  var isUnityEnvironment = false
}
