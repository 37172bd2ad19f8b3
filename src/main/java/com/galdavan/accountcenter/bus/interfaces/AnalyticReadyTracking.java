package com.galdavan.accountcenter.bus.interfaces;

/**
 * Posted when analytics is ready to track events.
 */
public class AnalyticReadyTracking {
}
