/*
 * Holds a single RestAdapter for the PingAccess endpoint, assembled once in the constructor from
 * injected collaborators. Callers take it from getRestAdapter to build service interfaces.
 */
package com.galdavan.accountcenter.core.provider;

import com.google.gson.Gson;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.configuration.settings.BasePingAccessServiceUrl;
import com.galdavan.accountcenter.core.logging.Logger;

/**
 * Builds the RestAdapter for the PingAccess service URL.
 */
public class ADSPingAccessRestClientProvider {

	private RestAdapter restAdapter;

	public ADSPingAccessRestClientProvider(BasePingAccessServiceUrl baseServiceUrl, Client client, Gson gson, ErrorHandler errorHandler, RequestInterceptor requestInterceptor, Logger logger) {
		// The shared request interceptor runs before every call on this adapter. The error handler
		// turns failed responses into the exceptions the callers see, and BASIC logging writes
		// request lines without bodies.
		restAdapter = new RestAdapter.Builder()
		.setEndpoint(baseServiceUrl.getUrl())
		.setRequestInterceptor(requestInterceptor)
		.setClient(client)
		.setConverter(new GsonConverter(gson))
		.setErrorHandler(errorHandler)
		.setLogLevel(RestAdapter.LogLevel.BASIC)
		.setLog(logger)
		.build();
	}

	public RestAdapter getRestAdapter() {
		// The adapter is never rebuilt, so a different URL needs a new provider instance.
		return restAdapter;
	}
}
