/*
 * Builds one Retrofit RestAdapter for the base service URL and hands it to callers that create
 * service interfaces from it. Requests pass through the given interceptor and TimeoutHttpClient,
 * bodies are converted with the given Gson, and errors go to the given ErrorHandler.
 */
package com.galdavan.accountcenter.core.provider;

import com.google.gson.Gson;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.configuration.settings.BaseServiceUrl;
import com.galdavan.accountcenter.core.client.TimeoutHttpClient;
import com.galdavan.accountcenter.core.logging.Logger;

public class ADSRestTimeoutClientProvider {

	private static final String TAG = ADSRestTimeoutClientProvider.class.getSimpleName();
	
	private RestAdapter restAdapter;
	
	
	public ADSRestTimeoutClientProvider(
			BaseServiceUrl baseServiceUrl,
			TimeoutHttpClient client,
			Gson gson,
			ErrorHandler errorHandler, 
			RequestInterceptor requestInterceptor, Logger logger) {
		
		// BASIC logging records only the request and response lines, not bodies.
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
		return restAdapter;
	}
}
