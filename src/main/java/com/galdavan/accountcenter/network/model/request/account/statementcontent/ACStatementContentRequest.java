/*
 * Account Center variant of the statement PDF request. The constructor gives StatementContentError
 * to the base class as the error type. The body stays null until initialize builds it and attaches
 * the callback.
 */
package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import com.galdavan.accountcenter.network.model.request.AccountCenterRequestWithCallback;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.error.StatementContentError;
import retrofit.Callback;
import retrofit.client.Response;

public class ACStatementContentRequest extends AccountCenterRequestWithCallback<Request, Response> implements StatementContentRequest {

    public ACStatementContentRequest(final Mediation mediation, final String clientName) {
        super(mediation, clientName, StatementContentError.class);
    }

    @Override
    public StatementContentRequest initialize(final String accountId, final String tid, final String statementRunDate,
                                              final Callback<Response> callback) {
        // Uses the client name kept from construction, where the OAuth variant passes null.
        this.request = new Request(clientName, accountId, tid, statementRunDate);
        setCallback(callback);
        // Returns this, so the call can be chained.
        return this;
    }
}
