package com.galdavan.client.api;

/**
 * Lets the host handle an error of the plugin; returns true when it did.
 */
public interface ADSErrorHandler {
    boolean handleError(String validator, String errorMessage);
}
