/*
 * Adapts a Retrofit callback for one response type into a result of another type. On success the
 * body is converted by the ResponseMapper, and the mapped value goes to the wrapped callback
 * together with the raw response, or is posted on the inherited bus when no callback was given. On
 * failure the error goes to the callback when one exists; otherwise the superclass handles it
 * using the request and default error type passed to the constructor.
 */
package com.galdavan.accountcenter.network.services.oauth;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.ResponseMapper;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;

public class MappingResponseHandler<From, To> extends TypedErrorHandlingCallback<From> {

    private final Callback<To> callback;
    protected final ResponseMapper<From, To> mapper;

    public MappingResponseHandler(ResponseMapper<From, To> mapper, NetworkRequest request, Class<? extends BaseServiceError> defaultError, Callback<To> callback) {
        super(request, defaultError);
        this.mapper = mapper;
        this.callback = callback;
    }
    
    @Override
    public void failure(RetrofitError error) {
    	if (callback != null) {
    		callback.failure(error);
    	} else {
            super.failure(error);
        }
	}
    
    @Override
    public void success(From in, Response rawResponse) {
        // Mapping runs before the callback check, so it happens in both delivery paths, and any
        // exception thrown by the mapper propagates out of success.
        To to = this.mapper.map(in);
        if (callback != null) {
        	callback.success(to, rawResponse);
        } else {
        	// bus is inherited from TypedErrorHandlingCallback; subscribers receive the mapped
        	// type To, never the unmapped From.
        	this.bus.post(to);
        }
    }

}
