/*
 * Account-center request for the rewards transactions. It adds no fields, uses a BaseRequest body,
 * and only forwards the mediation and client name.
 */
package com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACGetRewardsTransactionsRequest extends AccountCenterRequest<BaseRequest> implements GetRewardsTransactionsRequest {

    public ACGetRewardsTransactionsRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
