/*
 * Lowercases text with the locale-independent root locale, and hashes a string's UTF-8 bytes with
 * MD5, returning the digest as hex through toHex.
 */
package mobi.renreria.sdk.internal.common

import java.security.MessageDigest
import java.util.Locale

internal fun String.lowercase(): String {
  return toLowerCase(Locale.ROOT)
}

internal fun String.toMD5(): String {
  val bytes = MessageDigest
    .getInstance("MD5")
    .digest(this.toByteArray())
  return bytes.toHex()
}
