/*
 * OAuth counterpart of the Account Center callback request. It keeps an optional Retrofit callback
 * and the error type for the fallback handler, both transient so Gson skips them.
 */
package com.galdavan.accountcenter.network.model.request;

import retrofit.Callback;

import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

public abstract class OAuthRequestWithCallback<Request extends BaseRequest, Response> 
  extends OAuthRequest<Request> implements com.galdavan.accountcenter.network.model.request.NetworkRequestWithCallback<Response> {
  
  protected transient Callback<Response> callback;
  private final transient Class<? extends BaseServiceError> errorType;
  
  public OAuthRequestWithCallback(final Class<? extends BaseServiceError> errorType) {
    this.errorType = errorType;
  }
  
  @Override
  public Callback<Response> getCallback() {
    // While no callback is set, every call builds a new TypedErrorHandlingCallback instead of
    // storing one.
    return callback == null ? new TypedErrorHandlingCallback<Response>(this, errorType) : callback;
  }
  
  public void setCallback(Callback<Response> c) {
    callback = c;
  }
}
