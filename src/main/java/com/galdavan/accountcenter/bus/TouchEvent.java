package com.galdavan.accountcenter.bus;

/**
 * Posted on every touch inside the plugin; it keeps the session alive.
 */
public class TouchEvent {
}
