/*
 * Stand-in for Tapjoy's SDK, not the real SDK: why a content request failed.
 */
package com.tapjoy;

public final class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
