/*
 * Retrofit callback that turns a request's outcome into bus events. On success the parsed body is
 * posted as is. On failure it unblocks the screen, digests the RetrofitError into a
 * BaseServiceError tagged with the originating request, and posts a NetworkErrorResponse. It then
 * either presents a network error view (no HTTP response) or runs a ServiceErrorHandler (HTTP
 * response present), and finally posts the raw RetrofitError. Subclasses change the result by
 * overriding digestError and getServiceErrorHandler.
 */
package com.galdavan.accountcenter.network.callback;

import com.squareup.otto.Bus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.HandleErrorRequest;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.errorhandler.ErrorDigester;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorResponse;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class ErrorHandlingCallback<T> implements Callback<T> {

    @Inject
    protected Bus bus;
    @Inject
    protected ErrorDigester errorDigester;
    @Inject
    protected NetworkErrorPresenter networkErrorPresenter;
    @Inject
    protected ADSNACPlugin plugin;

    protected NetworkRequest originatingRequest;

    /**
     * Injection runs in the constructor, so bus and the other injected fields are already set by
     * the time a subclass constructor body runs.
     */
    public ErrorHandlingCallback(NetworkRequest originatingRequest) {
        Injector.inject(this);
        this.originatingRequest = originatingRequest;
    }

    protected BaseServiceError digestError(RetrofitError retrofitError) {
        return errorDigester.digestError(retrofitError);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        plugin.getFragmentController().unblockScreen();

        BaseServiceError serviceError = digestError(retrofitError);
        serviceError.setOriginatingRequest(originatingRequest);
        serviceError.setShowError(originatingRequest.showsNetworkError());

        bus.post(new NetworkErrorResponse(serviceError));

        final Response response = retrofitError.getResponse();
        // No response means the call never got an HTTP reply. The error is marked handled before
        // it is presented, so handlers that check isHandled skip their own reporting. Nothing
        // beyond the bus events happens if the request does not show network errors.
        if (response == null) {
            if (originatingRequest.showsNetworkError()) {
                serviceError.setIsNetworkError(true);
                serviceError.setHandled();
                networkErrorPresenter.presentErrorForRequest(originatingRequest, getServiceErrorHandler(serviceError));
            }
        } else {
            // Kill switch errors get no handler call here; only the two bus events are sent for
            // them.
            if (!Utility.isKillSwitchError(retrofitError)) {
                getServiceErrorHandler(serviceError).handle();
            }
        }
        bus.post(retrofitError);
    }

    protected ServiceErrorHandler getServiceErrorHandler(final BaseServiceError serviceError) {
        return new ServiceErrorHandler(serviceError) {
            @Override
            public void handle() {
                bus.post(new HandleErrorRequest(serviceError) );
            }
        };
    }

    @Override
    public void success(T prop, Response response) {
        bus.post(prop);
    }

}
