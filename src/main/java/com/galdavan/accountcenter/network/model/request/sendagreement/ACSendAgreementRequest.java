/*
 * Builds the send agreement request for the account-center path. initialize puts the inherited
 * client name, device id, session id, title and HTML content into a sendagreement Request body,
 * stores it, and returns this.
 */
package com.galdavan.accountcenter.network.model.request.sendagreement;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACSendAgreementRequest extends AccountCenterRequest<Request> implements SendAgreementRequest {

    public ACSendAgreementRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }

    @Override
    public SendAgreementRequest initialize(final String deviceId, final String jSessionId, final String title,
                                           final String htmlContent) {
        // The inherited clientName fills the identifier's client name; the OAuth form passes null
        // there.
        this.request = new Request(clientName, deviceId, jSessionId, title, htmlContent);
        return this;
    }
}
