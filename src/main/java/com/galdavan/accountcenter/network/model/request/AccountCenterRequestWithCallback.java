/*
 * Base for Account Center requests that adds a Retrofit callback, plus the error type used when no
 * callback has been set. Both fields are transient, so Gson leaves them out of the serialized
 * request.
 */
package com.galdavan.accountcenter.network.model.request;

import retrofit.Callback;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

/**
 * Extends the Request class to include the Retrofit callbacks
 *
 * @param <Request> request object parameter
 * @param <Response> response object parameter
 */
public abstract class AccountCenterRequestWithCallback<Request extends BaseRequest, Response> extends AccountCenterRequest<Request> {
    private transient Callback<Response> callback;
    private final transient Class<? extends BaseServiceError> errorType;

    public AccountCenterRequestWithCallback(Mediation mediation, String clientName, Class<? extends BaseServiceError> errorType) {
    	super(mediation, clientName);
        this.errorType = errorType;
    }


    public Callback<Response> getCallback() {
        // With no callback set, each call returns a new TypedErrorHandlingCallback built from this
        // request and errorType. The fallback is never stored, so every call gets a fresh
        // instance.
        return callback == null ? new TypedErrorHandlingCallback<Response>(this, errorType) : callback;
    }

    public void setCallback(Callback<Response> c) { callback = c; }
}
