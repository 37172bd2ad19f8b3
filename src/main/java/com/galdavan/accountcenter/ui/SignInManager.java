/*
 * Drives the sign-in flow: it posts login and logout requests on the event bus and interprets
 * login results and failures. For failures it shows the matching alert, logs the error to
 * analytics and marks the error handled. Successful results either finish sign-in or open the
 * out-of-band verification screen. It can also show the EULA first and continue the same
 * completion path once the user accepts. Its state is the injected collaborators plus one flag,
 * set by callers, that marks a PIN password confirmation; that flag changes which alerts appear
 * and whether a lock forces a sign-out.
 */
package com.galdavan.accountcenter.ui;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.otto.Bus;
import retrofit.RetrofitError;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.login.login.LoginRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.OAuthRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ErrorDescription;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.InitiateOOBFragment;
import com.galdavan.accountcenter.ui.signin.RefreshTokenRevokedHandler;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class SignInManager {
    /**
     * Used as the alert title in the non-PIN invalid-password branches and the generic error
     * branch, in place of the configured login-error title.
     */
    private final static String LOGIN_ERROR_MESSAGE = "Login Error";

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected Bus bus;

    @Inject
    protected Mediation mediation;

    @Inject
    protected IAnalytics analytics;

    @Inject
    protected RequestFactory factory;

    /**
     * True while the login being checked is a PIN password confirmation. An invalid password then
     * shows the confirm-password alert, and a locked or 30-day-cycle account also marks the
     * refresh token revoked and signs the user out.
     */
    private boolean isPinConfirmPassword;

    private static final String TAG = "SignInManager";

    public SignInManager() {
        // Fills the @Inject fields at construction, so a manager created with new is usable right
        // away. The flag starts false until setPinConfirmPassword is called.
        Injector.inject(this);
        isPinConfirmPassword = false;
    }

    private void eulaAccepted(final BaseLoginComplete loginComplete, ApplicationConfiguration appConfig, AuthenticationSuccessListener authenticationSuccessListener) {
        // Saves the current EULA version as accepted so showEula's version check passes next time,
        // then runs the normal completion path.
        appConfig.setLastEULAAccepted(this.plugin.getContentConfiguration().getEulaLastUpdatedV2());
        this.handleLoginComplete(loginComplete, appConfig, authenticationSuccessListener);
    }

    private DialogInterface.OnClickListener getRefreshTokenRevokeOkayListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Persists the revoked flag before posting the event, so anything reacting to the
                // event can already read it from shared preferences.
                SharedPrefUtility.saveBooleanToSharedPreferences(SignInManager.this.plugin.getApplication(), "PIN_REFRESH_TOKEN_REVOKED", true);
                SignInManager.this.bus.post(new RefreshTokenRevokedHandler());
            }
        };
    }

    /**
     * Only HTTP 400 produces a code. A 400 with a body is read as JSON whose "error_description"
     * field holds a second JSON string, and returnCode is read from that. A 400 without a body
     * becomes LOGIN_PASSWORD_NO_MATCH, so the caller treats it as an invalid password. No
     * response, any other status, or any failure while parsing (missing field, wrong type, bad
     * JSON) gives null.
     */
    private String getReturnCode(RetrofitError retrofitError) {
        String returnCode;

        try {
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 400) {
                if (retrofitError.getResponse().getBody() != null) {
                    // The return code is carried as JSON inside the "error_description" field
                    JsonObject job = (JsonObject) retrofitError.getBodyAs(JsonObject.class);
                    String description = job.get("error_description").getAsString();
                    Gson gson = new Gson();
                    returnCode = gson.fromJson(description, ErrorDescription.class).getReturnCode();
                } else {
                    returnCode = ReturnCode.LOGIN_PASSWORD_NO_MATCH.toString();
                }
            } else {
                returnCode = null;
            }
        } catch (Exception e) {
            returnCode = null;
        }

        return returnCode;
    }

    private boolean isAccountLocked(String returnCode) {
        // A null code never matches either constant, so it counts as not locked.
        return ReturnCode.LOGIN_ACCOUNT_LOCKED.toString().equals(returnCode) ||
                ReturnCode.LOGIN_ACCOUNT_JUST_LOCKED.toString().equals(returnCode);
    }

    private boolean isRefreshTokenRevoked(LoginError loginError) {
        // Revoked means the failing request was a refresh-token request and the server answered
        // 400 with a body. It expects getRetrofitError() to be non-null.
        return loginError.getRetrofitError().getResponse() != null && loginError.getRetrofitError().getResponse().getStatus() == 400 &&
                loginError.getRetrofitError().getResponse().getBody() != null && loginError.getOriginatingRequest() instanceof OAuthRefreshTokenRequest;
    }

    public void afterSuccessfulLoginConfiguration(Account account, ApplicationConfiguration appConfig) {
        // The names are copied only when account, profile and name are all present. Otherwise the
        // stored names stay unchanged.
        if (account != null && account.getProfile() != null && account.getProfile().getName() != null) {
            appConfig.setCustomerFirstName(account.getProfile().getName().getFirstName());
            appConfig.setCustomerLastName(account.getProfile().getName().getLastName());
        }

        this.plugin.setIsOffline(false);
        appConfig.setLastSessionOffline(false);

        // Clears any earlier revoked-token mark now that a sign-in has succeeded.
        SharedPrefUtility.saveBooleanToSharedPreferences(this.plugin.getApplication(), "PIN_REFRESH_TOKEN_REVOKED", false);
        this.plugin.getFragmentController().getContainerFragment().setDigitalCardImages();
        this.bus.post(new ApplicationConfigurationChanged(appConfig));
    }

    public void disableScreen(ADSButtonView button) {
        this.plugin.getFragmentController().blockScreen();
        // Removing the listener means taps on the button do nothing while the screen is blocked.
        // enableScreen restores both.
        button.setOnClickListener(null);
    }

    public void enableScreen(ADSButtonView button, View.OnClickListener listener) {
        this.plugin.getFragmentController().unblockScreen();
        button.setOnClickListener(listener);
    }

    public String getLoginAnalyticsErrorMessage(String returnCode, String errorMessage) {
        StringBuilder analyticsErrorMessage = new StringBuilder();
        // For example, code "X" and message "Bad" give "NAC:Login:X|Bad". A null code is written
        // as the text "null".
        analyticsErrorMessage.append("NAC:Login:").append(returnCode).append("|").append(errorMessage);
        return analyticsErrorMessage.toString();
    }

    public void goToSignInFragment() {
        Log.d(TAG, "User is being redirected to the sign in fragment");
        // If a sign-in fragment is already on the stack, it goes back to that one. Otherwise it
        // clears the stack and opens a new one, so there is never a second copy.
        if (this.plugin.getFragmentController().containsFragment(SignInFragment.class.getSimpleName())) {
            this.plugin.getFragmentController().back(SignInFragment.class.getSimpleName());
        } else {
            this.plugin.getFragmentController().clearStack();
            this.plugin.getFragmentController().changeFragments(com.galdavan.accountcenter.ui.signin.SignInFragment.newInstance(this.plugin.isEmbedded()));
        }
    }

    /**
     * Reads the return code and account from the login response. Primary success counts the login,
     * applies the account settings and notifies the listener. Out-of-band required unblocks the
     * screen and opens the verification fragment with the user's credentials. Any other code does
     * neither. All paths end by posting ApplicationConfigurationChanged; on success this happens
     * once more after the post inside afterSuccessfulLoginConfiguration.
     */
    public void handleLoginComplete(BaseLoginComplete loginComplete, ApplicationConfiguration appConfig, AuthenticationSuccessListener authenticationSuccessListener) {
        String returnCode = loginComplete.getLoginDTO().getResponse().getClientReturnHeader().getReturnCode();
        Account account = loginComplete.getLoginDTO().getResponse().getAccount();

        if (ReturnCode.LOGIN_PRIMARY_SUCCESS.toString().equals(returnCode)) {
            this.updateLoginCount();
            this.afterSuccessfulLoginConfiguration(account, appConfig);
            authenticationSuccessListener.onAuthenticationSuccess(new AuthenticationSuccess());
        } else if (ReturnCode.LOGIN_OUT_OF_BAND_REQUIRED.toString().equals(returnCode)) {
            this.plugin.getFragmentController().unblockScreen();
            InitiateOOBFragment fragment = InitiateOOBFragment.newInstance(
                    loginComplete.getEncryptedKey(),
                    account,
                    loginComplete.getUsername(),
                    loginComplete.getUserPassword(),
                    "SECURED_DESTINATION",
                    false,
                    this.plugin.getContentConfiguration().getSignInHelpSectionTitle(),
                    false
            );

            this.plugin.getFragmentController().changeFragments(fragment, TransitionType.SLIDE_HORIZONTAL);
        }
        this.bus.post(new ApplicationConfigurationChanged(appConfig));
    }

    /**
     * Returns the message decided for the alert. In the refresh-token-revoked branch that is the
     * PIN error text, and otherwise it defaults to the global generic error.
     */
    public String handleLoginError(LoginError loginError, final String encryptionKey, FragmentActivity activity) {
        String returnCode = "";

        // Without OAuth the error object already carries the code. With OAuth it is parsed from
        // the Retrofit 400 body and may be null, which sends it to the generic branch unless the
        // refresh token was revoked.
        if (!Utility.getBooleanFromString((String) this.plugin.getContentConfigurationMap().get("useOauthAuthentication"))) {
            returnCode = loginError.getReturnCode();
        } else {
            returnCode = getReturnCode(loginError.getRetrofitError());
        }

        String errorMessage = "";
        // Defaults that the branches below override as needed. The generic branch keeps the
        // default message but swaps the title.
        String alertTitle = this.plugin.getContentConfiguration().getErrorLoginTitle();
        errorMessage = this.plugin.getContentConfiguration().getGlobalGenericError();
        String closeButton = this.plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel();

        // There are three invalid-password cases. A PIN confirmation shows the confirm-password
        // text. A first attempt shows the link-account reminder and clears the first-attempt flag,
        // so the next wrong password shows the invalid-account message. Any later attempt shows
        // that invalid-account message.
        if (this.isInvalidPassword(returnCode)) {
            if (this.isPinConfirmPassword) {
                alertTitle = (String) this.plugin.getContentConfigurationMap().get("confirmPasswordErrorTitle");
                errorMessage = (String) this.plugin.getContentConfigurationMap().get("confirmPasswordMessageText");
                Utility.alertOneButtonTitle(activity, alertTitle, errorMessage, closeButton, null);
                loginError.setHandled();
            } else if (this.plugin.isFirstAttempt()) {
                this.plugin.setIsFirstAttempt(false);
                errorMessage = this.plugin.getContentConfiguration().getLinkAccountSignInReminderErrorMessage();
                Utility.alertOneButtonTitle(activity, LOGIN_ERROR_MESSAGE, errorMessage, this.plugin.getContentConfiguration().getErrorAlertOkAction(), null);
                loginError.setHandled();
            } else {
                errorMessage = this.plugin.getContentConfiguration().getErrorLoginInvalidAccount();
                Utility.alertOneButtonTitle(activity, LOGIN_ERROR_MESSAGE, errorMessage, closeButton, null);
                loginError.setHandled();
            }
            this.analytics.trackAction("nac.error", this.getLoginAnalyticsErrorMessage(returnCode, errorMessage));
        } else if (!ReturnCode.LOGIN_CYCLE_30_ACCOUNT.toString().equals(returnCode)) {

            if (this.isAccountLocked(returnCode)) {
                loginError.setHandled();

                // A locked account removes the saved encrypted User configuration for this key and
                // environment before the alert appears.
                Configurator.ClearEncryptedConfiguration(this.plugin.getApplication(), this.plugin.getADSKey(), encryptionKey, this.plugin.getEnvironment(), User.class);
                if(this.isPinConfirmPassword) {
                    SharedPrefUtility.saveBooleanToSharedPreferences(this.plugin.getApplication(), "PIN_REFRESH_TOKEN_REVOKED", true);
                    this.signOut();
                }

                errorMessage = this.plugin.getContentConfiguration().getErrorLoginAccountLocked();
                Utility.alertOneButtonTitle(activity, alertTitle, errorMessage, closeButton, null);

                this.analytics.trackAction("nac.error", this.getLoginAnalyticsErrorMessage(returnCode, errorMessage));
            } else if (this.isRefreshTokenRevoked(loginError)) {
                loginError.setHandled();

                alertTitle = (String) this.plugin.getContentConfigurationMap().get("pinAuthenticationLoginErrorTitleText");
                errorMessage = (String) this.plugin.getContentConfigurationMap().get("pinAuthenticationLoginErrorMessageText");
                String errorOkay = (String) this.plugin.getContentConfigurationMap().get("errorAlertOkayAction");
                Utility.alertOneButtonTitle(activity, alertTitle, errorMessage, errorOkay, this.getRefreshTokenRevokeOkayListener());
            } else {
                Utility.alertOneButtonTitle(activity, LOGIN_ERROR_MESSAGE, errorMessage, closeButton, null);

                loginError.setHandled();
                this.analytics.trackAction("nac.error", this.getLoginAnalyticsErrorMessage(returnCode, errorMessage));
            }

       } else {
            // The 30-day-cycle code behaves like a lock, but the stored configuration is not
            // cleared.
            loginError.setHandled();
            if(this.isPinConfirmPassword) {
                SharedPrefUtility.saveBooleanToSharedPreferences(this.plugin.getApplication(), "PIN_REFRESH_TOKEN_REVOKED", true);
                this.signOut();
            }
            errorMessage = this.plugin.getContentConfiguration().getErrorLoginCycleThirty();
            Utility.alertOneButtonTitle(activity, alertTitle, errorMessage, closeButton, null);

            this.analytics.trackAction("nac.error", this.getLoginAnalyticsErrorMessage(returnCode, errorMessage));
        }

        return errorMessage;
    }

    public boolean isInvalidPassword(String returnCode) {
        return ReturnCode.LOGIN_PASSWORD_NO_MATCH.toString().equals(returnCode) ||
                ReturnCode.DATA_VALIDATION_FAILED_TWO.toString().equals(returnCode) ||
                ReturnCode.LOGIN_PASSWORD_BAD_FORMAT.toString().equals(returnCode);
    }

    public void setPinConfirmPassword(boolean pinConfirmPassword) {
        isPinConfirmPassword = pinConfirmPassword;
    }

    public boolean showEula(final BaseLoginComplete loginComplete, final ApplicationConfiguration appConfig, final AuthenticationSuccessListener authenticationSuccessListener) {
       // Shows the EULA when none has been accepted or the accepted version differs from the
       // current one. A true result means completion has moved to the accept callback. Declining
       // logs the cancel event and posts a logout request.
       boolean eulaDisplayed = false;

       if(appConfig.getLastEULAAccepted() == null || !appConfig.getLastEULAAccepted().equals(this.plugin.getContentConfiguration().getEulaLastUpdatedV2())) {


           final EULAFragment eulaFragment = EULAFragment.newInstance(new EULAFragment.AgreementAcknowledgementCallback() {
               public void onAccept() {
                   eulaAccepted(loginComplete, appConfig, authenticationSuccessListener);
               }

               public void onDecline() {
                   SignInManager.this.analytics.trackAction("nac.Cancel", "I do not Accept");
                   bus.post(SignInManager.this.factory.create(LogoutRequest.class));
               }
           });
           this.plugin.getFragmentController().changeFragments(eulaFragment, TransitionType.SLIDE_VERTICAL_FADE_POP);
           eulaDisplayed =true;
       }
        return eulaDisplayed;
    }

    public void signInOnline(FragmentActivity activity, String username, String password) {
        // Only posts the request. The result comes back through the bus to handleLoginComplete or
        // handleLoginError.
        LoginRequest loginRequest = this.factory.create(LoginRequest.class).initialize(username, password, Utility.getAppId(activity));
        this.bus.post(loginRequest);
    }

    public void signOut() {
        this.bus.post(this.factory.create(LogoutRequest.class));
    }

    protected void updateLoginCount() {
        // Counts logins only in OAuth mode, starting from 0 when nothing is stored; for example, a
        // stored 4 becomes 5.
        if (Utility.getBooleanFromString((String) this.plugin.getContentConfigurationMap().get("useOauthAuthentication"))) {
            int loginCount = SharedPrefUtility.getIntegerFromSharedPreferences(this.plugin.getApplication(), "noOfLogins", 0);
            loginCount++;
            SharedPrefUtility.saveIntegerToSharedPreferences(this.plugin.getApplication(), "noOfLogins", loginCount);
        }
    }
}
