package mobi.renreria.sdk.internal.core.reporting.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class EventType {
    /**
     * Ad impression event
     */
    @SerialName("IMPRESSION")
    Impression,
    /**
     * Ad request event
     */
    @SerialName("ADREQUEST")
    AdRequest,
    /**
     * Ad response event
     */
    @SerialName("ADRESPONSE")
    AdResponse,
    /**
     * Ad click event
     */
    @SerialName("CLICK")
    Click,
    /**
     * Network call request event
     */
    @SerialName("NETREQUEST")
    NetworkRequest,
    /**
     * Network call response event
     */
    @SerialName("NETRESPONSE")
    NetworkResponse,
    /**
     * Custom session event
     */
    @SerialName("SESSION")
    Session,
    /**
     * Session start event
     */
    @SerialName("START")
    SessionStart,
    /**
     * 100% of video completion event
     */
    @SerialName("VIDEO100s")
    VideoCompletion
}
