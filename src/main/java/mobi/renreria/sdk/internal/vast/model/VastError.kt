package mobi.renreria.sdk.internal.vast.model

/**
 * VAST error codes, sent in place of the [ERRORCODE] macro of error URLs.
 */
enum class VastError(val code: Int) {
    /**
     * Only code goes into the error URLs, so renaming an entry changes nothing that is sent.
     */
    XmlParsingError(100),
    UnexpectedAdType(200),
    WrapperError(300),
    WrapperLimitReached(302),
    NoAdsAfterWrapper(303),
    LinearFileNotFound(401),
    SupportedMediaFileNotFound(403),
    MediaFileDisplayError(405),
    CompanionError(600),
    UndefinedError(900),
}
