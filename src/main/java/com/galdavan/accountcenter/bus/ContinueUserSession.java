package com.galdavan.accountcenter.bus;

/**
 * Posted when the user chooses to keep the session going.
 */
public class ContinueUserSession {
}
