/*
 * Account Center variant of the session keep-alive. The body is null until initialize builds it
 * from the client name and the given session id.
 */
package com.galdavan.accountcenter.network.model.request.login.extendsession;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACExtendSessionRequest extends AccountCenterRequest<Request> implements ExtendSessionRequest {

    public ACExtendSessionRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }

    @Override
    public ExtendSessionRequest initialize(final String jSessionId) {
        this.request = new Request(clientName, jSessionId);
        // Returns this, so the call can be chained.
        return this;
    }
}
