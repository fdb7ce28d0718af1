/*
 * Stand-in for Vungle's SDK (not the real SDK): why the SDK could not start, load or play.
 */
package com.vungle.warren.error;

public class VungleException extends Exception {
    public VungleException(String message) {
        super(message);
    }
}
