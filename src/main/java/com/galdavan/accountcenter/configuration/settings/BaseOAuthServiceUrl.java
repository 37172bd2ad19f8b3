package com.galdavan.accountcenter.configuration.settings;

/**
 * Base URL of the OAuth token service.
 */
public class BaseOAuthServiceUrl {
    private final String url;

    public BaseOAuthServiceUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
