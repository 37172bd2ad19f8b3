package com.galdavan.accountcenter.core.provider;

import com.google.gson.Gson;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.core.logging.Logger;

/**
 * Builds the RestAdapter for the configuration endpoint. Each request passes through the given
 * interceptor and client, and is logged at FULL level: that level also keeps each response body in
 * memory, which ConfigurationService reads a second time for the key/value maps.
 */
public class ConfigurationRestClientProvider {

	private static final String TAG = ConfigurationRestClientProvider.class.getSimpleName();
	
	private RestAdapter restAdapter;

	public ConfigurationRestClientProvider(
			BaseConfigUrl baseConfigUrl, Client client, Gson gson, ErrorHandler errorHandler, 
			RequestInterceptor requestInterceptor,Logger logger) {
		// Built once in the constructor and never rebuilt, so all callers share this adapter.
		restAdapter = new RestAdapter.Builder()
		.setEndpoint(baseConfigUrl.getUrl())
		.setRequestInterceptor(requestInterceptor)
		.setClient(client)
		.setConverter(new GsonConverter(gson))
		.setErrorHandler(errorHandler)
		.setLogLevel(RestAdapter.LogLevel.FULL)
		.setLog(logger)
		.build();
	}



	public RestAdapter getRestAdapter() {
		return restAdapter;
	}
}
