package com.galdavan.accountcenter.core.client;

import com.squareup.okhttp.OkHttpClient;

import retrofit.client.OkClient;

/**
 * The Retrofit client of the calls that must give up early (the module sets the short timeouts on
 * the OkHttpClient it passes in).
 */
public class TimeoutHttpClient extends OkClient {

    public TimeoutHttpClient(OkHttpClient client) {
        super(client);
    }
}
