package com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication;

/**
 * How the one-time code is sent.
 */
public enum TokenDeliveryMethod {
    SMS,
    EMAIL
}
