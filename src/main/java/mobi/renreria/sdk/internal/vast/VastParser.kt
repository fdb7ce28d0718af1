package mobi.renreria.sdk.internal.vast

import mobi.renreria.sdk.internal.common.Result
import mobi.renreria.sdk.internal.vast.model.Vast

/**
 * Failures come back as an error message inside Result rather than as a thrown exception.
 */
internal interface VastParser {
    /**
     * Parse a VAST XML string into a structured Vast response.
     * @param vastXml The VAST XML string to parse
     * @return Result containing either the parsed Vast or an error message
     */
    suspend fun parseVast(vastXml: String): Result<Vast, String>
}
