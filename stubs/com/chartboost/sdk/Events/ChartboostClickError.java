/*
 * Stand-in for Chartboost's SDK (not the real SDK): a banner click could not be handled; the
 * stand-in's clicks always succeed.
 */
package com.chartboost.sdk.Events;

public class ChartboostClickError {
}
