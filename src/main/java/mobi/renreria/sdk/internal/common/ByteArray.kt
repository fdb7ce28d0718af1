/*
 * Encodes bytes as uppercase hex, two characters per byte: 0x3A becomes "3A".
 */
package mobi.renreria.sdk.internal.common

private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()

internal fun ByteArray.toHex(): String {
    val hexChars = CharArray(size * 2)
    for (i in indices) {
        // Masking with 0xFF undoes sign extension, so byte -1 gives 255 and "FF".
        val v = this[i].toInt() and 0xFF
        hexChars[i * 2] = HEX_ARRAY[v ushr 4]
        hexChars[i * 2 + 1] = HEX_ARRAY[v and 0x0F]
    }
    return String(hexChars)
}
