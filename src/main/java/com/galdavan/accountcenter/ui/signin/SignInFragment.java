/*
 * Runs the sign-in screen, which shows either a PIN keypad or a username/password form. It signs
 * in online through SignInManager, or offline from locally stored encrypted user data. Online
 * results come back as bus events. onLoginComplete records the session and credentials, then
 * either requests configuration and finishes in onConfigurationResponse or onConfigurationError,
 * or finishes at once through completeLogin. Offline loading runs in LoadDataOffline: it decrypts
 * the stored User off the UI thread and reports on the UI thread. PIN failures persist in shared
 * preferences, while password failures are counted per username in memory.
 */
package com.galdavan.accountcenter.ui.signin;

import com.squareup.otto.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ReturningUser;
import com.galdavan.accountcenter.UserConfigurationManager;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.ForgotUserNameRetrieved;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SlideInSignInRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.exception.KillSwitchException;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.request.login.refreshtoken.OAuthRefreshTokenRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.configuration.ConfigurationResponse;
import com.galdavan.accountcenter.network.model.response.error.ConfigurationError;
import com.galdavan.accountcenter.network.model.response.error.LoginError;
import com.galdavan.accountcenter.network.model.response.login.LoginDTO;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.AuthenticationAborted;
import com.galdavan.accountcenter.ui.AuthenticationSuccess;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.NonFederatedLoginComplete;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ADSKeyPadImageButtonView;
import com.galdavan.accountcenter.ui.view.ADSLoginPinKeyPadView;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.UsernamePasswordValidationListener;
import com.galdavan.accountcenter.ui.view.UsernamePasswordView;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;

/**
 * Signs the user in with user name and password or with a PIN, online or offline.
 */
public class SignInFragment extends ADSNACFragment implements TextWatcher, ADSLoginPinKeyPadView.PinKeyPadClickListener, UsernamePasswordValidationListener {
    /**
     * Bounds on PIN entry. textOnButtonClick ignores digits beyond 8, and the continue button is
     * enabled from 4 digits upward.
     */
    public final static int MAX_LENGTH_OF_PIN = 8;
    public final static int MIN_LENGTH_OF_PIN = 4;

    /**
     * Fallback failure limit used when the content configuration has no "pinMaxLoginAttempts"
     * value.
     */
    public final static int PIN_MAX_FAIL_COUNT = 3;

    private static final String LOGIN_ERROR_MESSAGE = "Login Error";

    /**
     * The form's validity drives the enabled state and colors of the sign in button through
     * onValidate and validateUsernamePassword.
     */
    UsernamePasswordView usernamePasswordView;

    @Inject protected DigitalCardProperties digitalCardProperties;
    @Inject protected ImageLoader imageLoader;
    @Inject protected SignInManager signInManager;
    @Inject protected FragmentUtility fragmentUtility;
    @Inject protected NetworkUtility networkUtility;
    @Inject protected UserConfigurationManager userConfigurationManager;
    @Inject protected ConfigurationManager configurationManager;
    @Inject protected ApplicationConfiguration appConfig;
    @Inject protected RefreshTokenManager refreshTokenManager;
    @Inject public PinAuthenticationManager pinAuthenticationManager;

    ImageView cardImage;

    /**
     * Holds the last successful login response. It stays null until onLoginComplete, and both
     * configuration handlers complete a login only when it is set.
     */
    LoginDTO loginDTO;
    private ADSKey adsKey;
    private EncryptedKey encryptedKey;
    private Environment environment;
    private Context context;
    private Activity activity;
    /**
     * True when the last click on sign in cleared expired offline data.
     * handleLoadUserOfflineFailure uses it to choose the timeout message.
     */
    private boolean offlineDataExpired;

    /**
     * Static, so it is shared by every instance. Each newInstance call sets it to true, and
     * loginError clears it after showing the first-attempt reminder.
     */
    @SuppressWarnings("CanBeFinal") private static boolean offlineFirstAttempt;

    private ADSButtonView signIn;
    private CheckBox remember;
    private ADSKeyPadImageButtonView continueBtn;
    private EditText edtInputPin;

    private TextView tvPinError;
    private TextView tvSignInWithPassword;
    private RelativeLayout signInPane;
    private RelativeLayout signInContainer;
    private ADSTextViewLink forgot;
    private ADSTextViewLink registerLink;
    private ADSTextViewLink applyLink;

    private ADSLoginPinKeyPadView pinKeyPadView;
    private LinearLayout pinView;
    private RelativeLayout userNamePasswordView;

    private final String TAG = SignInFragment.class.getSimpleName();
    /**
     * Number of offline password failures for one username at which incrementMaxLoginFailCounter
     * deletes that user's stored encrypted data.
     */
    private final int MAX_SIGNIN_FAIL_COUNT = 3;
    /**
     * Failed PIN attempts. onResume loads the count from the "failedPinCount" preference,
     * managePinMaxAttempt writes it back, and onLoginComplete resets it to 0.
     */
    private int countFails = 0;
    /**
     * Both maps are keyed by the typed username and reset to 0 after a successful online or
     * offline login. Only max_signin_attempt_count is compared against MAX_SIGNIN_FAIL_COUNT.
     */
    private HashMap<String, Integer> max_signin_attempt_count = new HashMap<>();
    private HashMap<String, Integer> total_signin_attempt_count = new HashMap<>();

    /**
     * Colors for the sign in button
     */
    private int disableSigninButtonColor;
    private int disableSignInButtonTextColor;
    private int currentSignInBackgroundColor;
    private int currentSignInTextColor;
    /**
     * Transition type
     */
    private TransitionType transition = TransitionType.SLIDE_VERTICAL_FADE_POP;
    /**
     * Effective PIN failure limit, recomputed in every onResume from the content configuration or
     * PIN_MAX_FAIL_COUNT.
     */
    private int maxCountFails;

    public static SignInFragment newInstance(boolean hideBackButton) {
        // Besides creating the fragment, this re-arms the static first-attempt flag, so a freshly
        // opened screen shows the offline reminder once again.
        SignInFragment fragment = new SignInFragment();
        offlineFirstAttempt = true;
        fragment.addHideBackButtonArgument(hideBackButton);
        return fragment;
    }

    /**
     * A missing application configuration is treated as a first run, before any configuration has
     * been saved.
     */
    private boolean isFirstTime(ApplicationConfiguration applicationConfiguration) {
        return applicationConfiguration == null;
    }

    /**
     * Fills in the username and moves focus to the password only when a non-empty name was saved
     * with remember set to true; otherwise it just unchecks remember. A first run leaves the
     * checkbox as initialised, unchecked.
     */
    private void setBackListenerAndUsername() {
        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
        if (!isFirstTime(applicationConfiguration)) {
            if (applicationConfiguration.getUserName() != null && !applicationConfiguration.getUserName().equals("")
                    && applicationConfiguration.getRememberUserName() != null && applicationConfiguration.getRememberUserName()
                    ) {
                usernamePasswordView.setUsername(applicationConfiguration.getUserName());
                usernamePasswordView.requestPasswordFocus();
                remember.setChecked(true);
            }
            else
            {
                remember.setChecked(false);
            }

        }

        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public boolean isHandled() {
                return getSharedActionBar().canDismiss();
            }

            @Override
            public void onClick(View v) {
                // The back press is recorded for analytics only when it happens on the PIN screen.
                if (isPinViewScreen()) {
                    mAnalytics.trackAction("nac.navElementSelected", "NAC:Public:PinSignIn:Back");

                }

                // AuthenticationAborted is posted on every back press, but dismissal is requested
                // only when the shared action bar allows it.
                bus.post(new AuthenticationAborted());
                if (getSharedActionBar().canDismiss()) {
                    bus.post(new DismissalRequest(getActivity()));
                }

            }
        }, hideBackButton);
    }

    protected void transitionToRegister() {
        bus.post(new RouteChangeRequest(WorkflowRegistry.REGISTRATION, transition));
    }

    void transitionToForgot() {
        mAnalytics.trackAction("nac.ForgotSignin", "Forgot User Name or Password?");
        // Opens the forgot-username screen with the help-section title from the content
        // configuration.
        ForgotUsernameFragment forgotUsernameFragment = ForgotUsernameFragment.newInstance(false, plugin.getContentConfiguration().getSignInHelpSectionTitle());
        plugin.getFragmentController().changeFragments(forgotUsernameFragment, transition);
    }

    private void transitionToForgotWithEulaUpdated() {
        // Stores the current EULA version as accepted and broadcasts the change before moving on,
        // so later Forgot taps see no changed EULA and skip the dialog.
        appConfig.setLastEULAAccepted(plugin.getContentConfiguration().getEulaLastUpdatedV2());
        bus.post(new ApplicationConfigurationChanged(appConfig));
        transitionToForgot();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Utility.saveDigitalCardOrientation(false, this.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection must happen here, before the views are wired, because imageLoader and
        // digitalCardProperties are used a few steps below.
        Injector.inject(this);

        // The application context outlives the activity. It is used later for animations and for
        // reading the offline configuration.
        context = getActivity().getApplicationContext();

        view = inflater.inflate(R.layout.ads_fragment_signin, container, false);
        userNamePasswordView = (RelativeLayout) view.findViewById(R.id.adsnac_signin_username_password_view_container);
        pinView = (LinearLayout) view.findViewById(R.id.adsnac_signin_pin_view_container);
        // Both forms are always initialised. onResume only toggles their visibility, so handlers
        // must not assume the hidden form is untouched.
        initializeUserPasswordPadView();
        initializePinPadView();

        signInContainer = (RelativeLayout) view.findViewById(R.id.adsnac_sign_in_container);
        signInPane = (RelativeLayout) view.findViewById(R.id.adsnac_sign_in_pane);
        cardImage = (ImageView) view.findViewById(R.id.adsnac_signin_digitalcard);
        imageLoader.loadImage(digitalCardProperties.getCardFrontImageUrl(), cardImage, R.drawable.card_front_loading);

        // Posting to the image's queue defers the action until after layout, so getMeasuredHeight
        // returns the real card height instead of 0.
        cardImage.post(signInPaneLayoutAction);

        return view;
    }

    /**
     * Pulls the sign-in pane upward by half the card height so it overlaps the card, then slides
     * it in. For a card measured at 400 px, the offset is 200 and topMargin becomes -200.
     */
    Runnable signInPaneLayoutAction = new Runnable() {
        @Override
        public void run() {
            int offset = cardImage.getMeasuredHeight();
            float adjustedOffset = offset * 0.5f;
            RelativeLayout.LayoutParams signInPaneLayoutParam = (RelativeLayout.LayoutParams) signInPane.getLayoutParams();
            int viewOffset = (int) (0 - adjustedOffset);
            signInPaneLayoutParam.topMargin = viewOffset;
            signInPane.requestLayout();

            slideSignInPane(R.anim.slide_in_bottom, View.VISIBLE);
        }
    };

    /**
     * Takes an animation resource and a visibility. The visibility is applied first, so the pane
     * is already in its final state while the animation plays.
     */
    private void slideSignInPane(int slideInBottom, int visible) {
        Animation slideIn = AnimationUtils.loadAnimation(context, slideInBottom);
        signInPane.setVisibility(visible);
        signInPane.startAnimation(slideIn);
    }

    /**
     * Re-injects to pick up the current configuration objects, then refreshes labels and styling.
     * It runs after configuration events and on each resume.
     */
    private void updateConfigs() {
        Injector.inject(this);
        setConfiguration();
        setContent();
    }

    /**
     * Sets the action bar colors and a title, which is a time-of-day greeting when a first name is
     * known and the generic online title otherwise. It also resets the sign in button to its
     * disabled look. The enabled colors are updated only when a primary action background is
     * configured; otherwise they keep their previous values, which are 0 before the first update.
     */
    private void setContent() {
        showActionBar();
        getSharedActionBar().setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getDigitalCardPageBackground()));
        getSharedActionBar().setColor(Utility.parseColor(plugin.getStyleConfiguration().getTitleBarNoBackgroundColor()));

        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();

        if (applicationConfiguration == null || applicationConfiguration.getCustomerFirstName() == null || applicationConfiguration.getCustomerFirstName().isEmpty()) {
            setActionBarTitle(plugin.getContentConfiguration().getSignInOnlineTitle());
        }
        else {
            setActionBarTitle(plugin.getTimeOfDayMessage(Utility.capitalizeFirstLetter(applicationConfiguration.getCustomerFirstName())));
        }

        setRightListener(null);

        if (plugin.getStyleConfiguration().getPrimaryActionBackground() != null) {
            currentSignInBackgroundColor = Utility.parseColor(plugin.getStyleConfiguration().getPrimaryActionBackground());
            currentSignInTextColor = Utility.parseColor(plugin.getStyleConfiguration().getPrimaryActionColor());
        }
        // The button always starts disabled here. onResume calls validateUsernamePassword
        // afterwards to enable it when the form is already valid.
        signIn.setEnabled(false);
        disableSigninButtonColor = Utility.parseColor(plugin.getStyleConfiguration().getPrimaryActionDisabledBackground());
        disableSignInButtonTextColor = Utility.parseColor(plugin.getStyleConfiguration().getPrimaryActionDisabledColor());
        signIn.setBackgroundColor(disableSigninButtonColor);
        signIn.setLabelColor(disableSignInButtonTextColor);

        if (plugin.getStyleConfiguration().getDigitalCardPageBackground() != null) {
            signInContainer.setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getDigitalCardPageBackground()));
        }
    }

    @Override
    public boolean shouldAllowPrompt() {
        return false;
    }

    private void initializeUserPasswordPadView() {
        signIn = (ADSButtonView) userNamePasswordView.findViewById(R.id.adsnac_signin_bt_signin);
        forgot = (ADSTextViewLink) userNamePasswordView.findViewById(R.id.adsnac_signin_tv_forgot);
        signIn.findViewById(R.id.adsnac_view_button_layout).setPadding(
                (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_wide),
                (int) getResources().getDimension(R.dimen.adsnac_vertical_margin_quarter),
                (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_wide),
                (int) getResources().getDimension(R.dimen.adsnac_vertical_margin_quarter));
        usernamePasswordView = (UsernamePasswordView) userNamePasswordView.findViewById(R.id.adsnac_signin_username_password);
        usernamePasswordView.registerValidationListener(this);
        usernamePasswordView.registerPasswordEditorActionListener(passwordEditorActionListener);
        remember = (CheckBox) userNamePasswordView.findViewById(R.id.adsnac_signin_cb_remember);
        remember.setVisibility(View.VISIBLE);
        remember.setChecked(false);

        // setButtonTintList exists only from API 21 on. The single enabled state maps to the
        // configured link color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled} // enabled
            };
            int[] colors = new int[]{
                    Utility.parseColor(plugin.getStyleConfiguration().getTextLink())
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            remember.setButtonTintList(colorStateList);
        }

        forgot.setText(plugin.getContentConfiguration().getSignInOnlineForgotUserNamePasswordButtonText());

        // Registered users get no register or apply links. For others, the apply link and its
        // divider are hidden together when apply is disabled in the functional configuration.
        if (plugin.getApplicationConfiguration() != null && plugin.getApplicationConfiguration().isRegistered()) {
            userNamePasswordView.findViewById(R.id.adsnac_signin_links).setVisibility(View.GONE);
        } else {
            registerLink = (ADSTextViewLink) userNamePasswordView.findViewById(R.id.adsnac_signin_register_card);
            registerLink.setText(plugin.getContentConfiguration().getRegisterSectionTitle());
            registerLink.setOnClickListener(registerClickListener);

            applyLink = (ADSTextViewLink) userNamePasswordView.findViewById(R.id.adsnac_signin_apply_card);
            if (plugin.getFunctionalConfiguration().isEnableApply()) {
                applyLink.setText(plugin.getContentConfiguration().getApplyTitle());
                applyLink.setOnClickListener(applyClickListener);
            } else {
                userNamePasswordView.findViewById(R.id.adsnac_apply_register_divider).setVisibility(View.GONE);
                applyLink.setVisibility(View.GONE);
            }
        }
    }

    private void initializePinPadView() {
        edtInputPin = (EditText) view.findViewById(R.id.adsnac_ed_input_pin);
        tvSignInWithPassword = (ADSTextView) view.findViewById(R.id.adsnac_tv_sign_in_with_password);
        tvPinError = (TextView) view.findViewById(R.id.adsnac_tv_error_pin);
        pinKeyPadView = (ADSLoginPinKeyPadView) view.findViewById(R.id.adsnac_pinKeyPad);
        continueBtn  = (ADSKeyPadImageButtonView) view.findViewById(R.id.btnEnter);
        // The hint comes from the raw content map, so a missing key gives a null hint.
        edtInputPin.setHint((CharSequence) plugin.getContentConfigurationMap().get("pinLoginEnterPinButtonText"));

        // Keypad taps call back into enterButtonClick, textOnButtonClick and clearButtonClick, and
        // every text change re-evaluates the continue button.
        pinKeyPadView.setPinKeyPadClickListener(this);
        edtInputPin.addTextChangedListener(this);

        tvSignInWithPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:PinSignIn:SignInWithPassword");
                makeUserPasswordViewVisible();
            }
        });
    }

    private void makeUserPasswordViewVisible() {
        pinView.setVisibility(View.GONE);
        userNamePasswordView.setVisibility(View.VISIBLE);
    }

    private void makePinViewVisible() {
        pinView.setVisibility(View.VISIBLE);
        userNamePasswordView.setVisibility(View.GONE);
    }

    TextView.OnEditorActionListener passwordEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME actions such as Done arrive with a null event, so the null check lets actionId
            // decide. A hardware Enter counts only on key-down, which stops the key-up from
            // signing in a second time. The form must also be valid.
            if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                    && ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE)) {
                if (usernamePasswordView.isValid()) {
                    signIn();
                }
            }
            return false;  // pass on to other listeners.
        }
    };

    /**
     * Click handlers are re-attached after each login response and error, because
     * handleLoadUserSuccess removes the sign in listener on an offline success.
     */
    private void setClickListeners() {
        signIn.setOnClickListener(signInClickListener);

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:SignIn:ForgotUserNameOrPassword");

                // Creates a placeholder configuration so the EULA checks below have a non-null
                // object to read.
                if (isFirstTime(appConfig)) {
                    appConfig = new ApplicationConfiguration(null);
                }

                // Order matters: eulaHasChangedSinceLastAccepted dereferences the stored version,
                // so it may run only after eulaHasNotBeenAccepted has returned false.
                if (eulaHasNotBeenAccepted() || eulaHasChangedSinceLastAccepted()) {
                    displayEula();
                } else {
                    transitionToForgot();
                }
            }
        });
    }

    private boolean eulaHasNotBeenAccepted() {
        return appConfig.getLastEULAAccepted() == null;
    }

    private boolean eulaHasChangedSinceLastAccepted() {
        return !appConfig.getLastEULAAccepted().equals(plugin.getContentConfiguration().getEulaLastUpdatedV2());
    }

    private void displayEula() {
        // Accepting records the EULA version and opens Forgot. Declining goes back to this sign-in
        // screen by its tag.
        EULAFragment fragment = EULAFragment.newInstance(new EULAFragment.AgreementAcknowledgementCallback() {
            @Override
            public void onAccept() {
                transitionToForgotWithEulaUpdated();
            }

            @Override
            public void onDecline() {
                SignInFragment.this.goBack(SignInFragment.class.getSimpleName());
            }
        });
        plugin.getFragmentController().changeFragments(fragment, transition);
    }

    private View.OnClickListener signInClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears expired offline data before each button sign-in and remembers whether
            // anything was cleared. The keyboard Enter path calls signIn directly, so
            // offlineDataExpired keeps its earlier value there.
            offlineDataExpired = userConfigurationManager.clearExpiredOfflineData();
            signIn();
        }
    };

    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            transitionToRegister();
        }
    };

    private View.OnClickListener applyClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            mAnalytics.trackState("NAC:Public:ApplyIntro");
            mAnalytics.trackAction("nac.buttonClick", "NAC:LoginScreen:ApplyNow");
            // Opens the configured apply URL in a web view titled "Apply".
            GenericWebViewFragment applyEnrollmentFragment = GenericWebViewFragment.newInstance(plugin.getContentConfiguration().getApplyUrl(),
                    "Apply", "", true, false, true);
            plugin.getFragmentController().changeFragments(applyEnrollmentFragment, transition);
        }
    };

    void signIn() {
        // With a network, the screen is disabled and the result arrives later as a LoginDTO or
        // LoginError bus event. Without one, the offline path decides synchronously whether to
        // load local data. The keyboard is hidden either way.
        if (networkUtility.isNetworkAvailable(getActivity())) {
            signInManager.disableScreen(signIn);
            signInManager.signInOnline(getActivity(), usernamePasswordView.getUsername(), usernamePasswordView.getPassword());
        } else {
            manageOffline();
        }

        fragmentUtility.hideKeyboard(view);
    }

    @Subscribe
    public void onLoginComplete(final LoginDTO loginDTO)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        // This response is kept so a later configuration response can finish the login.
        this.loginDTO = loginDTO;
        setClickListeners();
        Injector.inject(SignInFragment.this);

        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();

        // Any successful online login clears the persisted PIN failure count, so the PIN view
        // becomes eligible again.
        SharedPrefUtility.saveIntegerToSharedPreferences(getActivity(),
                "failedPinCount", 0);

        // On a first run, a configuration is created from the new session ID. Otherwise only the
        // session cookie is replaced, which keeps the saved user preferences.
        if (SignInFragment.this.isFirstTime(applicationConfiguration)) {
            applicationConfiguration = new ApplicationConfiguration(loginDTO.getResponse().getSessionID());
        } else {
            applicationConfiguration.setSessionId(new JSessionCookie(loginDTO.getResponse().getSessionID()));
        }
        applicationConfiguration.setLoginTime(new Date());

        Account account = loginDTO.getResponse().getAccount();
        plugin.setUserAccount(account);

        // On the PIN screen, the refresh token is re-encrypted under the entered PIN, and the
        // username is copied from the stored user. The steps below read the username from the
        // form, which is empty in PIN mode.
        if (isPinViewScreen()) {
            String pinVal = edtInputPin.getText().toString().trim();
            refreshTokenManager.generateAndStoreEncryptedTokenForPIN(pinVal);
            RefreshToken.getInstance().setSignInWithPin(true);
            if(plugin.getUser() != null)
                usernamePasswordView.setUsername(plugin.getUser().getUsername());
            
        } else {
            RefreshToken.getInstance().setSignInWithPin(false);
        }

        String username = usernamePasswordView.getUsername();
        String returnStatus = loginDTO.getResponse().getClientReturnHeader().getReturnStatus();

        // Storing the username and deriving the encrypted key happen only when a username is
        // present. The application user is stored only when the server status equals the success
        // code.
        if(!Utility.isNullOrBlank(username)){
            SharedPrefUtility.
                    saveStringToSharedPreferences(getActivity(),
                            "PIN_USER_NAME", username);
            encryptedKey = Configurator.generateEncryptedKey(username, usernamePasswordView.getPassword());
            if (ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(returnStatus))
                storeApplicationUser(encryptedKey, username);
        }

        if(isPinViewScreen()){
            mAnalytics.trackAction("nac.Login", "NAC:Pin");
        }else{
            mAnalytics.trackAction("nac.Login", "NAC:UserName");
        }
        applicationConfiguration.setUserName(username);

        if (remember.isChecked()) {
            applicationConfiguration.setRememberUserName(true);
            mAnalytics.trackAction("nac.Checkbox", "Check Box | Remember Username");
        }
        else
        {
            applicationConfiguration.setRememberUserName(false);
        }

        // A successful online login resets this user's offline failure counters.
        max_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        total_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);

        plugin.startApplicationSession(applicationConfiguration, SessionExtenderConfiguration.Configs.UNLINKED);
        plugin.setAuthenticatedThroughSignIn(true);

        // A returning user with a success status must wait for the configuration request, which
        // finishes through onConfigurationResponse or onConfigurationError. Any other case marks
        // the app as having a returning user for the next time and completes immediately.
        if (isReturningUser() && ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(returnStatus)) {
            configurationManager.requestConfiguration();
        } else {
            //noinspection ResourceType
            Configurator.SaveConfiguration(
                    plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(),
                    new ReturningUser());

            completeLogin(loginDTO, applicationConfiguration);
        }
    }



    /**
     * The active mode is decided only by the PIN view's visibility, so the same login handlers
     * serve both modes.
     */
    private boolean isPinViewScreen() {
        return (pinView.getVisibility() == View.VISIBLE);
    }
    private boolean isPinEnabled(){
        return SharedPrefUtility.getBooleanFromSharedPreferences(
                plugin.getApplication(), "PIN_STATE",false);
    }


    private void updateLoginCount(){
        // The login counter is kept only when the content flag "useOauthAuthentication" parses as
        // true. It is bumped after an offline success.
        boolean isUseOauthAuthentication = Utility.getBooleanFromString((String) plugin.getContentConfigurationMap().get("useOauthAuthentication"));
        if(isUseOauthAuthentication){
            int noOfLogins = SharedPrefUtility.getIntegerFromSharedPreferences(getContext(), "noOfLogins",0);
            SharedPrefUtility.saveIntegerToSharedPreferences(getContext(), "noOfLogins", ++noOfLogins);
        }
    }
    private boolean isReturningUser() {
        return Configurator.hasConfiguration(
                plugin.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), ReturningUser.class);
    }

    /**
     * Broadcasts the configuration, slides the pane out, and posts NonFederatedLoginComplete
     * carrying the username, the encryptedKey field and the password.
     */
    private void completeLogin(LoginDTO loginDTO, ApplicationConfiguration applicationConfiguration) {

        bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
        slideSignInPane(R.anim.slide_out_bottom, View.INVISIBLE);

        NonFederatedLoginComplete nonFederatedLoginComplete = new NonFederatedLoginComplete(loginDTO,
                usernamePasswordView.getUsername(), encryptedKey);
        nonFederatedLoginComplete.setUserPassword(usernamePasswordView.getPassword());

        bus.post(nonFederatedLoginComplete);
    }

    @Subscribe
    public void onConfigurationResponse(ConfigurationResponse configuration) {
        // Configuration responses that arrive while no login is pending are ignored, apart from
        // unblocking the screen.
        if (loginDTO != null) {
            updateConfigs();
            configurationManager.saveConfiguration(configuration);
            bus.post(new ConfigurationSuccess(true, configuration));
            completeLogin(loginDTO, plugin.getApplicationConfiguration());
        }

        plugin.getFragmentController().unblockScreen();
    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess response) {
        updateConfigs();
    }

    @Subscribe
    public void onConfigurationError(ConfigurationError error) {
        // A failed configuration request still completes the pending login, using the
        // configuration already held by the plugin.
        if (loginDTO != null) {
            completeLogin(loginDTO, plugin.getApplicationConfiguration());
        }
    }

    @Subscribe
    public void onKillSwitch(KillSwitchException killSwitchException) {
        signInManager.enableScreen(signIn, signInClickListener);
    }

    @Subscribe
    public void onLoginError(LoginError loginError) {
        plugin.getFragmentController().unblockScreen();
        setClickListeners();

        if (loginError.getRetrofitError().getResponse() != null) {
            String errorMessage = signInManager.handleLoginError(loginError,
                    usernamePasswordView.getUsername(),
                    getActivity());
            mAnalytics.trackAction("nac.ErrorMessage", errorMessage);
        } else {
            loginError.setHandled();
            new LoadDataOffline().execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateConfigs();
        setClickListeners();
        validateUsernamePassword();
        setContent();
        setBackListenerAndUsername();
        validateUsernamePassword();

        // A non-numeric "pinMaxLoginAttempts" value would make Integer.valueOf throw a
        // NumberFormatException here.
        maxCountFails = Utility.isNullOrEmpty((CharSequence) plugin.
                getContentConfigurationMap().get("pinMaxLoginAttempts")) ?
                PIN_MAX_FAIL_COUNT : Integer.valueOf((String) plugin.getContentConfigurationMap().get("pinMaxLoginAttempts"));

        countFails = SharedPrefUtility.getIntegerFromSharedPreferences(
                getActivity(), "failedPinCount", 0);
        fragmentController.getContainerFragment().signInResumed();

        // The built-in validation color is used only when no warning color is configured.
        if(Utility.isNullOrEmpty(plugin.getStyleConfiguration().getWarningColor())) {
            tvPinError.setTextColor(getResources().getColor(R.color.validation_error_color));
        }
        // All four conditions must hold for the PIN view: PIN turned on in preferences, PIN
        // allowed by configuration, failures below the limit, and the refresh token not revoked.
        // With a limit of 3 and a stored failedPinCount of 3, the password form is shown instead.
        boolean isPinViewVisible = isPinEnabled() &&
                pinAuthenticationManager.isPinConfigurationEnabled() && countFails < maxCountFails &&
                !SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), "PIN_REFRESH_TOKEN_REVOKED",false);
        if (isPinViewVisible) {
            makePinViewVisible();
            mAnalytics.trackState("NAC:Public:PinSignIn");
            // Clearing the entry and passing an empty string disables the continue button, since 0
            // is below MIN_LENGTH_OF_PIN.
            edtInputPin.setText("");
            tvPinError.setText("");
            updateContinueButton("");
        }else {
            makeUserPasswordViewVisible();
            mAnalytics.trackState("NAC:Public:SignIn");
        }
        unblockScreen();
    }

    @Override
    protected void setConfiguration() {
        super.setConfiguration();

        // The labels are updated only when a content configuration exists. The sign in label is
        // upper-cased.
        if (plugin.getContentConfiguration() != null) {
            forgot.setText(plugin.getContentConfiguration().getSignInOnlineForgotUserNamePasswordButtonText());

            if(plugin.getContentConfiguration().getSignInOnlineSigninButtonText() != null) {
                signIn.setLabel(plugin.getContentConfiguration().getSignInOnlineSigninButtonText().toUpperCase());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    public void validateUsernamePassword(){
        toggleSignInButton(usernamePasswordView.isValid());
    }

    @Override
    public void onValidate(boolean valid) {
        toggleSignInButton(valid);
    }

    /**
     * Switches between the configured enabled colors and the disabled colors. The enabled colors
     * are the ones set in setContent.
     */
    private void toggleSignInButton(boolean enabled) {
        if (enabled) {
            signIn.setEnabled(true);
            signIn.setBackgroundColor(currentSignInBackgroundColor);
            signIn.setLabelColor(currentSignInTextColor);

        } else {
            signIn.setEnabled(false);
            signIn.setBackgroundColor(disableSigninButtonColor);
            signIn.setLabelColor(disableSignInButtonTextColor);
        }
    }



    /**
     * Looks up a raw string from the content map, giving null for a missing key.
     */
    private String getConfig(String mopContentKey){
        return (String) plugin.getContentConfigurationMap().get(mopContentKey);
    }

    /**
     * Returns true when a stored User can be decrypted. It tries the current storage format first,
     * by PIN token or by a key derived from username and password. It then tries the legacy
     * format, a PIN legacy token or a key built with the extra argument 64. It runs on
     * LoadDataOffline's background thread, and it sets adsKey and environment, which
     * handleLoadUserOfflineFailure reads afterwards.
     */
    private boolean loadUserOffline() throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        boolean validUser = false;
        adsKey = plugin.getADSKey();
        environment = plugin.getEnvironment();
        User member;

        if(isPinViewScreen()){
            member = refreshTokenManager.loadUserTokenForPIN(edtInputPin.getText().toString().trim());
        }
        else{
            encryptedKey = Configurator.generateEncryptedKey(
                    usernamePasswordView.getUsername(), usernamePasswordView.getPassword());
            member = Configurator.LoadEncryptedConfiguration(
                    context, adsKey, usernamePasswordView.getUsername(), environment,
                    encryptedKey, User.class);
        }

        // appConfig is replaced by the plugin's current configuration. A decrypted member's
        // username and remember choice are written into it.
        appConfig = plugin.getApplicationConfiguration();

        if (member == null) {
            if(isPinViewScreen()){
                member = refreshTokenManager.loadUserTokenForPinLegacy(edtInputPin.getText().toString().trim());
            }
            else{
                EncryptedKey legacyKey = Configurator.generateEncryptedKey(
                        usernamePasswordView.getUsername(), usernamePasswordView.getPassword(),
                        64);
                member = Configurator.LoadEncryptedV1Configuration(
                        context, adsKey, usernamePasswordView.getUsername(), environment,
                        legacyKey, User.class);
                // A user found only in the legacy format is stored again under the current key, so
                // the next offline login succeeds on the first lookup.
                if (member != null) {
                    // Store the user found under the legacy key again with the current key
                    Configurator.StoreSecureConfiguration(context, adsKey,
                            usernamePasswordView.getUsername(), environment, encryptedKey,
                            member);
                }
            }
        }

        if (member != null) {
            // Set the member properties
            member.setUsername(usernamePasswordView.getUsername());
            member.setEncryptedKey(encryptedKey);
            // Making the decrypted user current is what lets a later PIN login copy the username
            // from plugin.getUser().
            plugin.setUser(member);
            appConfig.setUserName(usernamePasswordView.getUsername());

            if (remember.isChecked()) {
                appConfig.setRememberUserName(true);
                mAnalytics.trackAction("nac.Checkbox", "Check Box | Remember Username");
            }
            else
            {
                appConfig.setRememberUserName(false);
            }

            validUser = true;
        }

        return validUser;
    }

    private DialogInterface.OnClickListener getPinFailedDialogClickListener(){
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:PinAuthenticationFailed:OK");
                makeUserPasswordViewVisible();
            }
        };
    }

    private View.OnClickListener getPinContinueListener(){
        // Loads the refresh token stored for the entered PIN. A null token counts as a wrong PIN.
        // With a network, the token already held by the RefreshToken singleton takes precedence
        // over the one just loaded, and the request is posted on the bus. Without a network, the
        // offline path runs.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:Public:PinSignIn:SignIn");
                // The screen stays blocked until a response handler unblocks it. Only the
                // wrong-PIN branch unblocks it here.
                plugin.getFragmentController().blockScreen();

                String pin = edtInputPin.getText().toString().trim();
                RefreshToken refreshToken = refreshTokenManager.loadTokenForPIN(pin);

                if (refreshToken != null) {
                    tvPinError.setVisibility(View.INVISIBLE);
                    if (networkUtility.isNetworkAvailable(getActivity())) {

                        String token = RefreshToken.getInstance().hasToken() ?
                                RefreshToken.getInstance().toString() : refreshToken.getToken();
                        OAuthRefreshTokenRequest request = new OAuthRefreshTokenRequest(token, Utility.getAppId(getActivity()));
                        bus.post(request);

                    } else {
                        manageOffline();
                    }
                } else {
                    plugin.getFragmentController().unblockScreen();
                    managePinMaxAttempt();
                }

            }
        };
    }
    @Override
    public void enterButtonClick() {
        // The Enter key reuses the continue logic. The view argument is never read, so null is
        // passed.
        getPinContinueListener().onClick(null);
    }
    @Override
    public void textOnButtonClick(CharSequence resValue) {
        tvPinError.setText("");
        // Any new digit clears the old error message. Digits after the eighth are dropped.
        if(getLengthOfPin() < MAX_LENGTH_OF_PIN)
            edtInputPin.append(resValue);
    }
    @Override
    public void clearButtonClick() {
        int lengthOfPin = getLengthOfPin();
        if(lengthOfPin>0){
            // Removes only the last character; nothing happens when the entry is empty.
            edtInputPin.getText().delete(lengthOfPin-1, lengthOfPin);
        }
    }
    private int getLengthOfPin(){
        return edtInputPin.getText().length();
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable editable) {
        updateContinueButton(editable);
    }
    private void updateContinueButton(CharSequence editable){
        // For example, "123" disables continue and "1234" enables it.
        boolean continueEnable = (editable.length() >= MIN_LENGTH_OF_PIN);
        continueBtn.setEnabled(continueEnable);
    }
    /**
     * Increments and persists the count before comparing it. With a limit of 3, the first two
     * failures show the inline error and the third also shows the alert, and onResume will offer
     * only the password form until a successful login resets the count.
     */
    private void managePinMaxAttempt(){
        tvPinError.setVisibility(View.VISIBLE);
        countFails++;
        SharedPrefUtility.saveIntegerToSharedPreferences(getActivity(), "failedPinCount", countFails);
        String pinLoginIncorrectError = getConfig("pinLoginIncorrectError");
        tvPinError.setText(pinLoginIncorrectError);
        edtInputPin.setText("");
        mAnalytics.trackAction("nac.error",
                String.format("NAC:PinSignIn:%s", pinLoginIncorrectError));


        if (countFails >= maxCountFails) {
            String pinLoginFailAlertTitle = getConfig("pinLoginFailAlertTitle");
            String pinLoginFailAlertMessage = getConfig("pinLoginFailAlertMessage");
            String pinLoginFailAlertButton = getConfig("pinLoginFailAlertButton");
            Utility.alertOneButtonTitle(getActivity(),
                    pinLoginFailAlertTitle, pinLoginFailAlertMessage, pinLoginFailAlertButton,
                    getPinFailedDialogClickListener());
            mAnalytics.trackAction("nac.inAppMessage", "NAC:Public:PinFailedPrompt");
        }
    }

    /**
     * Signs in with the locally stored user data when offline sign in is allowed,
     * otherwise shows the offline error.
     */
    private void manageOffline() {
        // Offline sign-in depends on the plugin flag. Otherwise only an alert is shown, and its
        // null listener just closes the dialog.
        if (plugin.isNativeShowMvcOffline()) {
            new LoadDataOffline().execute();
        } else {
            Utility.alertOneButtonTitle(activity,
                    plugin.getContentConfiguration().getErrorLoginTitle(),
                    plugin.getContentConfiguration().getErrorLoginOffline(),
                    plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
                    null);
        }

    }

    private void showLoginInvalidAccountError(String buttonLabel) {
        String errorLoginInvalidAccount = plugin.getContentConfiguration().getErrorLoginInvalidAccount();
        Utility.alertOneButtonTitle(activity,
                LOGIN_ERROR_MESSAGE,
                errorLoginInvalidAccount,
                buttonLabel, null);
        mAnalytics.trackAction("nac.error", "NAC:Login:FirstOfflineLoginErrorText");
    }

    /**
     * Missing entries start at 0, then both counters go up by one. For one username, the third
     * failure brings the count to 3, which deletes the stored encrypted User and returns true.
     * Every further failure also returns true until a successful login resets the count.
     */
    private boolean incrementMaxLoginFailCounter(){
        boolean exceeded;

        if (max_signin_attempt_count.get(usernamePasswordView.getUsername()) == null) {
            max_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        }

        if (total_signin_attempt_count.get(usernamePasswordView.getUsername()) == null) {
            total_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        }

        Integer max_login_count = max_signin_attempt_count.get(usernamePasswordView.getUsername()) + 1;
        Integer total_login_count = total_signin_attempt_count.get(usernamePasswordView.getUsername()) + 1;
        max_signin_attempt_count.put(usernamePasswordView.getUsername(), max_login_count);
        total_signin_attempt_count.put(usernamePasswordView.getUsername(), total_login_count);

        if (max_login_count >= MAX_SIGNIN_FAIL_COUNT) {

            //noinspection ResourceType
            Configurator.ClearEncryptedConfiguration(context,
                    plugin.getADSKey(),
                    usernamePasswordView.getUsername(),
                    plugin.getEnvironment(),
                    User.class);
            exceeded = true;

        }else{
            exceeded = false;
        }
        return exceeded;
    }

    /**
     * Runs after a failed offline attempt against stored data. The limit is checked first. Below
     * the limit, the first offline attempt since newInstance gets a reminder, or the
     * invalid-account message when the plugin reports no first attempt. Later attempts get the
     * invalid-account message.
     */
    private void loginError(){
        String title = plugin.getContentConfiguration().getErrorLoginTitle();
        String defaultMessage = plugin.getContentConfiguration().getGlobalGenericError();
        String buttonLabel = plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel();

        if (incrementMaxLoginFailCounter()) {
            Utility.alertOneButtonTitle(activity,
                    plugin.getContentConfiguration().getErrorLoginTitle(),
                    plugin.getContentConfiguration().getErrorLoginExceededOfflineAttempts(),
                    plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
                    null);

            trackNumberOfLoginAttemptsExceeded();

        } else if (offlineFirstAttempt) {

            if (plugin.isFirstAttempt()) {
                offlineFirstAttempt = false;
                String accountLockErrorMessage = plugin.getContentConfiguration().getLinkAccountSignInReminderErrorMessage();
                Utility.alertOneButtonTitle(activity,
                        LOGIN_ERROR_MESSAGE,
                        accountLockErrorMessage, plugin.getContentConfiguration().getErrorAlertOkAction(), null);
                mAnalytics.trackAction("nac.error", "NAC:Login:ErrorLoginOfflineSignInFailed");
            } else {
                showLoginInvalidAccountError(buttonLabel);
            }
        } else {
            showLoginInvalidAccountError(buttonLabel);
        }
    }

    private void trackNumberOfLoginAttemptsExceeded() {
        mAnalytics.trackAction("nac.error", "NAC:Login:ErrorLoginExceededOfflineAttempts");
    }

    /**
     * Runs the decryption off the UI thread. All six checked exceptions of loadUserOffline are
     * GeneralSecurityException subclasses, so any of them counts as a failed load.
     */
    protected class LoadDataOffline extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean validUser;
            try {
                validUser = loadUserOffline();
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                validUser = false;
            }
            return validUser;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button is disabled on the UI thread before the background work starts, so it
            // cannot be tapped twice.
            signInManager.disableScreen(signIn);
        }

        @Override
        protected void onPostExecute(final Boolean validUser) {
            super.onPostExecute(validUser);
            if (validUser) {
                updateLoginCount();
                handleLoadUserSuccess();
            } else {
                // On failure, the button is re-enabled with the sign in listener before the error
                // is chosen.
                signInManager.enableScreen(signIn, signInClickListener);
                handleLoadUserOfflineFailure();
            }
        }
    }

    private void handleLoadUserOfflineFailure() {
        // Content key for the error message, replaced by the timeout key when expired data was
        // just cleared.
        String firstOfflineLoginErrorText = "firstOfflineLoginErrorText";


        // When no encrypted user is stored for this username, the failure counts toward the limit,
        // and otherwise the first-offline or timeout message is shown. When data exists, the
        // password or PIN was wrong and loginError decides the message.
        if (!Configurator.hasEncryptedConfiguration(context, adsKey, usernamePasswordView.getUsername(), environment, User.class)) {
            if (incrementMaxLoginFailCounter()) {
                Utility.alertOneButtonTitle(activity,
                        plugin.getContentConfiguration().getErrorLoginTitle(),
                        plugin.getContentConfiguration().getErrorLoginExceededOfflineAttempts(),
                        plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
                        null);
                trackNumberOfLoginAttemptsExceeded();
            } else {
                if(offlineDataExpired) {
                    firstOfflineLoginErrorText = "errorLoginOfflineTimeout";
                }
                String errorMessage = (String) plugin.getContentConfigurationMap().get(firstOfflineLoginErrorText);
                Utility.alertOneButtonTitle(activity,
                        plugin.getContentConfiguration().getErrorLoginTitle(),
                        errorMessage,
                        plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(),
                        null);
                String analytic = firstOfflineLoginErrorText.equalsIgnoreCase("errorLoginOfflineTimeout") ? "NAC:Login:ErrorLoginOfflineTimeout" :
                        "NAC:Login:FirstOfflineLoginErrorText";
                mAnalytics.trackAction("nac.error", analytic);
            }
        } else {

            loginError();
        }
    }

    private void handleLoadUserSuccess() {

        // An offline session starts only when the user has enrolled and the card is enabled in
        // configuration. Otherwise the user just loaded is cleared, and the form is re-enabled
        // with an alert.
        if (plugin.hasEnrolled() && plugin.isCardEnabledInConfig()) {
            plugin.setIsOffline(true);
            plugin.startApplicationSession(appConfig,
                    SessionExtenderConfiguration.Configs.UNLINKED);
            mAnalytics.trackAction("nac.LoginOffline");
            bus.post(new AuthenticationSuccess(true));

            // Removing the listener makes further taps do nothing while the success event is
            // handled.
            signIn.setOnClickListener(null);
        } else {
            plugin.setIsOffline(true);

            if (!plugin.isCardEnabledInConfig() || !plugin.hasEnrolled()) {
                plugin.getFragmentController().unblockScreen();
                signIn.setEnabled(true);
                setClickListeners();

                String errorTitle = plugin.getContentConfiguration().getErrorLoginTitle();
                String errorMessage = (String) plugin.getContentConfigurationMap().get("errorLoginOfflineNotEnrolled");
                String buttonLabel = plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel();

                Utility.alertOneButtonTitle(activity, errorTitle, errorMessage, buttonLabel, null);

                plugin.setUser(null);

            }
        }

        // Both branches reset this user's counters and mark the last session as offline before
        // broadcasting the configuration.
        max_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);
        total_signin_attempt_count.put(usernamePasswordView.getUsername(), 0);

        appConfig.setLastSessionOffline(true);

        bus.post(new ApplicationConfigurationChanged(appConfig));

    }

    @Subscribe
    public void onUserNameRetrieved(ForgotUserNameRetrieved userNameRetrieved) {
        // Fills in the username recovered by the forgot-username flow.
        usernamePasswordView.setUsername(userNameRetrieved.getUserNameRetrieved());
    }

    @Subscribe
    public void onSlideInSignInRequest(SlideInSignInRequest slideInSignInRequest) {
        slideSignInPane(R.anim.slide_in_bottom, View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        plugin.getFragmentController().getContainerFragment().hideCardContainer();
    }

    @Subscribe
    public void onRefreshTokenRevokedHandler(RefreshTokenRevokedHandler refreshTokenRevokedHandler){
        makeUserPasswordViewVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so the fields are cleared first.
        // setBackListenerAndUsername may then refill a remembered username.
        usernamePasswordView.setUsername("");
        usernamePasswordView.setPassword("");
    }
}
