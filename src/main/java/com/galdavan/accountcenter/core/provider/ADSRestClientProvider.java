/*
 * Holds one RestAdapter for the account service endpoint, built once in the constructor. Service
 * interfaces are created from it through getRestAdapter.
 */
package com.galdavan.accountcenter.core.provider;

import com.google.gson.Gson;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.configuration.settings.BaseServiceUrl;
import com.galdavan.accountcenter.core.logging.Logger;

/**
 * Builds the RestAdapter for the base service URL on the shared client.
 */
public class ADSRestClientProvider {

	private RestAdapter restAdapter;

	public ADSRestClientProvider(BaseServiceUrl baseServiceUrl, Client client, Gson gson, ErrorHandler errorHandler, RequestInterceptor requestInterceptor, Logger logger) {
		// The builder chain ties the endpoint, interceptor, client, Gson converter, error handler
		// and BASIC logging into the one adapter. Logging stays at request and status lines.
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
		// The field is set only in the constructor, so each call returns the same adapter.
		return restAdapter;
	}
}
