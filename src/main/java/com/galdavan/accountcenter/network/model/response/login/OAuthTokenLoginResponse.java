/*
 * Holds the access and refresh token strings of a token reply.
 */
package com.galdavan.accountcenter.network.model.response.login;

import com.google.gson.annotations.SerializedName;

/**
 * Token endpoint answer.
 */
public class OAuthTokenLoginResponse {
    /**
     * Gson maps the snake_case JSON keys onto these camelCase fields; without the annotations it
     * would look for keys named accessToken and refreshToken.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
