/*
 * Gson model for a token response. The two fields are bound to their snake_case JSON keys, and the
 * accessors read and write them unchanged.
 */
package com.galdavan.accountcenter.network.model.response.authtoken;

import com.google.gson.annotations.SerializedName;

/**
 * Token issued for a SAML assertion by the federation server.
 */
public class AuthTokenResponse {
    /**
     * Gson reads and writes this field under the JSON key access_token, not the Java field name.
     */
    @SerializedName("access_token")
    private String accessToken;
    /**
     * Bound to the token_type key the same way; the value is kept as the text received.
     */
    @SerializedName("token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
