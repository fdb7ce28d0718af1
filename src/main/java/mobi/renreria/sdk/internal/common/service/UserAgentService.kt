package mobi.renreria.sdk.internal.common.service

/**
 * Supplies the User-Agent header value; not suspending, so it can run inside client setup.
 */
internal interface UserAgentService {
    /**
     * Returns a non-null String; an implementation without a value gives empty text.
     */
    operator fun invoke(): String
}
