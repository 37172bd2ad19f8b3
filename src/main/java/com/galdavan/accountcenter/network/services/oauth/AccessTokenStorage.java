package com.galdavan.accountcenter.network.services.oauth;

/**
 * Holds the OAuth access token.
 */
public interface AccessTokenStorage {
    BearerTokenStore getAccessToken();

    boolean hasValue();

    void setAccessToken(String accessToken);
}
