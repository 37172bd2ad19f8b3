/*
 * OAuth variant of the statement PDF request. It is built with no arguments and uses
 * StatementContentError as its error type.
 */
package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import com.galdavan.accountcenter.network.model.request.OAuthRequestWithCallback;
import com.galdavan.accountcenter.network.model.response.error.StatementContentError;
import retrofit.Callback;
import retrofit.client.Response;

public class OAuthStatementContentRequest extends OAuthRequestWithCallback<Request, Response> implements StatementContentRequest {

    public OAuthStatementContentRequest() {
        super(StatementContentError.class);
    }

    @Override
    public StatementContentRequest initialize(final String accountId, final String tid, final String statementRunDate,
                                              final Callback<Response> callback) {
        // The client name is null because this variant has none. The account id, tid and run date
        // go into the body unchanged.
        this.request = new Request(null, accountId, tid, statementRunDate);
        setCallback(callback);
        return this;
    }
}
