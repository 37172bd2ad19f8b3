/*
 * Turns account request events posted on the Otto bus into AccountAPI calls, each with the session
 * cookie, client name and channel taken from BaseService. The three handlers differ only in the
 * callback they pass. statements builds a TypedErrorHandlingCallback bound to StatementsError,
 * while statementContent and transactions reuse the callback carried by the request.
 */
package com.galdavan.accountcenter.network.services;

import com.squareup.otto.Subscribe;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.model.request.account.statementcontent.ACStatementContentRequest;
import com.galdavan.accountcenter.network.model.request.account.statements.ACStatementsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.ACTransactionsRequest;
import com.galdavan.accountcenter.network.model.response.error.StatementsError;

import javax.inject.Inject;

public class AccountService extends BaseService {

    @Inject
    protected AccountAPI accountAPI;

    public AccountService() {
        // Must come before registering, because bus is null until injection and bus.register would
        // throw.
        Injector.inject(this);
        bus.register(this);
    }

    @Subscribe
    public void statementContent(final ACStatementContentRequest statementContentRequest) {
        // The session argument is null when the plugin has no application configuration yet.
        accountAPI.statementContent(statementContentRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                statementContentRequest.getCallback());
    }

    @Subscribe
    public void statements(final ACStatementsRequest statementsRequest) {
        accountAPI.statements(statementsRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                new TypedErrorHandlingCallback<>(statementsRequest, StatementsError.class));
    }

    @Subscribe
    public void transactions(final ACTransactionsRequest transactionsRequest) {
        accountAPI.transactions(transactionsRequest,
                getSessionId(),
                getClient(),
                getChannel(),
                transactionsRequest.getCallback());
    }
}
