/*
 * A sign-in screen for linking an account: it shows a digital card image, a username and password
 * form, a link button, optional help and registration links, and a snackbar with header copy.
 * Tapping the button, or pressing Enter or Done in the password field, calls signIn, which blocks
 * the screen and passes the credentials to SignInManager. The outcome arrives later on the event
 * bus as a LoginDTO or a LoginError, and the subscriber methods either route onward or unblock the
 * screen. onCreateView injects the fields and finds the views, so it must run before onStart and
 * onResume, which use them. Plugin content and style are applied again on every resume and on each
 * ConfigurationSuccess event.
 */
package com.galdavan.accountcenter.ui.ssosignin;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.BackCanCancelLinkAccounts;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.Style;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.link.LinkAccountsSuccessFragment;
import com.galdavan.accountcenter.ui.signin.ForgotUsernameFragment;
import com.galdavan.accountcenter.ui.signin.InitiateOOBFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.UsernamePasswordValidationListener;
import com.galdavan.accountcenter.ui.view.UsernamePasswordView;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

/**
 * presents a modal for the user to link their account
 */
@AnalyticsPage("NAC:Public:LinkAccount:SignIn")
public class SSOSignInFragment extends ADSNACFragment implements UsernamePasswordValidationListener {

    /**
     * Set from a string resource in onCreateView, then replaced with the configured header text
     * each time configureContent runs.
     */
    private String actionBarTitle;
    ImageView cardImage;
    @Inject
    protected DigitalCardProperties digitalCardProperties;
    @Inject
    protected ImageLoader imageLoader;
    /**
     * Every dismissSnackbar call sets this, including the one in each onPause, so the snackbar is
     * built and shown only on the first resume.
     */
    private boolean isSnackbarDismissed;
    private ADSButtonView linkAccounts;
    private ADSTextViewLink needHelpLink;

    private ADSTextViewLink registerMyCardLink;
    private RelativeLayout signInContainer;
    @Inject
    protected SignInManager signInManager;

    private RelativeLayout signInPane;
    private Snackbar snackBar;
    /**
     * Wraps the static Snackbar.make call in an instance field, so the way the snackbar is created
     * can be replaced on a given fragment.
     */
    SnackBarProvider snackBarProvider = new SnackBarProvider();
    @Inject protected NetworkUtility networkUtility;
    private UsernamePasswordView usernamePasswordView;

    /**
     * The left button's dismissal behaviour depends on the inherited hideBackButton flag, which
     * newInstance supplies.
     */
    private void configureActionBar(String headerText) {
        ActionBarView actionBarView = getSharedActionBar();
        actionBarView.setTitle(headerText);
        actionBarView.show();
        actionBarView.setUpLeftListenerForDismissal(getActivity(), hideBackButton);
    }
    private void configureContent() {
        actionBarTitle = plugin.getContentConfiguration().getLinkAccountSignInHeaderText();
        configureActionBar(actionBarTitle);
    }

    /**
     * Each color is applied only when the style configuration supplies it; only the form has a
     * fallback, the adsnac_table_form_background resource, while the container and pane otherwise
     * keep their layout backgrounds.
     */
    private void configureStyle() {
        final Style style = plugin.getStyleConfiguration();
        if (style.getDigitalCardPageBackground() != null) {
            signInContainer.setBackgroundColor(Utility.parseColor(style.getDigitalCardPageBackground()));
        }
        if (style.getBodyBackground() != null) {
            signInPane.setBackgroundColor(Utility.parseColor(style.getBodyBackground()));
        }
        if(style.getTableFormBackgroundColor() != null) {
            usernamePasswordView.setBackgroundColor(Utility.parseColor(style.getTableFormBackgroundColor()));
        }
        else
        {
            usernamePasswordView.setBackgroundColor(getResources().getColor(R.color.adsnac_table_form_background));
        }
    }
    /**
     * Replaces the left listener with a no-op while a request is in flight; the success, error and
     * offline paths put back the dismissal listener.
     */
    private void disableBackButton(){
        getSharedActionBar().setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Expects initializeSnackBar to have run, since snackBar is only assigned there.
     */
    private void dismissSnackbar() {
        isSnackbarDismissed = true;
        snackBar.dismiss();
    }
    /**
     * The application session is started and the configuration is marked registered for every
     * return code. A primary success keeps the screen blocked and routes to
     * COMPLETE_LINK_ACCOUNTS, with this screen marked as an exit and the username attached. Any
     * other code unblocks the screen, restores back, and opens the out-of-band step only for
     * LOGIN_OUT_OF_BAND_REQUIRED; with any other code the user stays on this form.
     */
    private void handleLoginSuccess(LoginDTO loginResponse, ApplicationConfiguration applicationConfiguration, EncryptedKey newEncryptedKey, Account account) {
        final String returnCode = loginResponse.getResponse().getClientReturnHeader().getReturnCode();
        plugin.startApplicationSession(applicationConfiguration, SessionExtenderConfiguration.Configs.LINKING);
        applicationConfiguration.setRegistered();
        // Compares string forms: a header code equal to LOGIN_PRIMARY_SUCCESS.toString() takes
        // this branch, and a null code falls to the else branch.
        if (ReturnCode.LOGIN_PRIMARY_SUCCESS.toString().equals(returnCode)) {
            signInManager.afterSuccessfulLoginConfiguration(loginResponse.getResponse().getAccount(), applicationConfiguration);
            bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
            bus.post(new RouteChangeRequest(WorkflowRegistry.COMPLETE_LINK_ACCOUNTS, TransitionType.SLIDE_HORIZONTAL)
                .withPreviousAsExitNAC()
                .withProperty("username", applicationConfiguration.getUserName()));
        } else {
            bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
            plugin.getFragmentController().unblockScreen();
            getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), hideBackButton);
            if (ReturnCode.LOGIN_OUT_OF_BAND_REQUIRED.toString().equals(returnCode)) {
                // Hands over the new encrypted key, the account and the username and password as
                // typed, with LinkAccountsSuccessFragment's simple name and the configured header
                // text.
                InitiateOOBFragment initiateOOBFragment = InitiateOOBFragment.newInstance(newEncryptedKey, account,
                    usernamePasswordView.getUsername(), usernamePasswordView.getPassword(),
                    LinkAccountsSuccessFragment.class.getSimpleName(), true, plugin.getContentConfiguration().getLinkAccountSignInHeaderText(), false);
                plugin.getFragmentController().changeFragments(initiateOOBFragment, TransitionType.SLIDE_HORIZONTAL);
            }
        }
    }
    /**
     * The header copy is wrapped in a font tag whose color is the configured secondary action
     * color, so the text and the action label share that color. LENGTH_INDEFINITE keeps the
     * snackbar on screen until its action is tapped or dismissSnackbar runs.
     */
    private void initializeSnackBar() {
        snackBar = snackBarProvider.make(getView(),
                Html.fromHtml(MessageFormat.format("<font color=\"{0}\">{1}</font>",
                        plugin.getStyleConfiguration().getSecondaryActionColor(),
                        plugin.getContentConfiguration().getLinkAccountSignInHeaderCopyText())),
                Snackbar.LENGTH_INDEFINITE);
        snackBar.getView().setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getSecondaryActionBackground()));
        snackBar.setActionTextColor(Utility.parseColor(plugin.getStyleConfiguration().getSecondaryActionColor()));
        setUpSnackBarEmptyDismissalAction();
        snackBar.show();
    }
    /**
     * The flag goes to addHideBackButtonArgument on the fragment; hideBackButton is later read
     * whenever the dismissal listener is set up.
     */
    public static SSOSignInFragment newInstance(boolean hideBackButton) {
        SSOSignInFragment signInFragment = new SSOSignInFragment();
        signInFragment.addHideBackButtonArgument(hideBackButton);
        return signInFragment;
    }

    private void setUpSnackBarEmptyDismissalAction() {
        snackBar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Empty method - this allows the snack bar to dismiss automatically
            }

        });
    }
    /**
     * Opens ForgotUsernameFragment with the link-account header text, so that screen shows the
     * same title; onResume decides whether the link is visible.
     */
    private void setupNeedHelpLink() {
        needHelpLink = (ADSTextViewLink) view.findViewById(R.id.adsnac_sso_signin_need_help);
        needHelpLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ForgotUsernameFragment forgotUsernameFragment = ForgotUsernameFragment.newInstance(true,plugin.getContentConfiguration().getLinkAccountSignInHeaderText());
                plugin.getFragmentController().changeFragments(forgotUsernameFragment, TransitionType.SLIDE_HORIZONTAL);
            }
        });
    }
    /**
     * The click is routed through the protected goToRegistration, so a subclass that overrides it
     * changes where this link leads.
     */
    private void setupRegisterMyCardLink() {
        registerMyCardLink = (ADSTextViewLink) view.findViewById(R.id.adsnac_sso_signin_register_card);
        registerMyCardLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToRegistration();
            }
        });
    }
    private void toggleLinkAccountsButton(boolean enabled) {
        if (enabled) {
            linkAccounts.setEnabled(true);
        } else {
            linkAccounts.setEnabled(false);
        }
    }

    /**
     * The route carries COMPLETE_LINK_ACCOUNTS under DESTINATION_KEY and the header text under
     * ACTION_BAR_TITLE_KEY.
     */
    protected void goToRegistration() {
        bus.post(new RouteChangeRequest(WorkflowRegistry.REGISTRATION, TransitionType.SLIDE_HORIZONTAL)
            .withProperty("ACTION_BAR_TITLE_KEY", plugin.getContentConfiguration().getLinkAccountSignInHeaderText())
            .withProperty("DESTINATION_KEY", WorkflowRegistry.COMPLETE_LINK_ACCOUNTS));
    }

    /**
     * Content runs before style, so the title is set even if applying the style colors fails.
     */
    private void updateConfigurations(){
        configureContent();
        configureStyle();
    }

    /**
     * Sets the button from the form's current state instead of waiting for the next onValidate
     * callback.
     */
    private void validateUsernamePassword() {
        toggleLinkAccountsButton(usernamePasswordView.isValid());
    }

    @Subscribe
    public void onBackCanCancelLinkAccounts(final BackCanCancelLinkAccounts event) {
        // While that event is in effect, the left button cancels downstream processing instead of
        // dismissing the screen.
        getSharedActionBar().setUpLeftListenerToCancelDownstreamProcessing();
    }

    @Subscribe
    public void onConfigurationSuccess(final ConfigurationSuccess event) {
        updateConfigurations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Injector.inject(this);

        // attachToRoot is false because the returned view is attached to the container by the
        // fragment framework.
        view = inflater.inflate(R.layout.ads_fragment_sso_sign_in, container, false);

        usernamePasswordView = (UsernamePasswordView)view.findViewById(R.id.adsnac_username_password);
        usernamePasswordView.registerValidationListener(this);
        // Lets the keyboard's Done or Enter key in the password field start sign-in.
        usernamePasswordView.registerPasswordEditorActionListener(passwordEditorActionListener);

        linkAccounts = (ADSButtonView)view.findViewById(com.galdavan.accountcenter.R.id.adsnac_sso_signin_bt_link_accounts);
        linkAccounts.findViewById(R.id.adsnac_view_button_layout).setPadding((int)getResources().getDimension(R.dimen.adsnac_horizontal_margin_wide),
                (int)getResources().getDimension(R.dimen.adsnac_vertical_margin_quarter),
                (int)getResources().getDimension(R.dimen.adsnac_horizontal_margin_wide),
                (int)getResources().getDimension(R.dimen.adsnac_vertical_margin_quarter));

        setupNeedHelpLink();
        setupRegisterMyCardLink();

        signInContainer = (RelativeLayout)view.findViewById(com.galdavan.accountcenter.R.id.adsnac_sso_sign_in_container);
        signInPane=(RelativeLayout)view.findViewById(com.galdavan.accountcenter.R.id.adsnac_sso_sign_in_pane);
        actionBarTitle = getString(R.string.adsnac_sso_link_accounts_header_text);

        cardImage = (ImageView)view.findViewById(R.id.adsnac_sso_signin_digitalcard);
        imageLoader.loadImage(digitalCardProperties.getCardFrontImageUrl(), cardImage, R.drawable.card_front_loading);
        // Posting defers the margin change until after layout, when the card image has a measured
        // height; for example, a 400-pixel image gives the pane a topMargin of -200.
        cardImage.post(signInPaneLayoutAction);

        linkAccounts.setOnClickListener(signInClickListener);

        return view;
    }
    Runnable signInPaneLayoutAction = new Runnable() {
        @Override
        public void run() {
            RelativeLayout.LayoutParams signInPaneParams=(RelativeLayout.LayoutParams)signInPane.getLayoutParams();
            signInPaneParams.topMargin=(int)(0.0f-(float)cardImage.getMeasuredHeight()*.5f); //negative half the height of the image lets the pane overlap the card image
            signInPane.requestLayout();
        }

    };

    @Subscribe
    public void onLoginError(LoginError loginError) {
        // Unblocking and restoring back come first, so the screen is usable again whichever branch
        // handles the error.
        plugin.getFragmentController().unblockScreen();
        getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), hideBackButton);
        //If the retrofit getResponse is not null, it means that the service was accessed and the error is complicated
        if (loginError.getRetrofitError().getResponse() != null) {
            signInManager.handleLoginError(loginError, usernamePasswordView.getUsername(), getActivity());
        } else {// In this case, the service was not accessed and the error is only marked as handled.
            loginError.setHandled();
        }
    }

    @Subscribe
    public void onLoginSuccess(LoginDTO response) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // An existing configuration keeps its other state and only gets a new session cookie,
        // while a missing one is created from the session id.
        final String sessionId = response.getResponse().getSessionID();
        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
        if (applicationConfiguration == null) {
            applicationConfiguration = new ApplicationConfiguration(sessionId);
        } else {
            applicationConfiguration.setSessionId(new JSessionCookie(sessionId));
        }
        applicationConfiguration.setLoginTime(new Date());
        final Account account = response.getResponse().getAccount();
        plugin.setUserAccount(account);
        final String username = usernamePasswordView.getUsername();
        // Any of the declared crypto exceptions thrown here leaves this method before
        // storeApplicationUser and handleLoginSuccess, so the screen stays blocked.
        final EncryptedKey newEncryptedKey = Configurator.generateEncryptedKey(username, usernamePasswordView.getPassword());
        final String returnStatus = response.getResponse().getClientReturnHeader().getReturnStatus();
        // Only a SUCCESS return status stores the user; the key is still passed to
        // handleLoginSuccess either way, where the out-of-band path uses it.
        if (ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(returnStatus)) {
            storeApplicationUser(newEncryptedKey, username);
        }
        // The stored username comes from the account in the response, not from the text the user
        // typed.
        applicationConfiguration.setUserName(account.getWebUser().getUsername());
        handleLoginSuccess(response, applicationConfiguration, newEncryptedKey, account);
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // The snackbar is dismissed on every pause, so isSnackbarDismissed is true from then on.
        dismissSnackbar();
    }
    @Override
    public void onResume() {
        super.onResume();
        updateConfigurations();
        validateUsernamePassword();
        // These flags only ever make the links visible; nothing here hides them again.
        if(plugin.getContentConfiguration().getNativeLinkingNeedHelp()){
            needHelpLink.setVisibility(View.VISIBLE);
        }
        if(plugin.getContentConfiguration().getNativeLinkingRegistration()){
            registerMyCardLink.setVisibility(View.VISIBLE);
        }
        if(!isSnackbarDismissed) { //Show the snackbar only until it has been dismissed once, so returning to this screen doesn't reshow it
            initializeSnackBar();
        }
        // Removes any progress indicator left on the shared action bar when the screen comes back.
        getSharedActionBar().destroyProgressIndicator();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The form is cleared each time the fragment starts, and onResume then resets the button
        // from the empty form's validity.
        usernamePasswordView.setUsername("");
        usernamePasswordView.setPassword("");
    }

    @Override
    public void onValidate(boolean isValid) {
        toggleLinkAccountsButton(isValid);
    }
    /**
     * The snackbar is dismissed before signing in, so it does not cover the screen during the
     * request.
     */
    private View.OnClickListener signInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissSnackbar();
            signIn();
        }
    };
    TextView.OnEditorActionListener passwordEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // An IME action arrives with a null event, so Done alone qualifies; a hardware Enter
            // sends both down and up events, and only the down event passes, giving one sign-in
            // per press.
            if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                    && ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE)) {
                // Unlike the button, this path checks validity itself, because the keyboard action
                // is not blocked when the form is invalid.
                if (usernamePasswordView.isValid()) {
                    signIn();
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        }
    };
    /**
     * Blocking and disabling back happen before the request; onLoginError or handleLoginSuccess
     * undoes them. Without a network no request is sent and both are undone at once.
     */
    void signIn() {
        plugin.getFragmentController().blockScreen();
        disableBackButton();
        if(networkUtility.isNetworkAvailable(getActivity())){
            signInManager.signInOnline(getActivity(), usernamePasswordView.getUsername(), usernamePasswordView.getPassword());
        } else {
            plugin.getFragmentController().unblockScreen();
            getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), hideBackButton);
        }
        // The keyboard is hidden in both branches, whether or not a request was sent.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    static class SnackBarProvider {
        Snackbar make(View view, CharSequence text, int duration) {
            return Snackbar.make(view, text, duration);
        }
    }
}
