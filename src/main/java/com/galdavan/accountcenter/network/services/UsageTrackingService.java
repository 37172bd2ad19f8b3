/*
 * Sends digital card access tracking requests to the server whenever an ACDigitalCardAccessRequest
 * is posted on the Otto bus, and posts the outcome back onto that same bus. The constructor first
 * fills the injected fields and only then registers with the bus. For each event the handler reads
 * the session cookie, retailer name and channel from injected objects and passes them with the
 * request to UsageTrackingAPI. The Retrofit callback posts either the response or the
 * RetrofitError for other subscribers, and finalize unregisters the service.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.settings.Channel;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.usagetracking.ACDigitalCardAccessRequest;
import com.galdavan.accountcenter.network.model.response.usagetracking.DigitalCardAccessResponse;

import javax.inject.Inject;

/**
 * Service for digital card tracking
 */
public class UsageTrackingService
{

    @Inject
    protected UsageTrackingAPI usageTrackingAPI;

    @Inject
    protected Bus bus;

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected Channel channel;

    public UsageTrackingService()
    {
        // Injection must come first: bus is null until it is injected, so registering before this
        // call would throw a NullPointerException.
        Injector.inject(this);
        bus.register(this);
    }

    /**
     * Otto invokes this for each ACDigitalCardAccessRequest posted on the bus while the service is
     * registered.
     */
    @Subscribe
    public void digitalCardTracking(final ACDigitalCardAccessRequest request)
    {
        Log.i("UsageTrackingService", "digitalCardTrackingCalled");
        // Session, retailer and channel are read on every event rather than cached, so each
        // request carries the values current at the moment it is sent.
        final JSessionCookie sessionId = plugin.getApplicationConfiguration().getSessionId();
        final String retailId = plugin.getADSKey().getRetailerName();
        final String channelString = channel.getChannel();
        usageTrackingAPI.digitalcardaccess(request, sessionId, retailId, channelString, new Callback<DigitalCardAccessResponse>()
        {
            @Override
            public void failure(RetrofitError error)
            {
                // The raw RetrofitError is posted, so only subscribers to that type receive the
                // failure.
                bus.post(error);
            }

            @Override
            public void success(DigitalCardAccessResponse response, Response response2)
            {
                // Only the parsed body is posted; the raw Retrofit Response is dropped.
                bus.post(response);
            }
        });
    }

    @Override
    protected void finalize()
            throws Throwable
    {
        super.finalize();
        //Unregister this service from the bus
        bus.unregister(this);
    }
}
