/*
 * Stand-in for Chartboost's SDK (not the real SDK): a banner's show step succeeded.
 */
package com.chartboost.sdk.Events;

public class ChartboostShowEvent {
}
