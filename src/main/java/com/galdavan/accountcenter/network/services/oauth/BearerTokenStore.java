package com.galdavan.accountcenter.network.services.oauth;

/**
 * An access token and its Authorization header value.
 */
public class BearerTokenStore {
    private final String value;

    public BearerTokenStore(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getBearer() {
        return "Bearer " + value;
    }
}
