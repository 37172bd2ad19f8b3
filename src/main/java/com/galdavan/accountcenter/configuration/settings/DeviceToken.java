package com.galdavan.accountcenter.configuration.settings;

import com.google.gson.annotations.Expose;

import com.galdavan.accountcenter.core.provider.ADSKey;

/**
 * The device identifier token the account services issue once a device is verified. Sign-in sends
 * it back as a cookie of the client, so a verified device is not asked for a code again.
 */
public class DeviceToken {
    private static final String COOKIE_NAME_PREFIX = "DeviceToken_";

    @Expose private String username;
    @Expose private String cookieName;
    @Expose private String cookieValue;

    public DeviceToken(User user, ADSKey adsKey, String deviceIdentifierToken) {
        this.username = user != null ? user.getUsername() : null;
        this.cookieName = COOKIE_NAME_PREFIX + adsKey.getRetailerName();
        this.cookieValue = deviceIdentifierToken;
    }

    public String getCookieName() {
        return cookieName;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
