package com.galdavan.accountcenter.network.services;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;

/**
 * Federation server: exchanges a SAML assertion of the SSO host for an auth token (SAML 2.0
 * bearer grant).
 */
public interface AuthTokenAPI {

    String SAML_BEARER_GRANT = "urn:ietf:params:oauth:grant-type:saml2-bearer";

    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("/as/token.oauth2")
    void token(@Field("grant_type") String grantType, @Field("assertion") String samlAssertion,
            @Field("client_id") String clientId, @Field("client_secret") String clientSecret,
            Callback<AuthTokenResponse> callback);
}
