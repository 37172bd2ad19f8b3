package com.galdavan.accountcenter.network.model.request.common;

/**
 * Whether the device is to be remembered for later sign-ins.
 */
public enum RegisterComputerOption {
    YES,
    NO
}
