/*
 * Gives each Account Center request the mediation block from its base class, plus a client name
 * that the shown subclasses copy into the request bodies they build.
 */
package com.galdavan.accountcenter.network.model.request;

import com.galdavan.accountcenter.network.model.request.common.BaseMediationRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

/**
 * Account Center variant of a request. SimpleEntry creates it with (Mediation, clientName).
 */
public abstract class AccountCenterRequest<R extends BaseRequest> extends BaseMediationRequest<R> {
    /**
     * Subclasses read this field when they build their body.
     */
    protected String clientName;

    public AccountCenterRequest(final Mediation mediation, final String clientName) {
        super(mediation);
        this.clientName = clientName;
    }
}
