package com.galdavan.accountcenter.utility;

/**
 * Gives the current time as text for analytics hits.
 */
public interface ITimeStampProvider {
    String getCurrentTime();
}
