/*
 * Base of every Account Center variant. It keeps the mediation passed at construction and leaves
 * the body for subclasses to set. The network-error flag starts false, so showsNetworkError
 * reports false until setShowsNetworkError(true) is called.
 */
package com.galdavan.accountcenter.network.model.request.common;

import com.google.gson.annotations.SerializedName;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

/**
 * Account Center request: the mediation block plus the body under "request".
 */
public abstract class BaseMediationRequest<R extends BaseRequest> implements NetworkRequest {
    @SerializedName("mediation")
    private Mediation mediation;
    @SerializedName("request")
    protected R request;
    /**
     * Gson skips transient fields by default, so this flag is never written into the request JSON.
     */
    private transient boolean showNetworkError = false;

    public BaseMediationRequest(final Mediation mediation) {
        this.mediation = mediation;
    }

    public void setShowsNetworkError(final boolean showNetworkError) {
        this.showNetworkError = showNetworkError;
    }

    @Override
    public boolean showsNetworkError() {
        return showNetworkError;
    }
}
