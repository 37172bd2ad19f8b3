package com.galdavan.accountcenter.network.model.request;

import com.google.gson.annotations.SerializedName;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

/**
 * OAuth request provides basic functionality for each request
 * that will be used with the OAuth version.
 */
public abstract class OAuthRequest<Request extends BaseRequest> implements NetworkRequest {
  /**
   * Serialized under the name "request", and subclasses fill it.
   */
  @SerializedName("request") protected Request request;
  /**
   * Transient so it is never sent. Network errors stay hidden unless enabled.
   */
  protected transient boolean showNetworkError = false;

  public Request getRequest() {
    return request;
  }

  public void setShowsNetworkError(final boolean showNetworkError) {
    this.showNetworkError = showNetworkError;
  }

  @Override
  public boolean showsNetworkError() {
    return showNetworkError;
  }
}
