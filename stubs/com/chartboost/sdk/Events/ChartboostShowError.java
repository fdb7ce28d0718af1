/*
 * Stand-in for Chartboost's SDK (not the real SDK): a banner was shown with no cached ad.
 */
package com.chartboost.sdk.Events;

public class ChartboostShowError {
}
