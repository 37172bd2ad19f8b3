/*
 * Turns request events posted on an Otto bus into calls on an OAuthTokenAPI, and turns the answers
 * back into the response objects the rest of the app reads. The constructor registers the service
 * on the bus, so each @Subscribe method runs when an event of its parameter type is posted; each
 * hands the request and a callback to the API. Nested MappingResponseHandler subclasses pair a
 * ResponseMapper, which rebuilds the older response shape from the OAuth reply, with the error
 * type used on failure. Login, refresh and identification-code verification share
 * LoginResponseHandler, which stores the tokens and posts follow-up requests (device registration,
 * account data) on the same bus before posting the final result.
 */
package com.galdavan.accountcenter.network.services.oauth;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.ResponseMapper;
import com.galdavan.accountcenter.network.model.request.NetworkRequest;
import com.galdavan.accountcenter.network.model.request.account.pinchange.OAuthNotifyPinChangeRequest;
import com.galdavan.accountcenter.network.model.request.account.statementcontent.OAuthStatementContentRequest;
import com.galdavan.accountcenter.network.model.request.account.statements.OAuthStatementsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.OAuthTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.login.extendsession.OAuthExtendSessionRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.OAuthForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.OAuthGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.initiateoobauthentication.OAuthInitiateOOBAuthenticationRequest;
import com.galdavan.accountcenter.network.model.request.login.login.OAuthTokenLoginRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.OAuthLogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.recordauthfeaturestate.OAuthRecordFeatureStateRequest;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.OAuthRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.RevokeRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.request.login.registercomputer.OAuthRegisterComputerRequest;
import com.galdavan.accountcenter.network.model.request.login.registerpaperless.OAuthRegisterPaperlessRequest;
import com.galdavan.accountcenter.network.model.request.login.resetpassword.OAuthResetPasswordRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.OAuthVerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.Request;
import com.galdavan.accountcenter.network.model.request.mobile.OAuthMobileEnrollmentRequest;
import com.galdavan.accountcenter.network.model.request.mobile.PhoneType;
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
import com.galdavan.accountcenter.network.model.response.account.statements.OAuthStatementsResponse;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementList;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementsResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.OAuthTransactionsResponse;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionList;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.AccountHandleTO;
import com.galdavan.accountcenter.network.model.response.common.ClientReturnHeader;
import com.galdavan.accountcenter.network.model.response.common.Email;
import com.galdavan.accountcenter.network.model.response.common.Phone;
import com.galdavan.accountcenter.network.model.response.common.Profile;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.common.WebUser;
import com.galdavan.accountcenter.network.model.response.error.AddBankAccountError;
import com.galdavan.accountcenter.network.model.response.error.CheckWebUserAvailabilityError;
import com.galdavan.accountcenter.network.model.response.error.DeletePaymentError;
import com.galdavan.accountcenter.network.model.response.error.ErrorDescription;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsCertificateError;
import com.galdavan.accountcenter.network.model.response.error.GetRewardsTransactionsError;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.network.model.response.error.MobileServiceError;
import com.galdavan.accountcenter.network.model.response.error.PaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.RecordAuthFeatureStareError;
import com.galdavan.accountcenter.network.model.response.error.RegisterComputerError;
import com.galdavan.accountcenter.network.model.response.error.RegisterFailure;
import com.galdavan.accountcenter.network.model.response.error.RegisterPaperlessError;
import com.galdavan.accountcenter.network.model.response.error.ResetPasswordError;
import com.galdavan.accountcenter.network.model.response.error.ScheduledPaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.SendAgreementError;
import com.galdavan.accountcenter.network.model.response.error.StatementsError;
import com.galdavan.accountcenter.network.model.response.error.TransactionsError;
import com.galdavan.accountcenter.network.model.response.error.UpdatePaymentServiceError;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.error.VerifyOOBError;
import com.galdavan.accountcenter.network.model.response.login.ExtendSessionResponse;
import com.galdavan.accountcenter.network.model.response.login.ForgotUserNameResponse;
import com.galdavan.accountcenter.network.model.response.login.GetAccountDataResponse;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;
import com.galdavan.accountcenter.network.model.response.login.LogoutResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthRegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthTokenLoginResponse;
import com.galdavan.accountcenter.network.model.response.login.OAuthTokenRevokeResponse;
import com.galdavan.accountcenter.network.model.response.login.RegisterComputerResponse;
import com.galdavan.accountcenter.network.model.response.login.VerifyIdentificationCodeResponse;
import com.galdavan.accountcenter.network.model.response.login.forgotusername.OAuthForgotResponse;
import com.galdavan.accountcenter.network.model.response.registration.OAuthValidateAccountResponse;
import com.galdavan.accountcenter.network.model.response.registration.ValidateAccountResponse;
import com.galdavan.accountcenter.network.model.response.registration.register.Registration;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.rewards.OAuthGetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;
import com.galdavan.accountcenter.network.services.RewardsCertificatesCallback;
import com.galdavan.accountcenter.network.services.RewardsTransactionsCallback;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OAuthTokenService {
    /**
     * Grant type for the username-based sign-ins in login and verifyIdentificationCode;
     * refreshToken sends GRANT_TYPE_REFRESH_TOKEN instead.
     */
    public static final String GRANT_TYPE = "password";
    /**
     * Space-separated scope list sent unchanged with every password grant.
     */
    static final String SCOPES = "ac_interactive mla ac_elevated ac_quick";
    /**
     * Sent as is ("Android") on password grants and upper-cased ("ANDROID") on token refresh.
     */
    static final String PLATFORM = "Android";
    static final String AUTHENTICATION_FEATURE = "LOGIN";
    /**
     * Grant type for refreshToken; its text equals REFRESH_TOKEN below, but the two fill different
     * API arguments.
     */
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

    /**
     * Set after construction by field injection: the Injector.inject call in the constructor and
     * the adapter's injectMembers both assign it.
     */
    @Inject
    protected RefreshTokenManager refreshTokenManager;

    private final OAuthTokenAPI api;
    private final AccessTokenStorage accessTokenStorage;
    private final ADSNACPlugin plugin;
    private final Bus bus;
    /**
     * Token type hints for revokeToken, telling the server which kind of token the second argument
     * is.
     */
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";

    @Inject
    public OAuthTokenService(OAuthTokenAPI api, AccessTokenStorage accessTokenStorage, Bus bus, ADSNACPlugin plugin) {
        this.api = api;
        this.accessTokenStorage = accessTokenStorage;
        this.plugin = plugin;
        this.bus = bus;
        // From here on, every @Subscribe method below receives bus events whose type matches its
        // parameter.
        this.bus.register(this);

        Injector.inject(this);
    }

    @Subscribe
    public void addBankAccount(final OAuthAddBankAccountRequest request) {
        // Like the other one-line handlers, the request travels with a TypedErrorHandlingCallback
        // that is paired with the error class for this call, here AddBankAccountError.
        this.api.addbankaccount(request, new TypedErrorHandlingCallback<>(request, AddBankAccountError.class));
    }

    @Subscribe
    public void checkWebUserAvailability(final OAuthCheckWebUserAvailabilityRequest request) {
        // Same pattern, with CheckWebUserAvailabilityError for failures.
        this.api.checkwebuseravailability(request, new TypedErrorHandlingCallback<>(request, CheckWebUserAvailabilityError.class));
    }

    @Subscribe
    public void deletePayment(final OAuthDeletePaymentRequest request) {
        // Same pattern, with DeletePaymentError for failures.
        this.api.deletePayment(request, new TypedErrorHandlingCallback<>(request, DeletePaymentError.class));
    }

    @Subscribe
    public void digitalCardTracking(OAuthDigitalCardAccessRequest request) {
        // No call-specific error class is used here, so failures are paired with the generic
        // BaseServiceError, as in notifyPinChange.
        this.api.digitalcardaccess(request, new TypedErrorHandlingCallback<>(request, BaseServiceError.class));
    }

    @Subscribe
    public void extendSession(final OAuthExtendSessionRequest request) {
        // The server body is not read: a success always posts a freshly built
        // ExtendSessionResponse, whatever the reply held.
        this.api.extendsession(request, new Callback<ExtendSessionResponse>() {
            @Override
            public void success(ExtendSessionResponse extendSessionResponse, Response response) {
                ClientReturnHeader clientReturnHeader = new ClientReturnHeader();
                // Builds a header with EXTEND_SESSION_SUCCESS as code and the success status, the
                // same pair on every success.
                clientReturnHeader.withReturnCode(ReturnCode.EXTEND_SESSION_SUCCESS.getReturnCode()).withReturnStatus(ReturnCode.SUCCESS_RETURN_STATUS.getReturnCode());

                com.galdavan.accountcenter.network.model.response.login.extendsession.Response extendedSessionResponse = new com.galdavan.accountcenter.network.model.response.login.extendsession.Response();
                extendedSessionResponse.withClientReturnHeader(clientReturnHeader);

                ExtendSessionResponse returnObject = new ExtendSessionResponse().withResponse(extendedSessionResponse);

                bus.post(returnObject);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure posts the raw RetrofitError on the bus, so only subscribers to
                // RetrofitError see it.
                bus.post(error);
            }
        });
    }

    @Subscribe
    public void forgotUsername(OAuthForgotUsernameRequest request) {
        // The OAuth reply is reshaped by ForgotUserNameResponseHandler.
        api.forgotusername(request, new ForgotUserNameResponseHandler(request));
    }

    @Subscribe
    public void getAccountData(OAuthGetAccountDataRequest request) {
        // Uses the callback carried by the request, so the request must have been initialized with
        // one, as LoginResponseHandler and OAuthLoginVerifyHandler do before posting it.
        api.getaccountdata(request, request.getCallback());
    }

    /**
     * Both outcomes are ignored, so revoking a refresh token posts nothing on the bus.
     */
    Callback<OAuthTokenRevokeResponse> getRevokeRefreshCallback() {
        return new Callback<OAuthTokenRevokeResponse>() {
            @Override
            public void success(OAuthTokenRevokeResponse o, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        };
    }

    @Subscribe
    public void getRewardsCertificates(OAuthGetRewardsCertificateRequest request) {
        // RewardResponseHandler reshapes the certificate reply and is handed a
        // RewardsCertificatesCallback as its callback, whereas the transactions call below passes
        // its callback to the API with no mapping.
        api.rewardscertificate(request, new RewardResponseHandler(request, GetRewardsCertificateError.class, new RewardsCertificatesCallback(request, GetRewardsCertificateError.class)));
    }

    @Subscribe
    public void getRewardsTransactions(final OAuthGetRewardsTransactionsRequest request) {
        // The callback goes straight to the API; no ResponseMapper is involved.
        api.rewardstransactions(request, new RewardsTransactionsCallback(request, GetRewardsTransactionsError.class));
    }

    @Subscribe
    public void getScheduledPayments(final OAuthScheduledPaymentRequest request) {
        // Same pattern, with ScheduledPaymentServiceError for failures.
        this.api.getScheduledPayments(request, new TypedErrorHandlingCallback<>(request, ScheduledPaymentServiceError.class));
    }

    @Subscribe
    public void initiateOobAuthentication(OAuthInitiateOOBAuthenticationRequest request) {
        // Uses the callback carried by the request, so one must be set before posting.
        api.initiateoobauthentication(request, request.getCallback());
    }

    @Subscribe
    public void login(final OAuthTokenLoginRequest request) {
        // The ADSKey supplies retailer name, client id and client secret; username, password and
        // device id come from the request.
        ADSKey key = plugin.getADSKey();
        // The argument order must match OAuthTokenAPI.authenticate; LoginResponseHandler stores
        // the tokens and then takes its account-data route, because the request is not an
        // identification-code verification.
        api.authenticate(request.getUsername(),
                request.getPassword(),
                GRANT_TYPE,
                key.getRetailerName(),
                request.getDeviceId(),
                SCOPES,
                PLATFORM,
                AUTHENTICATION_FEATURE,
                key.getClientId(),
                key.getClientSecret(),
                new LoginResponseHandler(accessTokenStorage, request, LoginError.class));
    }

    @Subscribe
    public void mobileEnrollment(final OAuthMobileEnrollmentRequest request) {
        // Same pattern, with MobileServiceError for failures.
        api.enroll(request, new TypedErrorHandlingCallback<>(request, MobileServiceError.class));
    }

    @Subscribe
    public void notifyPinChange(final OAuthNotifyPinChangeRequest request) {
        // Generic BaseServiceError, as for digitalCardTracking.
        this.api.notifypinchange(request, new TypedErrorHandlingCallback<>(request, BaseServiceError.class));
    }

    @Subscribe
    public void payOnline(OAuthPayOnlineRequest request) {
        // Same pattern, with PaymentServiceError, the class also used for BPA terms submission.
        this.api.payonline(request, new TypedErrorHandlingCallback<>(request, PaymentServiceError.class));
    }

    @Subscribe
    public void recordAuthFeatureState(final OAuthRecordFeatureStateRequest request) {
        // Same pattern, with RecordAuthFeatureStareError for failures.
        this.api.recordauthfeaturestate(request, new TypedErrorHandlingCallback<>(request, RecordAuthFeatureStareError.class));
    }

    @Subscribe
    public void refreshToken(OAuthRefreshTokenRequest request) {
        ADSKey key = plugin.getADSKey();
        // The order differs from authenticate: the literal "PIN" follows the device id and the
        // retailer name comes last, so keep it aligned with OAuthTokenAPI.refreshToken. The same
        // LoginResponseHandler then stores the new tokens, fetches account data and posts a
        // LoginDTO.
        api.refreshToken(request.getRefreshToken(),
                GRANT_TYPE_REFRESH_TOKEN,
                request.getDeviceId(),
                "PIN",
                PLATFORM.toUpperCase(),
                key.getClientId(),
                key.getClientSecret(),
                key.getRetailerName(),
                new LoginResponseHandler(accessTokenStorage, request, LoginError.class));

    }

    @Subscribe
    public void register(final OAuthRegisterRequest request) {
        // Same pattern, with RegisterFailure for failures.
        this.api.register(request, new TypedErrorHandlingCallback<>(request, RegisterFailure.class));
    }

    @Subscribe
    public void registerComputer(OAuthRegisterComputerRequest request) {
        // A request carrying its own callback, such as the one OAuthLoginVerifyHandler posts, gets
        // the raw OAuthRegisterComputerResponse; without one, the reply is mapped to
        // RegisterComputerResponse with RegisterComputerError on failure.
        if (request.getCallback() != null) {
            api.registercomputer(request, request.getCallback());
        } else {
            api.registercomputer(request, new RegisterComputerResponseHandler(request, RegisterComputerError.class));
        }
    }

    @Subscribe
    public void registerPaperless(final OAuthRegisterPaperlessRequest request) {
        // Same pattern, with RegisterPaperlessError for failures.
        this.api.registerpaperless(request, new TypedErrorHandlingCallback<>(request, RegisterPaperlessError.class));
    }

    @Subscribe
    public void resetLoginPassword(OAuthResetPasswordRequest request) {
        // Same pattern, with ResetPasswordError for failures.
        this.api.resetloginpassword(request, new TypedErrorHandlingCallback<>(request, ResetPasswordError.class));
    }

    @Subscribe
    public void revoke(OAuthLogoutRequest request) {
        ADSKey key = plugin.getADSKey();
        // The token is read before storage is cleared below, so the revoke call still carries it;
        // getAccessToken() is dereferenced directly, so a stored token is required.
        String accessToken = accessTokenStorage.getAccessToken().getValue();
        api.revokeToken(ACCESS_TOKEN,
                accessToken,
                key.getClientId(),
                key.getClientSecret(),
                new RevokeHandler(request, BaseServiceError.class, null));
        // Cleared as soon as the call is handed to the API, not in the callback, so the stored
        // token is gone whatever the server answers.
        accessTokenStorage.setAccessToken(null);
    }

    @Subscribe
    public void revokeRefreshToken(RevokeRefreshTokenRequest request) {
        ADSKey key = plugin.getADSKey();
        // The token comes from the request, not from storage, and the result is dropped by
        // getRevokeRefreshCallback.
        api.revokeToken(REFRESH_TOKEN, request.getRefreshToken(), key.getClientId(), key.getClientSecret(), getRevokeRefreshCallback());
    }

    @Subscribe
    public void sendAgreement(final OAuthSendAgreementRequest request) {
        // Same pattern, with SendAgreementError for failures.
        api.sendagreement(request, new TypedErrorHandlingCallback<>(request, SendAgreementError.class));
    }


    @Subscribe
    public void statementContent(OAuthStatementContentRequest request) {
        // Uses the callback carried by the request, so one must be set before posting.
        api.statementContent(request, request.getCallback());
    }

    @Subscribe
    public void statements(final OAuthStatementsRequest request) {
        // The handler has no onward callback; its mapper wraps the statements into a
        // StatementList.
        api.statements(request, new StatementsResponseHandler(request));
    }

    @Subscribe
    public void submitBpaTermsAndConditions(OAuthSubmitBPATermsAndConditionsRequest request) {
        // Same pattern, with PaymentServiceError for failures.
        this.api.submitbpatermsandconditions(request, new TypedErrorHandlingCallback<>(request, PaymentServiceError.class));
    }

    @Subscribe
    public void transactions(final OAuthTransactionsRequest request) {
        // Unlike statements, the handler is given the request's own callback.
        api.transactions(request, new TransactionsResponseHandler(request));
    }

    @Subscribe
    public void updatePayment(final OAuthUpdatePaymentRequest request) {
        // Same pattern, with UpdatePaymentServiceError for failures.
        this.api.updatePayment(request, new TypedErrorHandlingCallback<>(request, UpdatePaymentServiceError.class));
    }

    @Subscribe
    public void validateAccount(OAuthValidateAccountRequest request) {
        // The mapper rebuilds the registration-shaped ValidateAccountResponse.
        api.validateaccount(request, new ValidateAccountHandler(request));
    }

    @Subscribe
    public void verifyIdentificationCode(OAuthVerifyIdentificationCodeRequest request) {
        // The request must hold login, web user and account identifier, as every branch below
        // dereferences them.
        final Request originalRequest = request.getRequest();
        ADSKey key = plugin.getADSKey();
        // An empty or null idType picks the password grant with the out-of-band token appended;
        // any other value picks the secondary-credential grant. For example, idType "" sends
        // username and password, while a set idType sends idType, idValue and postal code but no
        // password.
        if (Utility.isNullOrEmpty(originalRequest.getLogin().getWebUser().getIdType())) {
            api.authenticate(
                    originalRequest.getLogin().getWebUser().getUsername(),
                    originalRequest.getLogin().getWebUser().getPassword(),
                    GRANT_TYPE,
                    key.getRetailerName(),
                    originalRequest.getAccountIdentifier().getDeviceId(),
                    SCOPES,
                    PLATFORM,
                    AUTHENTICATION_FEATURE,
                    key.getClientId(),
                    key.getClientSecret(),
                    originalRequest.getLogin().getOutOfBandToken(),
                    new LoginResponseHandler(accessTokenStorage, request, VerifyOOBError.class));
        } else {
            api.authenticate(
                    originalRequest.getLogin().getWebUser().getUsername(),
                    GRANT_TYPE,
                    key.getRetailerName(),
                    originalRequest.getAccountIdentifier().getDeviceId(),
                    SCOPES,
                    PLATFORM,
                    AUTHENTICATION_FEATURE,
                    key.getClientId(),
                    key.getClientSecret(),
                    originalRequest.getLogin().getOutOfBandToken(),
                    originalRequest.getLogin().getWebUser().getIdType(), // secondary credential type
                    originalRequest.getLogin().getWebUser().getIdValue(), // secondary credential value
                    originalRequest.getLogin().getWebUser().getPostalCode(),
                    new LoginResponseHandler(accessTokenStorage, request, VerifyOOBError.class));
        }
    }

    /**
     * Reshapes the validate-account reply into ValidateAccountResponse; no onward callback is
     * given.
     */
    public static class ValidateAccountHandler extends MappingResponseHandler<OAuthValidateAccountResponse, ValidateAccountResponse> {

        public ValidateAccountHandler(NetworkRequest request) {
            super(new ValidateAccountMapper(), request, ValidateAccountError.class, null);
        }

        private static class ValidateAccountMapper implements ResponseMapper<OAuthValidateAccountResponse, ValidateAccountResponse> {

            @Override
            public ValidateAccountResponse map(OAuthValidateAccountResponse oAuthValidateAccountResponse) {
                // The account handle is always division 0; the email and its bounce code are
                // copied only when the reply has an email, otherwise both stay unset, and the
                // mobile phone is copied as is, null or not.
                ValidateAccountResponse response = new ValidateAccountResponse();
                com.galdavan.accountcenter.network.model.response.registration.validateaccountnumber.Response registrationResponse = new com.galdavan.accountcenter.network.model.response.registration.validateaccountnumber.Response();
                registrationResponse.setClientReturnHeader(oAuthValidateAccountResponse.getResponse().getClientReturnHeader());
                Registration registration = new Registration();
                registration.withAccountHandleTO(new AccountHandleTO().withDivision(0));
                Email email = oAuthValidateAccountResponse.getResponse().getEmail();
                if (email != null) {
                    registration.withEmail(email.getEmail());
                    registration.withEmailStatus(email.getBounceCode());
                }
                registration.withMobilePhone(oAuthValidateAccountResponse.getResponse().getMobilePhone());
                registrationResponse.setRegistration(registration);
                response.setResponse(registrationResponse);
                return response;
            }
        }

    }

    public static class ForgotUserNameResponseHandler extends MappingResponseHandler<OAuthForgotResponse, ForgotUserNameResponse> {

        public ForgotUserNameResponseHandler(OAuthForgotUsernameRequest request) {
            // The reply is reshaped into ForgotUserNameResponse by the mapper below, with no
            // onward callback.
            super(new ForgotUserNameResponseMapper(), request, ValidateAccountError.class, null);
        }

        private static class ForgotUserNameResponseMapper implements ResponseMapper<OAuthForgotResponse, ForgotUserNameResponse> {

            @Override
            public ForgotUserNameResponse map(OAuthForgotResponse oAuthForgotResponse) {
                ForgotUserNameResponse response = new ForgotUserNameResponse();
                com.galdavan.accountcenter.network.model.response.login.forgotusername.Response forgotUserNameResponse = new com.galdavan.accountcenter.network.model.response.login.forgotusername.Response();
                Account account = new Account();
                WebUser webUser = new WebUser();
                webUser.setUsername(oAuthForgotResponse.getResponse().getUsername());
                Profile profile = new Profile();
                Email email = new Email();
                email.setEmail(oAuthForgotResponse.getResponse().getMfaInfo().getMaskedEmail());
                email.setBounceCode(oAuthForgotResponse.getResponse().getMfaInfo().getBounceCode());
                profile.setEmail(email);
                // The list always holds one cell-phone entry, whose phone3 carries the last four
                // mobile digits from the reply.
                List<Phone> oobPhoneList = new ArrayList<Phone>();
                Phone phone = new Phone();
                phone.setType(PhoneType.CELL_PHONE.toString());
                phone.setPhone3(oAuthForgotResponse.getResponse().getMfaInfo().getMobilePhoneLastFour());
                oobPhoneList.add(phone);
                profile.setPhoneList(oobPhoneList);
                account.setWebUser(webUser);
                account.setProfile(profile);
                forgotUserNameResponse.setAccount(account);
                // The username and MFA info are set both inside the account and on the response
                // itself.
                forgotUserNameResponse.setUsername(oAuthForgotResponse.getResponse().getUsername());
                forgotUserNameResponse.setMfaInfo(oAuthForgotResponse.getResponse().getMfaInfo());
                response.setResponse(forgotUserNameResponse);
                return response;
            }
        }

    }

    /**
     * Reshapes the rewards-certificate reply and passes the given callback and error type to the
     * base handler.
     */
    public static class RewardResponseHandler extends MappingResponseHandler<OAuthGetRewardsCertificateResponse, GetRewardsCertificateResponse> {

        public RewardResponseHandler(OAuthGetRewardsCertificateRequest request, Class<? extends BaseServiceError> errorType, Callback<GetRewardsCertificateResponse> callback) {
            super(new RewardMapper(), request, errorType, callback);
        }

        private static class RewardMapper implements ResponseMapper<OAuthGetRewardsCertificateResponse, GetRewardsCertificateResponse> {

            @Override
            public GetRewardsCertificateResponse map(OAuthGetRewardsCertificateResponse oAuthGetRewardsCertificateResponse) {
                GetRewardsCertificateResponse rewardResponse = new GetRewardsCertificateResponse();
                com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response response = new com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response();
                response.setClientReturnHeader(oAuthGetRewardsCertificateResponse.getResponse().getClientReturnHeader());
                // The certificate list is nested in a new MosaicRewards, the shape the older
                // response uses.
                MosaicRewards mosaicRewards = new MosaicRewards();
                mosaicRewards.setRewardsCertificateList(oAuthGetRewardsCertificateResponse.getResponse().getRewardsCertificateList());
                response.setMosaicRewards(mosaicRewards);
                rewardResponse.setResponse(response);

                return rewardResponse;
            }
        }

    }

    /**
     * Reshapes the register-computer reply; used by registerComputer only when the request has no
     * callback.
     */
    public static class RegisterComputerResponseHandler extends MappingResponseHandler<OAuthRegisterComputerResponse, RegisterComputerResponse> {

        public RegisterComputerResponseHandler(OAuthRegisterComputerRequest request, Class<RegisterComputerError> errorType) {
            super(new RegisterComputerMapper(), request, errorType, null);
        }

        private static class RegisterComputerMapper implements ResponseMapper<OAuthRegisterComputerResponse, RegisterComputerResponse> {

            @Override
            public RegisterComputerResponse map(OAuthRegisterComputerResponse oAuthRegisterComputerResponse) {
                RegisterComputerResponse response = new RegisterComputerResponse();
                com.galdavan.accountcenter.network.model.response.login.registercomputer.Response registerResponse = new com.galdavan.accountcenter.network.model.response.login.registercomputer.Response();
                registerResponse.setClientReturnHeader(oAuthRegisterComputerResponse.getResponse().getClientReturnHeader());
                // The reply's device token becomes the response's deviceIdentifierToken.
                registerResponse.setDeviceIdentifierToken(oAuthRegisterComputerResponse.getResponse().getDeviceToken());
                response.setResponse(registerResponse);
                return response;
            }

        }

    }

    /**
     * Turns a revoke reply into a LogoutResponse and runs the local sign-out steps on either
     * outcome.
     */
    public static class RevokeHandler extends MappingResponseHandler<OAuthTokenRevokeResponse, LogoutResponse> {

        public RevokeHandler(OAuthLogoutRequest request, Class<? extends BaseServiceError> errorType, Callback<LogoutResponse> callback) {
            super(new LogoutMapper(), request, errorType, callback);
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // A failed revoke still completes the logout locally.
            success(null, null);
        }

        @Override
        public void success(OAuthTokenRevokeResponse response, Response response2) {
            // The shared static flag is set and the plugin user cleared before the base handler
            // does its work.
            Constants.shouldTrackPaymentsRowDisplayedAction = true;
            plugin.setUser(null);
            super.success(response, response2);
        }

        private static class LogoutMapper implements ResponseMapper<OAuthTokenRevokeResponse, LogoutResponse> {

            /**
             * The argument is never read, so a real reply and the null passed from failure() map
             * to the same fixed LOGIN_LOGOUT_SUCCESS response.
             */
            @Override
            public LogoutResponse map(OAuthTokenRevokeResponse oAuthTokenRevokeResponse) {
                LogoutResponse response = new LogoutResponse();

                ClientReturnHeader clientReturnHeader = new ClientReturnHeader();
                clientReturnHeader.setReturnCode(ReturnCode.LOGIN_LOGOUT_SUCCESS.getReturnCode());
                clientReturnHeader.setReturnStatus(ReturnCode.SUCCESS_RETURN_STATUS.getReturnCode());
                com.galdavan.accountcenter.network.model.response.login.logout.Response logoutResponse = new com.galdavan.accountcenter.network.model.response.login.logout.Response();
                logoutResponse.setClientReturnHeader(clientReturnHeader);
                response.withResponse(logoutResponse);
                return response;
            }
        }
    }


    /**
     * Reshapes the statements reply, with StatementsError on failure and no onward callback.
     */
    public static class StatementsResponseHandler extends MappingResponseHandler<OAuthStatementsResponse, StatementsResponse> {

        public StatementsResponseHandler(OAuthStatementsRequest request) {
            super(new StatementsResponseMapper(), request, StatementsError.class, null);
        }

        private static class StatementsResponseMapper implements ResponseMapper<OAuthStatementsResponse, StatementsResponse> {

            /**
             * The return header is copied and the statements are wrapped into a new StatementList.
             */
            @Override
            public StatementsResponse map(OAuthStatementsResponse oAuthStatementsResponse) {
                StatementsResponse statementsResponse = new StatementsResponse();
                com.galdavan.accountcenter.network.model.response.account.statements.Response response = new com.galdavan.accountcenter.network.model.response.account.statements.Response();
                response.setClientReturnHeader(oAuthStatementsResponse.getResponse().getClientReturnHeader());
                StatementList statementList = new StatementList();
                statementList.setStatements(oAuthStatementsResponse.getResponse().getStatements());
                response.setStatementList(statementList);
                statementsResponse.setResponse(response);
                return statementsResponse;
            }
        }
    }



    /**
     * Reshapes the transactions reply; the request's own callback is passed to the base handler.
     */
    public static class TransactionsResponseHandler extends MappingResponseHandler<OAuthTransactionsResponse, TransactionsResponse> {

        public TransactionsResponseHandler(OAuthTransactionsRequest request) {
            super(new TransactionResponseMapper(), request, TransactionsError.class, request.getCallback());
        }

        private static class TransactionResponseMapper implements ResponseMapper<OAuthTransactionsResponse, TransactionsResponse> {


            @Override
            public TransactionsResponse map(OAuthTransactionsResponse oAuthTransactionsResponse) {
                         TransactionsResponse transactionsResponse = new TransactionsResponse();
                         com.galdavan.accountcenter.network.model.response.account.transactions.Response response =  new com.galdavan.accountcenter.network.model.response.account.transactions.Response();
                         response.setClientReturnHeader(oAuthTransactionsResponse.getResponse().getClientReturnHeader());
                         TransactionList transactionList =  new TransactionList();
                         transactionList.setTransactions(oAuthTransactionsResponse.getResponse().getTransactions());
                         response.setTransactionList(transactionList);
                         transactionsResponse.setResponse(response);
                         return transactionsResponse;
            }
        }
    }

    /**
     * Shared by login, refreshToken and verifyIdentificationCode: it stores the tokens and picks a
     * follow-up from the type of the originating request. Its bus, plugin, mapper and
     * originatingRequest come from the base handler, since this nested class is static.
     */
    public static class LoginResponseHandler extends MappingResponseHandler<OAuthTokenLoginResponse, LoginDTO> {

        /**
         * Kept apart from the base handler so success() can save the access token.
         */
        private final AccessTokenStorage storage;

        public LoginResponseHandler(AccessTokenStorage storage, NetworkRequest originatingRequest, Class<? extends BaseServiceError> errorType) {
            super(new OAuthLoginToLoginDTOMapper(), originatingRequest, errorType, null);
            this.storage = storage;
        }

        /***
         * If the status is a 400 and the return error code is present, then we have to handle it since it's potentially not an actual failure (OOB sign in).
         * @param error The failure response.
         * @return True if error is handled; otherwise false.
         */
        private boolean isHandleOobSignIn(RetrofitError error) {
            // Starts false, so any path that does not reach the out-of-band match reports the
            // error unhandled.
            boolean handled = false;

            try {
                // Only a 400 with a body is inspected; the screen is unblocked before parsing, so
                // it stays unblocked even when the parse then fails.
                if (error.getResponse() != null && error.getResponse().getStatus() == 400 && error.getResponse().getBody() != null) {
                    plugin.getFragmentController().unblockScreen();

                    // The response body should be a JSON object.
                    JsonObject errorObject = (JsonObject)error.getBodyAs(JsonObject.class);
                    // The error_description field is itself a JSON string, so it is read as text
                    // and decoded a second time by Gson into ErrorDescription.
                    String errorDesc = errorObject.get("error_description").getAsString();
                    ErrorDescription errorDescription = new Gson().fromJson(errorDesc, ErrorDescription.class);

                    // Only the out-of-band-required code counts as handled; any other code falls
                    // through with false.
                    if (ReturnCode.LOGIN_OUT_OF_BAND_REQUIRED.toString().equals(errorDescription.getReturnCode())) {
                        sendOOBLoginFailure(errorDescription);
                        handled = true;
                    }
                }
            } catch (Exception ex) {
                // A missing field, a body that is not JSON, or a NumberFormatException from
                // sendOOBLoginFailure lands here, sending the error on to the base failure
                // handler.
                handled = false;
            }

            return handled;
        }

        /***
         * Posts a warning LoginDTO carrying the out of band contact details from the error description.
         * @param errorDescription The error description to be parsed.
         */
        private void sendOOBLoginFailure(ErrorDescription errorDescription) {
            LoginDTO loginDTO = new LoginDTO();
            com.galdavan.accountcenter.network.model.response.login.login.Response response = new com.galdavan.accountcenter.network.model.response.login.login.Response();
            ClientReturnHeader clientReturnHeader = new ClientReturnHeader();
            // Status WARNING plus the server's out-of-band return code, so the posted LoginDTO
            // carries a warning instead of an error.
            clientReturnHeader.setReturnStatus(ReturnCode.WARNING_RETURN_STATUS.getReturnCode());
            clientReturnHeader.setReturnCode(errorDescription.getReturnCode());
            response.setClientReturnHeader(clientReturnHeader);
            Account account = new Account();
            Profile profile = new Profile();
            profile.setEmail(new Email()
                    .withBounceCode(errorDescription.getOobEmailStatus())
                    .withEmail(errorDescription.getOobEmail()));
            List<Phone> oobPhoneList = new ArrayList<Phone>();
            Phone phone = new Phone();
            phone.setType(PhoneType.CELL_PHONE.toString());
            // phone3 is set only when digits are given; parseInt throws on anything else, which
            // isHandleOobSignIn catches before anything is posted, since the post comes last.
            if (!Utility.isNullOrEmpty(errorDescription.getOobPhoneEndingIn())) {
                phone.setPhone3(Integer.parseInt(errorDescription.getOobPhoneEndingIn()));
            }
            oobPhoneList.add(phone);
            profile.setPhoneList(oobPhoneList);
            account.withProfile(profile);
            WebUser webUser = new WebUser();
            webUser.setUsername(errorDescription.getUsername());
            account.setWebUser(webUser);
            response.setAccount(account);
            loginDTO.setResponse(response);
            bus.post(loginDTO);
        }

        @Override
        public void failure(RetrofitError error) {
            // Errors other than an OOB sign-in go to the base handler.
            if (!isHandleOobSignIn(error)) {
                super.failure(error);
            }
        }

        @Override
        public void success(OAuthTokenLoginResponse response, Response response2) {
            // Both tokens are saved before either branch posts a follow-up request.
            RefreshToken.getInstance().setToken(response.getRefreshToken());
            storage.setAccessToken(response.getAccessToken());

            // After identification code verification, register the device and then fetch the account data
            if (originatingRequest instanceof OAuthVerifyIdentificationCodeRequest) {
                // The session is the token, as after a password sign-in (the SSO calls send it as their cookie).
                ApplicationConfiguration configuration = plugin.getApplicationConfiguration();
                configuration.setSessionId(new JSessionCookie(response.getAccessToken()));
                // Posting the changed configuration announces the new session id on the bus.
                bus.post(new ApplicationConfigurationChanged(configuration));
                final Request request = ((OAuthVerifyIdentificationCodeRequest)originatingRequest).getRequest();
                // Passing this as the verify callback routes failures of device registration or
                // account fetch back into this handler's failure().
                OAuthLoginVerifyHandler loginVerifyHandler = new OAuthLoginVerifyHandler(request.getAccountIdentifier().getDeviceId(), bus, plugin, this);
                loginVerifyHandler.registerComputer();
            } else {
                // The token answer carries no account: it is fetched (as a login's) before the login result is posted.
                final LoginDTO loginDTO = mapper.map(response);
                OAuthGetAccountDataRequest accountDataRequest = new OAuthGetAccountDataRequest();
                accountDataRequest.initialize(new Callback<GetAccountDataResponse>() {
                    @Override
                    public void success(GetAccountDataResponse accountData, Response rawResponse) {
                        loginDTO.getResponse().setAccount(accountData.getResponse().getAccount());
                        bus.post(loginDTO);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Calls the base failure directly, skipping this class's out-of-band
                        // check.
                        LoginResponseHandler.super.failure(error);
                    }
                }, true);
                // The getAccountData subscriber picks this up and calls the API with the callback
                // above.
                bus.post(accountDataRequest);
            }
        }
    }

    /**
     * Builds a fixed success LoginDTO: status SUCCESS, code LOGIN_PRIMARY_SUCCESS, the access
     * token as session id, and an account with an empty Profile and MosaicRewards.
     */
    private static class OAuthLoginToLoginDTOMapper implements ResponseMapper<OAuthTokenLoginResponse, LoginDTO> {
        @Override
        public LoginDTO map(OAuthTokenLoginResponse oAuthTokenLoginResponse) {
            LoginDTO loginDTO = new LoginDTO();
            Account account = new Account().withProfile(new Profile()).withMosaicRewards(new com.galdavan.accountcenter.network.model.response.common.MosaicRewards());
            ClientReturnHeader clientReturnHeader = new ClientReturnHeader()
                    .withReturnStatus(ReturnCode.SUCCESS_RETURN_STATUS.toString())
                    .withReturnCode(ReturnCode.LOGIN_PRIMARY_SUCCESS.toString());
            com.galdavan.accountcenter.network.model.response.login.login.Response response = (com.galdavan.accountcenter.network.model.response.login.login.Response) new com.galdavan.accountcenter.network.model.response.login.login.Response().withAccount(account).withSessionID(oAuthTokenLoginResponse.getAccessToken()).withClientReturnHeader(clientReturnHeader);
            loginDTO.setResponse(response);
            return loginDTO;
        }
    }

    /**
     * Chains the steps after identification-code verification. registerComputer() posts a register
     * request carrying its own callback; on success that posts an account-data request carrying
     * the device token; on success that posts a VerifyIdentificationCodeResponse. A failure at
     * either step goes to verifyCallback.
     */
    private static class OAuthLoginVerifyHandler {
        private String deviceId;
        private Bus bus;
        private ADSNACPlugin plugin;
        /**
         * Only its failure method is ever called.
         */
        private Callback<?> verifyCallback;

        public OAuthLoginVerifyHandler(String deviceId, Bus bus, ADSNACPlugin plugin, Callback<?> verifyCallback){
            this.deviceId = deviceId;
            this.bus = bus;
            this.plugin = plugin;
            this.verifyCallback = verifyCallback;
        }

        Callback<GetAccountDataResponse> getAccountDataResponseCallback(final String deviceToken) {
            return new Callback<GetAccountDataResponse>() {
                @Override
                public void success(GetAccountDataResponse o, Response response) {
                    // Combines the fetched account and return header with the device token from
                    // the earlier registration step.
                    com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode.Response accountDataResponse = new com.galdavan.accountcenter.network.model.response.login.verifyidentificationcode.Response().withAccount(o.getResponse().getAccount());
                    accountDataResponse.setDeviceIdentifierToken(deviceToken);
                    accountDataResponse.setClientReturnHeader(o.getResponse().getClientReturnHeader());

                    VerifyIdentificationCodeResponse result = new VerifyIdentificationCodeResponse().withResponse(accountDataResponse);

                    bus.post(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    verifyCallback.failure(error);
                }
            };
        }

        Callback<OAuthRegisterComputerResponse> getRegisterComputerCallback() {
            return new Callback<OAuthRegisterComputerResponse>() {
                @Override
                public void success(OAuthRegisterComputerResponse oAuthRegisterComputerResponse, Response response) {
                    OAuthGetAccountDataRequest oAuthGetAccountDataRequest = new OAuthGetAccountDataRequest();
                    // The device token from this reply is captured for the next step's response.
                    oAuthGetAccountDataRequest.initialize(getAccountDataResponseCallback(oAuthRegisterComputerResponse.getResponse().getDeviceToken()), false);
                    bus.post(oAuthGetAccountDataRequest);
                }

                @Override
                public void failure(RetrofitError error) {
                    verifyCallback.failure(error);
                }
            };
        }

        void registerComputer() {
            final OAuthRegisterComputerRequest registerComputerRequest = new OAuthRegisterComputerRequest();
            // The request carries its own callback, so the registerComputer subscriber passes the
            // raw reply here instead of mapping it.
            registerComputerRequest.initialize(getRegisterComputerCallback(), this.deviceId);

            bus.post(registerComputerRequest);
        }
    }

}
