package com.galdavan.accountcenter.core.provider;

import com.google.gson.Gson;
import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

import com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl;
import com.galdavan.accountcenter.core.logging.Logger;

/**
 * Builds the RestAdapter for the OAuth service URL. Unlike the other providers, this one sets no
 * request interceptor on the adapter. It logs at FULL level: that level also keeps each response
 * body in memory, which RewardsTransactionsCallback reads a second time for the rewards map.
 */
public class OAuthRestClientProvider {

	
	private RestAdapter restAdapter;
	
	
	public OAuthRestClientProvider(BaseOAuthServiceUrl baseOAuthServiceUrl, Client client, Gson gson, ErrorHandler errorHandler,Logger logger) {
		restAdapter = new RestAdapter.Builder()
									 .setEndpoint(baseOAuthServiceUrl.getUrl()) 
									 .setClient(client)
									 .setErrorHandler(errorHandler)
									 .setConverter(new GsonConverter(gson))
									 .setLogLevel(RestAdapter.LogLevel.FULL)
									 .setLog(logger).build();
	}

	/**
	 * Returns the adapter built in the constructor. It is never replaced.
	 */
	public RestAdapter getRestAdapter() 
	{
		return restAdapter;
	}
}
