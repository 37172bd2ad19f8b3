package com.galdavan.accountcenter;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;

/**
 * Stored once a user has signed in on this device; its presence is what marks a returning user.
 */
public class ReturningUser implements BaseConfiguration {
}
