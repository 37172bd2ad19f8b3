/*
 * OAuth variant of the transactions request, built with no arguments. Like the Account Center
 * variant, it uses TransactionsError as its error type and expects a TransactionsResponse in its
 * callback.
 */
package com.galdavan.accountcenter.network.model.request.account.transactions;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;

public class OAuthTransactionsRequest extends OAuthRequestWithCallback<BaseRequest, TransactionsResponse> implements TransactionsRequest {

    public OAuthTransactionsRequest() {
        super(TransactionsError.class);
    }
}
