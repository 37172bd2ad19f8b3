package com.galdavan.accountcenter.bus;

/**
 * Asks the plugin to go on offline after a network failure.
 */
public class SendOfflineRequest {
}
