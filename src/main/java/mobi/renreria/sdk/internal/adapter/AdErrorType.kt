/*
 * Two error kinds; RenreriaAdError uses General unless a code is given.
 */
package mobi.renreria.sdk.internal.adapter

enum class AdErrorType { Timeout, General }
