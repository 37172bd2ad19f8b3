/*
 * Retrofit interface for the payment service. Every method is void with a Callback last, so
 * Retrofit sends the POST asynchronously and reports to that callback. Each takes the request
 * object as the JSON body, the session cookie as the Cookie header and the client and channel
 * values as x-accountcenter headers. Several reply types declare no fields, so for those calls
 * only success or failure reaches the caller.
 */
package com.galdavan.accountcenter.network.services;

import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.network.model.request.payment.UpdatePayment.ACUpdatePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.addbankaccount.ACAddBankAccountRequest;
import com.galdavan.accountcenter.network.model.request.payment.deletepayment.ACDeletePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.ACPayOnlineRequest;
import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.ACScheduledPaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions.ACSubmitBPATermsAndConditionsRequest;
import com.galdavan.accountcenter.network.model.response.payment.AddBankAccountResponse;
import com.galdavan.accountcenter.network.model.response.payment.PayOnlineResponse;
import com.galdavan.accountcenter.network.model.response.payment.SubmitBPATermsAndConditionsResponse;
import com.galdavan.accountcenter.network.model.response.payment.UpdatePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.deletepayment.DeletePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPaymentResponse;
import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Account Center payment service: bank accounts and payments.
 */
public interface PaymentAPI {

    /**
     * Reply maps to AddBankAccountResponse, whose nested response carries the resulting bank
     * account list.
     */
    @POST("/accountcenter/paymentservice/addbankaccount")
    void addbankaccount(@Body ACAddBankAccountRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<AddBankAccountResponse> callback);

    /**
     * Reply maps to DeletePaymentResponse, which declares no fields, so nothing from the body is
     * kept.
     */
    @POST("/accountcenter/paymentservice/deletepayment")
    void deletePayment(@Body ACDeletePaymentRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<DeletePaymentResponse> callback);

    /**
     * Reply maps to ScheduledPaymentResponse, whose nested response carries the list of scheduled
     * payments.
     */
    @POST("/accountcenter/paymentservice/scheduledpayments")
    void getScheduledPayments(@Body ACScheduledPaymentRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<ScheduledPaymentResponse> callback);

    /**
     * Posts to submitpayment, not payonline; the reply type declares no fields, so nothing from
     * the body is kept.
     */
    @POST("/accountcenter/paymentservice/submitpayment")
    void payonline(@Body ACPayOnlineRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<PayOnlineResponse> callback);

    /**
     * Reply maps to a wrapper whose response field is a plain BaseResponse, so only the shared
     * fields are read.
     */
    @POST("/accountcenter/paymentservice/submitbpatermsandconditions")
    void submitbpatermsandconditions(@Body ACSubmitBPATermsAndConditionsRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<SubmitBPATermsAndConditionsResponse> callback);

    /**
     * Reply maps to UpdatePaymentResponse, which declares no fields, so only success or failure
     * reaches the callback.
     */
    @POST("/accountcenter/paymentservice/updatepayment")
    void updatePayment(@Body ACUpdatePaymentRequest request, @Header("Cookie") JSessionCookie session,
            @Header("x-accountcenter-client") String client, @Header("x-accountcenter-channel") String channel,
            Callback<UpdatePaymentResponse> callback);
}
