/*
 * Holds a single RestAdapter for the PingFederate endpoint, built once in the constructor. Unlike
 * the other providers, it takes no RequestInterceptor parameter.
 */
package com.galdavan.accountcenter.core.provider;

import com.google.gson.Gson;
import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.configuration.settings.BasePingFederatedServiceUrl;
import com.galdavan.accountcenter.core.logging.Logger;

/**
 * Builds the RestAdapter for the PingFederate service URL. It sets no request interceptor.
 */
public class ADSPingFederatedRestClientProvider {

	private RestAdapter restAdapter;

	public ADSPingFederatedRestClientProvider(BasePingFederatedServiceUrl baseServiceUrl, Client client, Gson gson, ErrorHandler errorHandler, Logger logger) {
		// No interceptor is set on the builder, so a request here carries only what its service
		// method declares itself. BASIC logging writes request lines and statuses to the injected
		// logger.
		restAdapter = new RestAdapter.Builder()
		.setEndpoint(baseServiceUrl.getUrl())
		.setClient(client)
		.setConverter(new GsonConverter(gson))
		.setErrorHandler(errorHandler)
		.setLogLevel(RestAdapter.LogLevel.BASIC)
		.setLog(logger)
		.build();
	}

	public RestAdapter getRestAdapter() {
		// The same instance is returned on every call; the field is assigned only in the
		// constructor.
		return restAdapter;
	}
}
