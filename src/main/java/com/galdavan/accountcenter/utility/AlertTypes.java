package com.galdavan.accountcenter.utility;

/**
 * The one-time alerts AlertsManager keeps track of.
 */
public enum AlertTypes {
    SIXTY_DAYS_PAST_DUE
}
