/*
 * Holds one bearer token in memory: the constructor starts it with an empty value, setAccessToken
 * replaces the whole BearerTokenStore, and hasValue reports whether its value is non-null and
 * longer than zero.
 */
package com.galdavan.accountcenter.network.services.oauth;

import javax.inject.Inject;

public class InMemoryTokenStorage implements AccessTokenStorage {

    private BearerTokenStore accessToken;

    @Inject
    public InMemoryTokenStorage(){
        accessToken = new BearerTokenStore("");
    }

    @Override
    public BearerTokenStore getAccessToken() {
        return accessToken;
    }

    @Override
    public boolean hasValue() {
        // The null check comes first so a BearerTokenStore built from null gives false instead of
        // throwing on length().
        return accessToken.getValue() != null && accessToken.getValue().length() > 0;
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = new BearerTokenStore(accessToken);
    }
}
