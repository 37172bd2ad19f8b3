package com.galdavan.accountcenter.configuration.settings;

/**
 * Base URL of the configuration service; images named by the configuration are fetched from it too.
 */
public class BaseConfigUrl {
    private final String url;

    public BaseConfigUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
