package com.galdavan.accountcenter.network.model.request;

import retrofit.Callback;

/**
 * A request that carries the Retrofit callback its service should answer through.
 */
public interface NetworkRequestWithCallback<Response> extends NetworkRequest {
    Callback<Response> getCallback();
}
