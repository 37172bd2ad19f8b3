/*
 * Retrofit interface for the account service. Each method is void with a Callback last, so
 * Retrofit runs the POST asynchronously and reports to the callback instead of returning. The
 * request object is sent as the body, the session cookie as the Cookie header, and client and
 * channel as the two x-accountcenter headers.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.account.statementcontent.ACStatementContentRequest;
import com.galdavan.accountcenter.network.model.request.account.statements.ACStatementsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.ACTransactionsRequest;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementsResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Account Center account service: statements, statement PDFs and transactions.
 */
public interface AccountAPI {

    /**
     * Asks for PDF and takes Retrofit's raw client Response, so the body reaches the callback
     * unconverted and the caller reads the bytes itself.
     */
    @Headers({"Accept: application/pdf"})
    @POST("/accountcenter/accountservice/statementcontent")
    void statementContent(@Body ACStatementContentRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<Response> callback);

    /**
     * Reply converted into StatementsResponse.
     */
    @POST("/accountcenter/accountservice/statements")
    void statements(@Body ACStatementsRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<StatementsResponse> callback);

    /**
     * Reply converted into TransactionsResponse.
     */
    @POST("/accountcenter/accountservice/transactions")
    void transactions(@Body ACTransactionsRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<TransactionsResponse> callback);
}
