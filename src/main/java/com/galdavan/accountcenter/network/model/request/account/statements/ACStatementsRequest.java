/*
 * Account Center variant of the statement list. It builds no body of its own. Its
 * setShowsNetworkError comes from BaseMediationRequest, which satisfies the StatementsRequest
 * interface.
 */
package com.galdavan.accountcenter.network.model.request.account.statements;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequest;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;

public class ACStatementsRequest extends AccountCenterRequest<BaseRequest> implements StatementsRequest {

    public ACStatementsRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName);
    }
}
