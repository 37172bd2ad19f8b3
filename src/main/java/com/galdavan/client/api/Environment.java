package com.galdavan.client.api;

/**
 * The back-end environment the plugin talks to. ADSNACModule picks the base URLs by this value;
 * PROD also turns on FLAG_SECURE, the rooted-device check and the production analytics settings.
 */
public enum Environment {
    DEV,
    QA,
    STAGE,
    PROD,
    PROXY,
    MOCK
}
