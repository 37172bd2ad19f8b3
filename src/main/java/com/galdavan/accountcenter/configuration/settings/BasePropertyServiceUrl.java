package com.galdavan.accountcenter.configuration.settings;

/**
 * Base URL of the property service.
 */
public class BasePropertyServiceUrl {
    private final String url;

    public BasePropertyServiceUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
