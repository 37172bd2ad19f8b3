/*
 * Adds OAuth client headers to every outgoing OkHttp request when the "useOauthAuthentication"
 * config flag is on and the request has no Authorization header yet. It adds a bearer token when
 * AccessTokenStorage holds one. Otherwise the request is passed through unchanged.
 */
package com.galdavan.accountcenter.network;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage;

import java.io.IOException;

public class AuthorizationInterceptor implements Interceptor {

    private static final String CLIENT_ID = "client_id";
    private static final String CLIENT_SECRET = "client_secret";
    private static final String ACCOUNT_CENTER_CLIENT = "x-accountcenter-client";
    private static final String AUTHORIZATION = "Authorization";

    private final ConfigMapper mapper;
    private final AccessTokenStorage accessTokenStorage;
    private final ADSNACPlugin plugin;

    /**
     * @param mapper global configuration data store/mapper
     * @param accessTokenStorage storage for accessTokenResponse
     * @param plugin object
     */
    public AuthorizationInterceptor(ConfigMapper mapper, AccessTokenStorage accessTokenStorage, ADSNACPlugin plugin) {
        this.mapper = mapper;
        this.accessTokenStorage = accessTokenStorage;
        this.plugin = plugin;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request newRequest;
        // Read before the branch, although only the OAuth branch uses it.
        ADSKey adsKey = plugin.getADSKey();

        // toggle for oAuth; a request that carries its own Authorization (the SSO calls' federate token) goes as it is
        if (mapper.get("useOauthAuthentication").toBoolean() && chain.request().header(AUTHORIZATION) == null) {
            Request request = chain.request();

            // The client id, secret and retailer name all come from the plugin's key.
            Headers customHeaders = new Headers.Builder()
                    .add(CLIENT_ID, adsKey.getClientId())
                    .add(CLIENT_SECRET, adsKey.getClientSecret())
                    .add(ACCOUNT_CENTER_CLIENT, adsKey.getRetailerName())
                    .build();

            // headers() replaces the request's whole header set, so any other headers the caller
            // set are dropped and only the three client headers remain.
            Request.Builder requestBuilder = request
                    .newBuilder()
                    .headers(customHeaders);

            // With no stored token, the request still goes out with the client headers but without
            // Authorization.
            if (accessTokenStorage.hasValue()){
                requestBuilder.addHeader(AUTHORIZATION, accessTokenStorage.getAccessToken()
                        .getBearer());
            }

            newRequest = requestBuilder.build();
        } else {
            // Requests that already carry Authorization, or any request when the flag is off, keep
            // all their original headers.
            newRequest = chain.request();
        }
        return chain.proceed(newRequest);
    }
}
