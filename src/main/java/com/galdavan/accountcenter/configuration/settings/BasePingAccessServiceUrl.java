package com.galdavan.accountcenter.configuration.settings;

/**
 * Base URL of the PingAccess (single sign-on) services.
 */
public class BasePingAccessServiceUrl {
    private final String url;

    public BasePingAccessServiceUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
