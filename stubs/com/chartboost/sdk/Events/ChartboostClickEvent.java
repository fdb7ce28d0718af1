/*
 * Stand-in for Chartboost's SDK (not the real SDK): a banner's click step succeeded.
 */
package com.chartboost.sdk.Events;

public class ChartboostClickEvent {
}
