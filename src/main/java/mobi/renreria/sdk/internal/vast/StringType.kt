package mobi.renreria.sdk.internal.vast

import io.ktor.client.call.TypeBase

/**
 * Type token so ktor can deserialize a response body as a String.
 */
class StringType : TypeBase<String>()
