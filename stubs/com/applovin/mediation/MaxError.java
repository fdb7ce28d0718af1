/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): why a load failed.
 */
package com.applovin.mediation;

public final class MaxError {
    private final int code;
    private final String message;

    MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
