/*
 * Stand-in for Fyber's SDK (not the real SDK): why a request failed.
 */
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    NO_FILL
}
