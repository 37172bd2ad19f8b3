/*
 * OAuth form of the send agreement request. initialize builds the same body as the account-center
 * form, except that the client name is null.
 */
package com.galdavan.accountcenter.network.model.request.sendagreement;

import com.galdavan.accountcenter.network.model.request.OAuthRequest;

public class OAuthSendAgreementRequest extends OAuthRequest<Request> implements SendAgreementRequest {

    @Override
    public SendAgreementRequest initialize(final String deviceId, final String jSessionId, final String title,
                                           final String htmlContent) {
        this.request = new Request(null, deviceId, jSessionId, title, htmlContent);
        return this;
    }
}
