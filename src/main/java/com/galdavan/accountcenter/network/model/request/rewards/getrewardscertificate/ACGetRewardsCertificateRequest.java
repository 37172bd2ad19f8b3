/*
 * Account-center request for the rewards certificates. It adds no fields, uses a BaseRequest body,
 * and only forwards the mediation and client name.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACGetRewardsCertificateRequest extends AccountCenterRequest<BaseRequest> implements GetRewardsCertificateRequest {

    public ACGetRewardsCertificateRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
