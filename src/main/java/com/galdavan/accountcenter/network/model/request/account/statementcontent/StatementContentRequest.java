package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import retrofit.Callback;
import retrofit.client.Response;

/**
 * Fetches the PDF of one statement.
 */
public interface StatementContentRequest extends NetworkRequest {
    /**
     * The callback receives the raw PDF.
     */
    StatementContentRequest initialize(String accountId, String tid, String statementRunDate, Callback<Response> callback);
}
