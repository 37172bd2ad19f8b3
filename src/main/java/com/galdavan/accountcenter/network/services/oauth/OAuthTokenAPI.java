/*
 * Declares the Retrofit interface for the OAuth token endpoints and the account center service
 * calls that carry OAuth request bodies. Token operations (three authenticate overloads, refresh
 * and revoke) POST form-encoded fields with no-cache and JSON Accept headers. Every other method
 * POSTs a request object, serialized by the RestAdapter's converter, to a path under
 * /accountcenter. Each method returns void and is asynchronous: the parsed response or a
 * RetrofitError arrives at the final Callback parameter. Relative paths are resolved against the
 * endpoint configured on the RestAdapter that builds the implementation.
 */
package com.galdavan.accountcenter.network.services.oauth;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

import com.galdavan.accountcenter.network.model.request.account.pinchange.OAuthNotifyPinChangeRequest;
import com.galdavan.accountcenter.network.model.request.account.statementcontent.OAuthStatementContentRequest;
import com.galdavan.accountcenter.network.model.request.account.statements.OAuthStatementsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.OAuthTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.login.extendsession.OAuthExtendSessionRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.OAuthForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.OAuthGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.OAuthInitiateOOBAuthenticationRequest;
import com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate.OAuthRecordFeatureStateRequest;
import com.galdavan.accountcenter.network.model.request.login.registercomputer.OAuthRegisterComputerRequest;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.OAuthRegisterPaperlessRequest;
import com.galdavan.accountcenter.network.model.request.login.resetpassword.OAuthResetPasswordRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.OAuthVerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.request.mobile.OAuthMobileEnrollmentRequest;
import com.galdavan.accountcenter.network.model.request.payment.UpdatePayment.OAuthUpdatePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.addbankaccount.OAuthAddBankAccountRequest;
import com.galdavan.accountcenter.network.model.request.payment.deletepayment.OAuthDeletePaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.payonline.OAuthPayOnlineRequest;
import com.galdavan.accountcenter.network.model.request.payment.scheduledpayments.OAuthScheduledPaymentRequest;
import com.galdavan.accountcenter.network.model.request.payment.submitbpatermsandconditions.OAuthSubmitBPATermsAndConditionsRequest;
import com.galdavan.accountcenter.network.model.request.registration.checkwebuseravailability.OAuthCheckWebUserAvailabilityRequest;
import com.galdavan.accountcenter.network.model.request.registration.register.OAuthRegisterRequest;
import com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber.OAuthValidateAccountRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.OAuthGetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.OAuthGetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.sendagreement.OAuthSendAgreementRequest;
import com.galdavan.accountcenter.network.model.request.usagetracking.OAuthDigitalCardAccessRequest;
import com.galdavan.accountcenter.network.model.response.account.pinchange.NotifyPinChangeResponse;
import com.galdavan.accountcenter.network.model.response.account.statements.OAuthStatementsResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.OAuthTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.login.ExtendSessionResponse;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import com.galdavan.accountcenter.network.model.response.login.InitiateOOBAuthenticationResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthRegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthTokenLoginResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthTokenRevokeResponse;
import com.galdavan.accountcenter.network.model.response.login.RecordFeatureStateResponse;
import com.galdavan.accountcenter.network.model.response.login.RegisterPaperlessResponse;
import com.galdavan.accountcenter.network.model.response.login.ResetPasswordResponse;
import com.galdavan.accountcenter.network.model.response.login.VerifyIdentificationCodeResponse;
import com.galdavan.accountcenter.network.model.response.login.forgotusername.OAuthForgotResponse;
import com.galdavan.accountcenter.network.model.response.mobile.MobileEnrollmentResponse;
import com.galdavan.accountcenter.network.model.response.payment.AddBankAccountResponse;
import com.galdavan.accountcenter.network.model.response.payment.PayOnlineResponse;
import com.galdavan.accountcenter.network.model.response.payment.SubmitBPATermsAndConditionsResponse;
import com.galdavan.accountcenter.network.model.response.payment.UpdatePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.deletepayment.DeletePaymentResponse;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPaymentResponse;
import com.galdavan.accountcenter.network.model.response.registration.CheckWebUserAvailabilityResponse;
import com.galdavan.accountcenter.network.model.response.registration.OAuthValidateAccountResponse;
import com.galdavan.accountcenter.network.model.response.registration.RegisterResponse;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.rewards.OAuthGetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.sendagreement.SendAgreementResponse;
import com.galdavan.accountcenter.network.model.response.usagetracking.DigitalCardAccessResponse;

/**
 * API used for authentication and refreshing tokens
 */
public interface OAuthTokenAPI
{

    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/oauth/as/token.oauth2")
        // Password authentication
    void authenticate(@Field("username") String username,
                             @Field("password") String password,
                             @Field("grant_type") String grantType,
                             @Field("client_name") String client_name,
                             @Field("device_id") String deviceID,
                             @Field("scope") String scope,
                             @Field("platform") String platform,
                             @Field("authentication_feature") String authenticationFeature,
                             @Field("client_id") String clientId,
                             @Field("client_secret") String clientSecret,
                             Callback<OAuthTokenLoginResponse> callback);

    /**
     * Same endpoint and headers as the password overload plus one mfa_code field; Java selects
     * this overload by its eleven String arguments against the other's ten, so passing one
     * argument more or fewer silently switches the request shape.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/oauth/as/token.oauth2")
        // Password authentication with MFA code
    void authenticate(@Field("username") String username,
                      @Field("password") String password,
                      @Field("grant_type") String grantType,
                      @Field("client_name") String client_name,
                      @Field("device_id") String deviceID,
                      @Field("scope") String scope,
                      @Field("platform") String platform,
                      @Field("authentication_feature") String authenticationFeature,
                      @Field("client_id") String clientId,
                      @Field("client_secret") String clientSecret,
                      @Field("mfa_code") String mfacode,
                      Callback<OAuthTokenLoginResponse> callback);

    /**
     * Overload that sends no password field and identifies the user by mfa_code together with
     * id_type, id_value and postal_code; its thirteen String arguments keep it distinct from the
     * ten- and eleven-argument forms.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/oauth/as/token.oauth2")
        // No password: mfa code, id_type, id_value and postal code
    void authenticate(@Field("username") String username,
                      @Field("grant_type") String grantType,
                      @Field("client_name") String client_name,
                      @Field("device_id") String deviceID,
                      @Field("scope") String scope,
                      @Field("platform") String platform,
                      @Field("authentication_feature") String authenticationFeature,
                      @Field("client_id") String clientId,
                      @Field("client_secret") String clientSecret,
                      @Field("mfa_code") String mfacode,
                      @Field("id_type") final String idType,
                      @Field("id_value") final String idValue,
                      @Field("postal_code") final String postalCode,
                      Callback<OAuthTokenLoginResponse> callback);

    /**
     * Exchanges a refresh token for a new OAuthTokenLoginResponse at the same token endpoint. The
     * caller supplies the grant_type value, and the client credentials travel as form fields
     * rather than in an Authorization header.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/oauth/as/token.oauth2")
        // Refresh token
    void refreshToken(@Field("refresh_token") String refresh_token,
                             @Field("grant_type") String grant_type,
                             @Field("device_id") String device_id,
                             @Field("authentication_feature") String authenticationFeature,
                             @Field("platform") String platform,
                             @Field("client_id") final String clientId,
                             @Field("client_secret") final String clientSecret,
                             @Field("client_name") String client_name,
                             Callback<OAuthTokenLoginResponse> callback);

    /**
     * Revocation uses its own endpoint: token_type_hint states which kind of token the token field
     * holds, and the client id and secret are sent in the form just as for login.
     */
    @FormUrlEncoded
    @Headers({"Cache-Control: no-cache", "Accept: application/json"})
    @POST("/oauth/as/revoke_token.oauth2")
        // Revoke token
    void revokeToken(@Field("token_type_hint") String token_type_hint,
                     @Field("token") String token,
                     @Field("client_id") final String clientId,
                     @Field("client_secret") final String clientSecret,
                     Callback<OAuthTokenRevokeResponse> callback);

    @POST("/accountcenter/accountservice/getaccountdata")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void getaccountdata(@Body OAuthGetAccountDataRequest getAccountDataRequest,
                              Callback<GetAccountDataResponse> callback);

    @POST("/accountcenter/accountservice/registerpaperless")
    void registerpaperless(@Body OAuthRegisterPaperlessRequest registerPaperlessRequest,
                                 Callback<RegisterPaperlessResponse> callback);

    /**
     * Replies parse into OAuthTransactionsResponse, the OAuth-specific type, whereas
     * getaccountdata uses the shared GetAccountDataResponse.
     */
    @POST("/accountcenter/accountservice/transactions")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    void transactions(@Body OAuthTransactionsRequest transactionsRequest,
                            Callback<OAuthTransactionsResponse> callback);

    /**
     * Returns the list of statements; the document of one statement is fetched separately through
     * statementContent.
     */
    @POST("/accountcenter/accountservice/statements")
    void statements(@Body OAuthStatementsRequest statementsRequest,
                          Callback<OAuthStatementsResponse> callback);

    /**
     * Requests a PDF while sending JSON; because the callback type is Retrofit's raw Response, no
     * converter runs on the reply and the caller must read the PDF bytes from the response body
     * itself.
     */
    @POST("/accountcenter/accountservice/statementcontent")
    @Headers({"Accept: application/pdf", "Content-Type: application/json"})
    void statementContent(@Body OAuthStatementContentRequest statementContentRequest,
                                Callback<Response> callback);

    /**
     * The method is named forgotusername but posts to the login service's accountlookup path, so a
     * search by path will not match the method name.
     */
    @POST("/accountcenter/loginservice/accountlookup")
    void forgotusername(@Body OAuthForgotUsernameRequest forgotUsernameRequest,
                              Callback<OAuthForgotResponse> callback);

    /**
     * Posts to registerdevice even though the method and request type say computer; the reply uses
     * the OAuth variant OAuthRegisterComputerResponse.
     */
    @POST("/accountcenter/loginservice/registerdevice")
    void registercomputer(@Body OAuthRegisterComputerRequest registerComputerRequest,
                                Callback<OAuthRegisterComputerResponse> callback);

    /**
     * Asks the registration service whether a web user name can be taken; the answer is parsed
     * into CheckWebUserAvailabilityResponse.
     */
    @POST("/accountcenter/registrationservice/checkwebuseravailability")
    void checkwebuseravailability(@Body OAuthCheckWebUserAvailabilityRequest checkWebUserAvailabilityRequest,
                                        Callback<CheckWebUserAvailabilityResponse> callback);

    /**
     * Sends the account registration itself; it shares the registrationservice prefix with
     * checkwebuseravailability and validateaccount.
     */
    @POST("/accountcenter/registrationservice/register")
    void register(@Body OAuthRegisterRequest registerRequest,
                        Callback<RegisterResponse> callback);

    /**
     * Uses the paymentservice prefix, like addbankaccount, updatepayment, scheduledpayments,
     * submitpayment and submitbpatermsandconditions below, so a change to that base path affects
     * all of these calls.
     */
    @POST("/accountcenter/paymentservice/deletepayment")
    void deletePayment(@Body OAuthDeletePaymentRequest deletePaymentRequest,
                             Callback<DeletePaymentResponse> callback);

    /**
     * Adds a bank account for payments; the reply is parsed into AddBankAccountResponse.
     */
    @POST("/accountcenter/paymentservice/addbankaccount")
    void addbankaccount(@Body OAuthAddBankAccountRequest addBankAccountRequest,
                              Callback<AddBankAccountResponse> callback);

    /**
     * Changes an existing payment; deletion of a payment goes through deletePayment instead.
     */
    @POST("/accountcenter/paymentservice/updatepayment")
    void updatePayment(@Body OAuthUpdatePaymentRequest updatePaymentRequest,
                             Callback<UpdatePaymentResponse> callback);

    /**
     * Although named get, this is a POST like every other call here, with the query criteria
     * carried in the request body.
     */
    @POST("/accountcenter/paymentservice/scheduledpayments")
    void getScheduledPayments(@Body OAuthScheduledPaymentRequest scheduledPaymentRequest,
                                    Callback<ScheduledPaymentResponse> callback);

    /**
     * Shares DigitalCardAccessResponse with the session-based UsageTrackingService call but takes
     * no separate session, retailer or channel arguments, so anything the server needs must be
     * carried inside the request object.
     */
    @POST("/accountcenter/digitalcardservice/digitalcardaccess")
    void digitalcardaccess(@Body OAuthDigitalCardAccessRequest digitalCardAccessRequest,
                                 Callback<DigitalCardAccessResponse> callback);

    /**
     * Fetches rewards transactions; rewards certificates are fetched through rewardscertificate at
     * a sibling path.
     */
    @POST("/accountcenter/rewardsservice/rewardstransactions")
    void rewardstransactions(@Body OAuthGetRewardsTransactionsRequest rewardsTransactionsRequest,
                                   Callback<GetRewardsTransactionsResponse> callback);

    /**
     * The method is named payonline but posts to submitpayment, so searching for the path will not
     * find the method name.
     */
    @POST("/accountcenter/paymentservice/submitpayment")
    void payonline(@Body OAuthPayOnlineRequest payOnlineRequest,
                         Callback<PayOnlineResponse> callback);

    /**
     * Sends an identification code to the login service to be checked; the result is parsed into
     * VerifyIdentificationCodeResponse.
     */
    @POST("/accountcenter/loginservice/verifyidentificationcode")
    void verifyidentificationcode(@Body OAuthVerifyIdentificationCodeRequest verifyIdentificationCodeRequest,
                                        Callback<VerifyIdentificationCodeResponse> callback);

    /**
     * The method is resetloginpassword while the path ends in resetpassword; the reply uses the
     * shared ResetPasswordResponse type.
     */
    @POST("/accountcenter/loginservice/resetpassword")
    void resetloginpassword(@Body OAuthResetPasswordRequest resetPasswordRequest,
                                  Callback<ResetPasswordResponse> callback);

    /**
     * The path is plural (rewardscertificates) while the method name is singular; the reply uses
     * the OAuth variant of the response type.
     */
    @POST("/accountcenter/rewardsservice/rewardscertificates")
    void rewardscertificate(@Body OAuthGetRewardsCertificateRequest getRewardsCertificateRequest,
                                  Callback<OAuthGetRewardsCertificateResponse> callback);

    /**
     * Extends the session through the login service rather than the token endpoint, so it is
     * separate from refreshToken.
     */
    @POST("/accountcenter/loginservice/extendsession")
    void extendsession(@Body OAuthExtendSessionRequest extendSessionRequest,
                             Callback<ExtendSessionResponse> callback);

    /**
     * Enrollment is posted under digitalcardservice even though the request and response types are
     * named for mobile enrollment.
     */
    @POST("/accountcenter/digitalcardservice/enroll")
    void enroll(@Body OAuthMobileEnrollmentRequest mobileEnrollmentRequest,
                      Callback<MobileEnrollmentResponse>  callback);

    /**
     * Starts out-of-band authentication through the login service; the result is parsed into
     * InitiateOOBAuthenticationResponse.
     */
    @POST("/accountcenter/loginservice/initiateoobauthentication")
    void initiateoobauthentication(@Body OAuthInitiateOOBAuthenticationRequest initiateOOBAuthenticationRequest,
                                         Callback<InitiateOOBAuthenticationResponse> callback);

    /**
     * Unlike the other login-flow calls, this one lives under profileservice, not loginservice.
     */
    @POST("/accountcenter/profileservice/recordauthfeaturestate")
    void recordauthfeaturestate(@Body OAuthRecordFeatureStateRequest recordFeatureStateRequest,
                                      Callback<RecordFeatureStateResponse> callback);

    /**
     * The path targets the authenticated-user variant of the send agreement service, while the
     * method name does not say so.
     */
    @POST("/accountcenter/sendagreementservice/sendagreementforauthenticateduser")
    void sendagreement(@Body OAuthSendAgreementRequest sendAgreementRequest,
                             Callback<SendAgreementResponse> callback);

    /**
     * Another paymentservice call; the reply is parsed into SubmitBPATermsAndConditionsResponse.
     */
    @POST("/accountcenter/paymentservice/submitbpatermsandconditions")
    void submitbpatermsandconditions(@Body OAuthSubmitBPATermsAndConditionsRequest submitBPATermsAndConditionsRequest,
                                           Callback<SubmitBPATermsAndConditionsResponse> callback);

    /**
     * The PIN-change notice goes through messageservice, not an account or payment path.
     */
    @POST("/accountcenter/messageservice/notifypinchange")
    void notifypinchange(@Body OAuthNotifyPinChangeRequest notifyPinChangeRequest,
                               Callback<NotifyPinChangeResponse> callback);

    /**
     * Validates an account number under registrationservice, and the reply uses the OAuth variant
     * OAuthValidateAccountResponse.
     */
    @POST("/accountcenter/registrationservice/validateaccount")
    void validateaccount(@Body OAuthValidateAccountRequest validateAccountRequest,
                               Callback<OAuthValidateAccountResponse> callback);
}
