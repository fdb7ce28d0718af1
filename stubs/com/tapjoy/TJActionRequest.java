/*
 * Stand-in for Tapjoy's SDK, not the real SDK: an action (purchase or reward) the content asks the
 * app for. The stand-in's content asks for none.
 */
package com.tapjoy;

public interface TJActionRequest {
}
