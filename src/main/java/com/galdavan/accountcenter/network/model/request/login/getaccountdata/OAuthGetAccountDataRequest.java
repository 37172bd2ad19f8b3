/*
 * OAuth variant of the full account fetch. It is built with no arguments and uses
 * GetAccountDataError as its error type.
 */
package com.galdavan.accountcenter.network.model.request.login.getaccountdata;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.response.error.GetAccountDataError;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import retrofit.Callback;

public class OAuthGetAccountDataRequest extends OAuthRequestWithCallback<Request, GetAccountDataResponse> implements GetAccountDataRequest {

    public OAuthGetAccountDataRequest() {
        super(GetAccountDataError.class);
    }

    /**
     * Builds the body with a null client name and the caller's flag, attaches the callback, and
     * returns this. The method is not part of GetAccountDataRequest, so callers need the concrete
     * type.
     */
    public GetAccountDataRequest initialize(final Callback<GetAccountDataResponse> callback, final boolean loginFlag) {
        this.request = new Request(null, loginFlag);
        setCallback(callback);
        return this;
    }
}
