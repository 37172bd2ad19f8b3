package com.galdavan.accountcenter.configuration.settings;

/**
 * Base URL of the account services.
 */
public class BaseServiceUrl {
    private final String url;

    public BaseServiceUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
