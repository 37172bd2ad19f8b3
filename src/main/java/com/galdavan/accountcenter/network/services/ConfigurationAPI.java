package com.galdavan.accountcenter.network.services;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;

/**
 * Remote configuration (the same address ADSNACPlugin.getConfigURL gives); cacheBuster is a fresh
 * UUID per call.
 */
public interface ConfigurationAPI {

    @GET("/config/combined/{name}/android/en/")
    void configuration(@Path("name") String configurationName, @Query("cacheBuster") String cacheBuster,
            Callback<ConfigurationResponse> callback);
}
