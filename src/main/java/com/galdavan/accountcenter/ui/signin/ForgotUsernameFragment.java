/*
 * Runs the screen where a user enters an account identifier, an ID type chosen from a three-item
 * spinner, the matching ID number and a zip code. Each change revalidates the fields, and the
 * continue button is enabled only when all required fields pass. Continue, or Done on the zip
 * field, builds a ForgotUsernameRequest and posts it on the Otto bus. The @Subscribe handlers
 * receive either the success response, which updates the application configuration and moves to
 * the next fragment, or a ValidateAccountError, which shows an alert. onCreateView must run before
 * onResume because it binds the views and loads the spinner labels, and onPause saves the entered
 * values into the arguments bundle so that onResume can restore them.
 */
package com.galdavan.accountcenter.ui.signin;

import com.squareup.otto.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.ForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.OAuthForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.login.ForgotUserNameResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.link.LinkAccountsSuccessFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.FloatLabeledSpinner;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForgotUsernameFragment extends ADSNACFragment
{
    /**
     * The first five keys hold the field texts and the spinner position saved in onPause and read
     * back in onResume; the last two are written once by newInstance through setupBundle.
     */
    public static final String ACCOUNT_ID_TEXT_KEY = "username_or_account_number_text";
    public static final String SSN_SIN_TEXT_KEY = "ssn_or_sin_text";
    public static final String NIN_TEXT_KEY = "nin_text";
    public static final String ZIP_TEXT_KEY = "zip_text";
    public static final String SPINNER_POSITION_KEY = "spinner_position";
    public static final String IS_LINKING_ACCOUNTS_KEY = "IS_LINKING_ACCOUNTS_KEY";
    public static final String NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY = "NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY";

    /**
     * Passed to goTo in configureStepper, so the progress indicator marks this screen as that step
     * while accounts are being linked.
     */
    public static final int STEPPER_FORGOT_USERNAME_STEP = 1;

    @Inject
    protected FragmentUtility fragmentUtility;

    @Inject
    protected ApplicationConfiguration applicationConfiguration;

    /**
     * Set in submitAccountDetails only when the factory returns an OAuthForgotUsernameRequest;
     * otherwise it keeps its earlier value, null at first, which is still passed to the next
     * fragment on success.
     */
    private AccountLookupInfo accountLookupInfo;

    private Context context;

    private BaseStepIndicatorView stepProgressIndicatorView;

    private FloatLabeledSpinner spinner;

    private ValidationEditText usernameOrAccountNumber;
    private ValidationEditText nin;
    private ValidationEditText ssn_sin;
    private ValidationEditText zipCode;
    /**
     * The watchers are kept so that setValidation, which runs on every resume, can remove the
     * previous watcher before adding a new one; without that, each resume would stack one more
     * watcher on each field.
     */
    private TextWatcher usernameOrAccountNumberWatcher;
    private TextWatcher ninWatcher;
    private TextWatcher ssnSinWatcher;
    private TextWatcher zipCodeWatcher;

    private ADSButtonStickyView continueButton;

    /**
     * Loaded from content configuration in onCreateView, these strings are both the spinner items
     * and the values that the selected item is compared against with equals to decide the ID type.
     */
    private String ssnSpinnerText;
    private String sinSpinnerText;
    private String ninSpinnerText;

    private ArrayAdapter<String> adapter;

    private LinearLayout maskedSSN_SINContainer;

    /**
     * Uses the inherited view field, which onCreateView sets, so this works only after the layout
     * has been inflated.
     */
    private void configureStepper()
    {
        stepProgressIndicatorView = getSharedActionBar().get3StepProgressIndicator();
        stepProgressIndicatorView.initializeStepProgress(getContext());
        stepProgressIndicatorView.setVisibility(View.VISIBLE);
        getSharedActionBar().get3StepProgressIndicator().goTo(STEPPER_FORGOT_USERNAME_STEP);
        getSharedActionBar().configureMarginsAndPaddingForStepProgressIndicator(view);
    }

    public static ForgotUsernameFragment newInstance(final boolean isLinkingAccounts, final String needHelpSigningInActionBarTitle)
    {
        ForgotUsernameFragment forgotUsernameFragment = new ForgotUsernameFragment();
        Bundle bundle = setupBundle(isLinkingAccounts, needHelpSigningInActionBarTitle);
        forgotUsernameFragment.setArguments(bundle);
        return forgotUsernameFragment;
    }

    /**
     * The SSN and SIN labels both use the shared ssn_sin field; any other label, in practice the
     * NIN one, switches to the nin field.
     */
    private void onIdTypeSelected(String selectedItemText)
    {
        if(selectedItemText.equals(ssnSpinnerText) || selectedItemText.equals(sinSpinnerText))
        {
            showSSN_NIN();
        }
        else
        {
            showNIN();
        }
    }

    /**
     * Called from onPause; onResume reattaches the listeners only after it has restored the
     * spinner, so restoring the selection cannot fire the spinner callback.
     */
    private void removeClickListeners()
    {
        spinner.setSpinnerOnChangeListener(null);
        continueButton.setOnClickListener(null);
    }

    private void setClickListeners()
    {
        spinner.setSpinnerOnChangeListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String selection = (String) parent.getSelectedItem();
                onIdTypeSelected(selection);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Public:ForgotCredentials:EnterAccountDetails:Continue");
                submitAccountDetails();
            }
        });
    }

    /**
     * Rebuilds the action bar and the spinner adapter on every resume; the continue button starts
     * disabled, and only checkAllValid enables it.
     */
    private void setContent()
    {

        showActionBar();

        setActionBarTransparent(false);

        // Read with getSerializable because setupBundle stored the title with putSerializable.
        setActionBarTitle((String) getArguments().getSerializable(NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY));

        setRightListener(null);

        setLeftListener(new ActionBarView.LeftButtonOnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Public:ForgotCredentials:EnterAccountDetails:Cancel");
                goBack(SignInFragment.class.getSimpleName());
                fragmentUtility.hideKeyboard(view);
            }
        });

        // The order fixes the positions: SSN is 0, SIN is 1 and NIN is 2. These are the numbers
        // stored under SPINNER_POSITION_KEY.
        List<String> spinnerContent = new ArrayList<String>();
        spinnerContent.add(ssnSpinnerText);
        spinnerContent.add(sinSpinnerText);
        spinnerContent.add(ninSpinnerText);

        adapter =  new ArrayAdapter<String>(context, R.layout.ads_item_form_of_id, android.R.id.text1, spinnerContent);

        adapter.setDropDownViewResource(R.layout.ads_item_simple_spinner_dropdown);

        spinner.getSpinner().setAdapter(adapter);

        String someLabel = plugin.getContentConfiguration().getGlobalContinueButtonText();
        someLabel = someLabel.toUpperCase();
        continueButton.setLabel(someLabel);
        continueButton.setEnabled(false);
    }

    /**
     * All four fields follow one pattern: losing focus tests validity and either shows a
     * field-specific error or hides it and rechecks the form; every text change hides the error
     * and rechecks. Errors therefore appear only on focus loss, never while typing.
     */
    private void setValidation()
    {
        usernameOrAccountNumber.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    if(!usernameOrAccountNumber.testValidity())
                    {
                        usernameOrAccountNumber.setValidationErrorText(plugin.getContentConfiguration().getForgotUsernamePasswordValidateAccountNo());
                        usernameOrAccountNumber.showValidationErrorMessage(true);
                    }
                    else
                    {
                        usernameOrAccountNumber.hideValidationErrorMessage();
                        checkAllValid();
                    }
                }
            }
        });

        // Remove the watcher left by the previous resume before installing its replacement.
        usernameOrAccountNumber.getEditText().removeTextChangedListener(usernameOrAccountNumberWatcher);
        usernameOrAccountNumber.getEditText().addTextChangedListener(usernameOrAccountNumberWatcher = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                usernameOrAccountNumber.hideValidationErrorMessage();
                checkAllValid();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

        zipCode.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    if(!zipCode.testValidity())
                    {
                        zipCode.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsValidateZip());
                        zipCode.showValidationErrorMessage(true);
                    }
                    else
                    {
                        zipCode.hideValidationErrorMessage();
                        checkAllValid();
                    }
                }
            }
        });

        zipCode.getEditText().removeTextChangedListener(zipCodeWatcher);
        zipCode.getEditText().addTextChangedListener(zipCodeWatcher = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                zipCode.hideValidationErrorMessage();
                checkAllValid();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

        ssn_sin.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    // Delegated because the error text for this shared field depends on whether
                    // SSN or SIN is selected.
                    handleSSNSINValidation();
                }
            }
        });

        ssn_sin.getEditText().removeTextChangedListener(ssnSinWatcher);
        ssn_sin.getEditText().addTextChangedListener(ssnSinWatcher = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                ssn_sin.hideValidationErrorMessage();
                checkAllValid();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

        nin.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    if(!nin.testValidity())
                    {
                        nin.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsKnowAccountValidateSinNin());
                        nin.showValidationErrorMessage(true);
                    }
                    else
                    {
                        nin.hideValidationErrorMessage();
                        checkAllValid();
                    }
                }
            }
        });

        nin.getEditText().removeTextChangedListener(ninWatcher);
        nin.getEditText().addTextChangedListener(ninWatcher = new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                nin.hideValidationErrorMessage();
                checkAllValid();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });
    }

    /**
     * Fires on an Enter key-down event or on IME Done with no event. An Enter key-up passes the
     * first test but fails the second, so one press submits only once. Returning false lets the
     * system go on with its default handling of the action.
     */
    TextView.OnEditorActionListener zipCodeEditorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
        {
            if(((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
            {
                // Submits only if every field passes; checkAllValid also updates the continue
                // button as a side effect.
                if(checkAllValid())
                {
                    submitAccountDetails();
                }
            }
            return false;
        }
    };

    /**
     * Both values are stored with putSerializable; getArguments().getBoolean still reads the
     * linking flag because the Boolean object is what gets stored.
     */
    private static Bundle setupBundle(boolean isLinkingAccounts, String someString)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IS_LINKING_ACCOUNTS_KEY, isLinkingAccounts);
        bundle.putSerializable(NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY, someString);
        return bundle;
    }

    /**
     * Switching the ID type clears the newly shown field, so any ID typed under the previous type
     * is not carried over.
     */
    private void showNIN()
    {
        maskedSSN_SINContainer.setVisibility(View.GONE);
        nin.setVisibility(View.VISIBLE);
        nin.setText("");
    }

    private void showSSN_NIN()
    {
        maskedSSN_SINContainer.setVisibility(View.VISIBLE);
        ssn_sin.setText("");
        nin.setVisibility(View.GONE);
    }

    /**
     * Defaults to NIN and the nin text, then overrides both for SSN or SIN with the ssn_sin text.
     * For example, with the SIN label selected, the type is SIN and the ID comes from ssn_sin.
     */
    private void submitAccountDetails()
    {
        IdentificationType type = IdentificationType.NIN;
        String idText = nin.getText().toString();
        String selection = (String) spinner.getSpinner().getSelectedItem();

        if(selection.equals(ssnSpinnerText))
        {
            type = IdentificationType.SSN;
            idText = ssn_sin.getText().toString();
        }
        else if(selection.equals(sinSpinnerText))
        {
            type = IdentificationType.SIN;
            idText = ssn_sin.getText().toString();
        }

        ForgotUsernameRequest request = requestFactory.create(ForgotUsernameRequest.class).initialize(usernameOrAccountNumber.getText().toString(),
                                                                                                                      type,
                                                                                                                      idText,
                                                                                                                      zipCode.getText().toString());
        // For the OAuth variant the entered details are also kept with the type name upper-cased,
        // so the success handler can pass them on.
        if(request instanceof OAuthForgotUsernameRequest)
        {
            accountLookupInfo = new AccountLookupInfo(usernameOrAccountNumber.getText().toString(), type.toString().toUpperCase(), idText, zipCode.getText().toString());
        }
        // The reply comes back through the bus to forgotUserNameSuccess or validateAccountError.
        bus.post(request);
    }
    
    public interface AccountDetailsValidatorInterface
    {
        public boolean testAccountNumberValidity();

        public boolean testSsnSinValidity();

        public boolean testNinValidity();

        public boolean testZipCodeValidity();
    }

    /**
     * Protected and built on the fragment's own fields, so a subclass can swap in another
     * validator that checkAllValid will use instead.
     */
    protected AccountDetailsValidatorInterface accountDetailsValidator = new AccountDetailsValidatorInterface()
    {
        @Override
        public boolean testAccountNumberValidity()
        {
            return usernameOrAccountNumber.testValidity();
        }

        @Override
        public boolean testSsnSinValidity()
        {
            return ssn_sin.testValidity();
        }

        @Override
        public boolean testNinValidity()
        {
            return nin.testValidity();
        }

        @Override
        public boolean testZipCodeValidity()
        {
            return zipCode.testValidity();
        }
    };

    /**
     * Requires the account number and zip to pass, then only the ID field matching the spinner.
     * For example, if the account number and zip are valid, SIN is selected and ssn_sin fails, the
     * result is false, the button is disabled, and the hidden nin field is never tested.
     */
    public boolean checkAllValid()
    {
        boolean check = accountDetailsValidator.testAccountNumberValidity() && accountDetailsValidator.testZipCodeValidity();

        // The ID field is only checked once account number and zip code are valid
        if(check)
        {
            String selection = (String) spinner.getSpinner().getSelectedItem();

            if(selection.equals(ssnSpinnerText) || selection.equals(sinSpinnerText))
            {
                if(!accountDetailsValidator.testSsnSinValidity())
                {
                    check = false;
                }
            }
            else
            {
                if(!accountDetailsValidator.testNinValidity())
                {
                    check = false;
                }
            }
        }

        if(check)
        {
            continueButton.setEnabled(true);
        }
        else
        {
            continueButton.setEnabled(false);
        }

        return check;
    }

    @Subscribe
    public void forgotUserNameSuccess(ForgotUserNameResponse response)
    {
        // With no injected configuration, a new one is built from the response session ID;
        // otherwise the fragment is re-injected and the session cookie is replaced. Either way the
        // configuration is then marked registered and broadcast.
        if(applicationConfiguration == null)
        {
            applicationConfiguration = new ApplicationConfiguration(response.getResponse().getSessionID());
        }
        else
        {
            Injector.inject(this);
            applicationConfiguration.setSessionId(new JSessionCookie(response.getResponse().getSessionID()));
        }

        applicationConfiguration.setRegistered();

        bus.post(new ApplicationConfigurationChanged(applicationConfiguration));

        // When linking, the flow goes to InitiateOOBFragment with the account and web username
        // from the response; otherwise it goes to VerifyUsernameFragment with the whole response.
        if(getArguments().getBoolean(IS_LINKING_ACCOUNTS_KEY))
        {
            plugin.getFragmentController().changeFragments(
                    InitiateOOBFragment.newInstance(accountLookupInfo, response.getResponse().getAccount(),
                                                    response.getResponse().getAccount().getWebUser().getUsername(),
                                                    LinkAccountsSuccessFragment.class.getSimpleName(), false, plugin.getContentConfiguration().getLinkAccountSignInHeaderText(), true), TransitionType.SLIDE_HORIZONTAL);

        } else
        {
            plugin.getFragmentController().changeFragments(VerifyUsernameFragment.newInstance(response, accountLookupInfo), TransitionType.SLIDE_HORIZONTAL);
        }
    }

    /**
     * The SSN message is chosen only when the SSN label is selected; any other selection gets the
     * SIN message.
     */
    public void handleSSNSINValidation()
    {
        if(!ssn_sin.testValidity())
        {
            if(((String) spinner.getSpinner().getSelectedItem()).equals(ssnSpinnerText))
            {
                ssn_sin.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsKnowAccountValidateSsn());
            }
            else
            {
                ssn_sin.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsKnowAccountValidateSin());
            }
            ssn_sin.showValidationErrorMessage(true);
        }
        else
        {
            ssn_sin.hideValidationErrorMessage();
            checkAllValid();
        }
    }

    /**
     * When linking, the stepper becomes visible only after the transition animation ends; onResume
     * hides it until then.
     */
    @Override
    protected void onAnimationEnded()
    {
        super.onAnimationEnded();
        if(getArguments().getBoolean(IS_LINKING_ACCOUNTS_KEY))
        {
            getSharedActionBar().showStepperView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The application context is kept for building the spinner adapter in setContent.
        context = getActivity().getApplicationContext();

        view = inflater.inflate(R.layout.ads_fragment_forgot_username, container, false);

        ssnSpinnerText = plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSsn();
        sinSpinnerText = plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionSin();
        ninSpinnerText = plugin.getContentConfiguration().getEnterAccountDetailsKnowAccountIndentificationFieldOptionNin();

        usernameOrAccountNumber = (ValidationEditText) view.findViewById(R.id.adsnac_forgotusername_vet_username);
        // Focus moves from the username to ssn_sin to zip and then back to the username; nin also
        // moves on to zip.
        usernameOrAccountNumber.setNextFocusDownId(R.id.adsnac_forgotusername_vet_last4ssn_sin);

        nin = (ValidationEditText) view.findViewById(R.id.adsnac_forgotusername_vet_nin);
        nin.setNextFocusDownId(R.id.adsnac_forgotusername_vet_zip);

        ssn_sin = (ValidationEditText) view.findViewById(R.id.adsnac_forgotusername_vet_last4ssn_sin);
        ssn_sin.setNextFocusDownId(R.id.adsnac_forgotusername_vet_zip);

        zipCode = (ValidationEditText) view.findViewById(R.id.adsnac_forgotusername_vet_zip);
        zipCode.setOnEditorActionListener(zipCodeEditorActionListener);
        zipCode.setNextFocusDownId(R.id.adsnac_forgotusername_vet_username);

        // Fixes the ssn_sin input at 80 dp wide, converted to pixels, with wrap-content height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( Utility.dpToPx(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        ssn_sin.getEditText().setLayoutParams(params);

        continueButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_forgotusername_bt_continue);

        maskedSSN_SINContainer = (LinearLayout) view.findViewById(R.id.adsnac_forgotusername_rl_maskedssn_sin_container);

        spinner = (FloatLabeledSpinner) view.findViewById(R.id.adsnac_forgotusername_fls_formofid);

        return view;
    }

    /**
     * Saves the input into the arguments bundle, which stays with the fragment instance, so the
     * next onResume can put it back.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        removeProgressIndicator();
        removeClickListeners();
        getArguments().putString(ACCOUNT_ID_TEXT_KEY, usernameOrAccountNumber.getText().toString());
        getArguments().putString(SSN_SIN_TEXT_KEY, ssn_sin.getText().toString());
        getArguments().putString(NIN_TEXT_KEY, nin.getText().toString());
        getArguments().putString(ZIP_TEXT_KEY, zipCode.getText().toString());
        getArguments().putInt(SPINNER_POSITION_KEY, spinner.getSpinner().getSelectedItemPosition());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Injects on every resume, before setContent uses the injected fragmentUtility in its
        // back-button listener.
        Injector.inject(this);

        setContent();

        setConfiguration();

        setValidation();

        usernameOrAccountNumber.setText(getArguments().getString(ACCOUNT_ID_TEXT_KEY));

        zipCode.setText(getArguments().getString(ZIP_TEXT_KEY));

        // With nothing saved, getInt returns 0, which selects the SSN label; false skips the
        // selection animation.
        spinner.getSpinner().setSelection(getArguments().getInt(SPINNER_POSITION_KEY), false);
        String selection = (String) spinner.getSpinner().getSelectedItem();

        if(selection != null)
        {
            // Called directly because the spinner listener is not attached yet. This shows the
            // matching ID field but clears it.
            onIdTypeSelected(selection);
        }

        // The ID texts are restored only after onIdTypeSelected, because showSSN_NIN and showNIN
        // clear their field.
        ssn_sin.setText(getArguments().getString(SSN_SIN_TEXT_KEY));

        nin.setText(getArguments().getString(NIN_TEXT_KEY));

        if(getArguments().getBoolean(IS_LINKING_ACCOUNTS_KEY))
        {
            configureStepper();
            getSharedActionBar().hideStepperView();
            mAnalytics.trackState("NAC:Secure:LinkAccount:NeedHelp:AccountDetails");
        }
        else
        {
            mAnalytics.trackState("NAC:Public:HelpSigningIn");
        }

        setClickListeners();

        mAnalytics.trackState("NAC:Public:ForgotCredentials:EnterAccountDetails");
        mAnalytics.trackAction("nac.forgotCredentialsStarted", "NAC:Public:ForgotCredentials:EnterAccountDetails");
        mAnalytics.trackAction("nac.forgotCredentialsFindAccount", "NAC:Public:ForgotCredentials:EnterAccountDetails");
    }

    /**
     * Hints are set only when a content configuration is available.
     */
    @Override
    protected void setConfiguration()
    {
        super.setConfiguration();

        if(plugin.getContentConfiguration() != null)
        {
            usernameOrAccountNumber.setHint(plugin.getContentConfiguration().getVerifyIdentityAccountFieldFillerText());
            zipCode.setHint(plugin.getContentConfiguration().getVerifyIdentityZipCodeFieldLabelText());
        }
    }

    /**
     * Marks the error handled and starts from the generic message. Known return codes map to
     * specific messages, while unknown, unmapped or empty codes keep the generic one. For example,
     * RECOVER_CREDENTIALS_LOCKOUT selects the second password-locked message.
     */
    @Subscribe
    public void validateAccountError(ValidateAccountError e)
    {
        e.setHandled();

        String message = plugin.getContentConfiguration().getGlobalGenericError();

        if(!TextUtils.isEmpty(e.getReturnCode()))
        {
            ReturnCode returnCode = ReturnCode.LookupReturnCode(e.getReturnCode());
            if(returnCode != null)
            {
                switch(returnCode)
                {
                    case LOGIN_ACCOUNT_PURGED:
                    case LOGIN_FORGOT_USERNAME_FAILURE:
                    case LOGIN_FORGOT_USERNAME_JOINT_APPLICANT_PERMISSION_ERROR:
                    case LOGIN_FORGOT_USERNAME_INVALID_ACCOUNT_NUMBER:
                        message = plugin.getContentConfiguration().getIdentificationMethodDontKnowAccountError();
                        break;
                    case RECOVER_CREDENTIALS_JUST_LOCKOUT:
                        message = plugin.getContentConfiguration().getErrorLoginPasswordLocked();
                        break;
                    case RECOVER_CREDENTIALS_LOCKOUT:
                        message = plugin.getContentConfiguration().getErrorLoginPasswordLockedTwo();
                        break;
                    case LOGIN_CYCLE_30_ACCOUNT:
                        message = plugin.getContentConfiguration().getErrorLoginCycleThirty();
                        break;
                    default:
                        message = plugin.getContentConfiguration().getGlobalGenericError();
                }
            }
            else
            {
                message = plugin.getContentConfiguration().getGlobalGenericError();
            }
        }

        // No alert is shown for network errors or when the configuration returns no message text.
        if(message != null && !e.isNetworkError())
        {
            String buttonLabel = plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel();

            String alertTitle = plugin.getContentConfiguration().getErrorAlertTitle();

            Utility.alertOneButtonTitle(getActivity(), alertTitle, message, buttonLabel, null);
        }
    }

}
