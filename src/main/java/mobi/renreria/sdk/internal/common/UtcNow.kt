package mobi.renreria.sdk.internal.common

import java.text.SimpleDateFormat

/**
 * A new formatter is built on each call, so callers never share a SimpleDateFormat instance.
 */
private fun dateFormatter(): SimpleDateFormat {
  return AppServiceLocator.createSimpleDateFormat("yyyy-MM-dd")
}

private fun dateTimeFormatter(): SimpleDateFormat {
  return AppServiceLocator.createSimpleDateFormat("yyyy-MM-dd HH:mm:ss")
}

/**
 * Returns a date string formatted for DCR.
 *
 * @return The date string.
 */
internal fun formatToDCRDate(epochMillis: Long): String {
  return dateFormatter().format(epochMillis)
}

/**
 * Returns a date time string formatted for DCR.
 *
 * @return The date time string.
 */
internal fun formatToDCRDateTime(epochMillis: Long): String {
  return dateTimeFormatter().format(epochMillis)
}

/**
 * Returns a date time string formatted for ILRD.
 *
 * @return The date time string.
 */
internal fun formatToILRDDateTime(epochMillis: Long): String {
  // ILRD uses the same format as DCR, so changing one changes both.
  return formatToDCRDateTime(epochMillis)
}

internal fun utcNowEpochMillis(): Long {
  return System.currentTimeMillis()
}
