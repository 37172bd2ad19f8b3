/*
 * Account Center variant of the transactions request, answered through a callback with a
 * TransactionsResponse. The constructor gives TransactionsError to the base as the error type. The
 * body type is the empty BaseRequest, and this class never sets a body.
 */
package com.galdavan.accountcenter.network.model.request.account.transactions;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;

public class ACTransactionsRequest extends AccountCenterRequestWithCallback<BaseRequest, TransactionsResponse> implements TransactionsRequest {

    public ACTransactionsRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName, TransactionsError.class);
    }
}
