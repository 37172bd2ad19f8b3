package com.galdavan.accountcenter.network.model.request.sendagreement;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;

/**
 * Emails an agreement the user accepted to the user.
 */
public interface SendAgreementRequest extends NetworkRequest {
    SendAgreementRequest initialize(String deviceId, String jSessionId, String title, String htmlContent);
}
