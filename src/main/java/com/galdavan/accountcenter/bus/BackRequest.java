package com.galdavan.accountcenter.bus;

/**
 * Asks the router to go back one screen.
 */
public class BackRequest {
}
