/*
 * Answers ConfigurationRequest events from the bus by fetching the named configuration through
 * ConfigurationAPI and posting the outcome back on the same bus. The nested Callback holds that
 * bus, so results reach subscribers without going through the service. On success it parses the
 * raw body again into three string maps and attaches them to the response before posting it. On
 * failure it posts two events.
 */
package com.galdavan.accountcenter.network.services;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import retrofit.RetrofitError;
import retrofit.client.Response;

import android.util.Log;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.request.configuration.ConfigurationRequest;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.model.response.error.ConfigurationError;
import com.galdavan.accountcenter.utility.Utility;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class ConfigurationService {
    @Inject
    protected ConfigurationAPI api;
    @Inject
    protected Bus bus;

    public ConfigurationService() {
        Injector.inject(this);
        // Registration reads the bus field, so injection on the line above must happen first.
        bus.register(this);
    }

    protected void close() {
        bus.unregister(this);
    }

    @Subscribe
    public void configuration(final ConfigurationRequest request) {
        // A new random UUID string is sent with every request, so two requests for the same name
        // never share that argument.
        api.configuration(request.getConfigurationname(), UUID.randomUUID().toString(), new Callback(bus));
    }

    /**
     * Static, so it keeps no reference to the service, only to the bus it was given.
     */
    protected static class Callback implements retrofit.Callback<ConfigurationResponse> {
        private static final String TAG = "ConfigurationService";
        private Bus bus;

        public Callback(final Bus bus) {
            this.bus = bus;
        }

        /**
         * Reads the whole body into a string and parses it as a map from section name to a string
         * map. For a body of {"Content":{"k":"v"},"Style":{}}, the content map becomes {k=v}, the
         * style map is empty and the functional map is null, because a missing section yields null
         * from get.
         */
        private void setUpMaps(ConfigurationResponse response, final Response apiResponse) {
            String responseBody = "";

            try {
                responseBody = Utility.fromStream(apiResponse.getBody().in());
            } catch (IOException e) {
                Log.e(this.getClass().getSimpleName(), "Error setUpMaps, IOException: " + e.getMessage(), e);
                return;
            }

            final Gson gson = new Gson();
            final Type type = new TypeToken<LinkedTreeMap<String, Map<String, String>>>(){}.getType();
            final LinkedTreeMap<String, Map<String, String>> tree = gson.fromJson(responseBody, type);

            response.setContentMap(tree.get("Content"));
            response.setStyleMap(tree.get("Style"));
            response.setFunctionalMap(tree.get("Functional"));
        }

        @Override
        public void failure(RetrofitError error) {
            Log.d(TAG, "Received an error");
            // The raw Retrofit error is posted first and a ConfigurationError second, so
            // subscribers to either type are notified in that order.
            bus.post(error);
            bus.post(new ConfigurationError());
        }

        @Override
        public void success(ConfigurationResponse response, Response apiResponse) {
            Log.d(TAG, "Received a successful config response");
            // The maps are filled before posting; if the body cannot be read they are left null
            // and the response is still posted.
            setUpMaps(response, apiResponse);
            bus.post(response);
        }
    }
}
