/*
 * Stand-in for InMobi's SDK (not the real SDK): why an ad request failed.
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final StatusCode statusCode;
    private final String message;

    InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public enum StatusCode {
        NO_FILL
    }
}
