package com.galdavan.client.api;

/**
 * Thrown by ADSAccountCenter.show when the device is rooted in the PROD environment.
 */
public class RootedDeviceException extends Exception {
    public RootedDeviceException(String message) {
        super(message);
    }
}
