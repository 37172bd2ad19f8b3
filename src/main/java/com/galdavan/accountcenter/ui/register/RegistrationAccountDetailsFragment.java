/*
 * Collects an account number, one ID and a zip code, and enables the continue button only while
 * all of them are valid. On continue, the values go to the server as an account validation request
 * on the bus, and the screen stays blocked until the response or error event arrives. A response
 * carries the typed values and the server's registration details into
 * RegistrationCreateAccountFragment. An error shows an alert and leaves the form as it was.
 * checkAllValid is the one place that sets the button state; it is called from the account view's
 * callback, on zip focus loss and typing, on resume, and again on click.
 */
package com.galdavan.accountcenter.ui.register;

import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.common.Identification;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber.ValidateAccountRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.registration.ValidateAccountResponse;
import com.galdavan.accountcenter.network.model.response.registration.register.Registration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.interfaces.EditTextValidationChangeRequest;
import com.galdavan.accountcenter.ui.view.registration.RegistrationWithAccountView;
import com.galdavan.accountcenter.utility.Utility;

/**
 * First sign-up step: account number, one form of ID and zip code. The account is validated with
 * the server, and the details it returns (division, saved email and mobile phone) go on to
 * RegistrationCreateAccountFragment.
 */
@AnalyticsPage("NAC:Public:SignUp:AccountDetails")
public class RegistrationAccountDetailsFragment extends ADSNACFragment {

    /**
     * Argument keys private to this fragment. The destination and title they hold are handed on to
     * the create-account screen through its own newInstance.
     */
    private static final String DESTINATION_KEY = "DESTINATION_KEY";
    private static final String ACTION_BAR_TITLE_KEY = "ACTION_BAR_TITLE_KEY";

    private RegistrationWithAccountView accountView;
    /**
     * The zip field shows its error text only when it loses focus, while each keystroke only
     * re-checks the button.
     */
    private ValidationEditText zipCode;
    private ADSButtonStickyView continueButton;

    /**
     * A null title falls back to the configured or bundled registration title.
     */
    public static RegistrationAccountDetailsFragment newInstance(WorkflowRegistry destination, String actionBarTitle) {
        RegistrationAccountDetailsFragment fragment = new RegistrationAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(DESTINATION_KEY, destination);
        args.putString(ACTION_BAR_TITLE_KEY, actionBarTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Injector.inject(this);
        view = inflater.inflate(R.layout.ads_fragment_registration_account_details, container, false);
        accountView = (RegistrationWithAccountView) view.findViewById(R.id.adsnac_registration_account_details_rwav_account);
        zipCode = (ValidationEditText) view.findViewById(R.id.adsnac_registration_account_details_vet_zip);
        continueButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_registration_account_details_bt_continue);

        // The account view reports changes in its own fields through this callback, so the button
        // follows them as well as the zip.
        accountView.setOnValidationChangeRequest(new EditTextValidationChangeRequest() {
            @Override
            public void onValidationChangeRequest() {
                checkAllValid();
            }
        });
        zipCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when focus leaves the field, so no error text appears while
                // the user is still typing the zip.
                if (!hasFocus) {
                    if (!zipCode.testValidity()) {
                        // The error text is read from content configuration each time the check
                        // fails.
                        zipCode.setValidationErrorText(plugin.getContentConfiguration().getRegistrationAccountDetailsValidateZip());
                        zipCode.showValidationErrorMessage(true);
                    } else {
                        zipCode.hideValidationErrorMessage();
                    }
                    checkAllValid();
                }
            }
        });
        // The zip is usually typed last, so the button follows its text and not only focus loss.
        zipCode.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllValid();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click validates again rather than relying on the button's enabled state, and
                // does nothing when any field fails.
                if (checkAllValid()) {
                    mAnalytics.trackAction("nac.navElementSelected", "NAC:Public:SignUp:AccountDetails:Continue");
                    blockScreen();
                    // The request takes, in order: account number, ID type, ID value, zip code.
                    bus.post(requestFactory.create(ValidateAccountRequest.class).initialize(accountView.getAccountNumber(),
                            accountView.getIdentificationType(), accountView.getIdentificationValue(), zipCode.getText().toString()));
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle(getActionBarTitle());
        setRightListener(null);
        // Back on this first step posts a DismissalRequest for the activity instead of returning
        // to an earlier sign-up screen.
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new DismissalRequest(getActivity()));
            }
        });
        zipCode.setHint(plugin.getContentConfiguration().getVerifyIdentityZipCodeFieldLabelText());
        continueButton.setLabel(plugin.getContentConfiguration().getGlobalContinueButtonText());
        // Sets the button before the user touches anything, including when the fields already hold
        // values from an earlier visit.
        checkAllValid();
    }

    private String getActionBarTitle() {
        String title = getArguments().getString(ACTION_BAR_TITLE_KEY);
        // For example, a null title gives the "registrationTitle" content value, or the bundled
        // registration title when that value is missing. The create-account screen receives the
        // same resolved title.
        return title != null ? title : plugin.getContentConfigurationValue("registrationTitle", getString(R.string.adsnac_registration_title));
    }

    /**
     * Because && short-circuits, the zip test is skipped when the account view is already invalid.
     * The result both sets the button and is returned to callers such as the click handler.
     */
    public boolean checkAllValid() {
        boolean valid = accountView.isValid() && zipCode.testValidity();
        continueButton.setEnabled(valid);
        return valid;
    }

    @Subscribe
    public void onValidateAccountResponse(ValidateAccountResponse response) {
        unblockScreen();
        // The registration part of the response supplies the division, the saved email and its
        // status, and the saved mobile number.
        Registration registration = response.getResponse().getRegistration();
        IdentificationType idType = accountView.getIdentificationType();
        // The ID is rebuilt from the view's current type and value, not taken from the response.
        Identification identification = new Identification(idType, accountView.getIdentificationValue());
        // The saved mobile number comes back bare; it is kept as a cell phone, as the create
        // account form sends it.
        MobilePhone savedMobilePhone = registration.getMobilePhone() == null ? null : new MobilePhone(registration.getMobilePhone(), "CP");
        WorkflowRegistry destination = (WorkflowRegistry) getArguments().getSerializable(DESTINATION_KEY);

        // The create-account screen gets the typed account number and zip, the division as a
        // string, the saved email and its status, the saved phone (null when none came back), the
        // ID, the destination and the resolved title.
        plugin.getFragmentController().changeFragments(RegistrationCreateAccountFragment.newInstance(
                accountView.getAccountNumber(),
                String.valueOf(registration.getAccountHandleTO().getDivision()),
                zipCode.getText().toString(),
                registration.getEmail(),
                registration.getEmailStatus(),
                savedMobilePhone,
                identification,
                destination,
                getActionBarTitle()), TransitionType.SLIDE_HORIZONTAL);
    }

    /**
     * An account that already has an online user gets the duplicate message; every other failure
     * gets the don't-know-account message, or the generic one when no code came back.
     */
    @Subscribe
    public void onValidateAccountError(ValidateAccountError error) {
        unblockScreen();
        error.setHandled();
        String message = plugin.getContentConfiguration().getGlobalGenericError();
        // For example, a code that LookupReturnCode maps to
        // REGISTRATION_FAILURE_ALREADY_REGISTERED picks the duplicate text, while any other
        // non-empty code picks the don't-know-account text. A null or empty code keeps the generic
        // message set just above.
        if (!TextUtils.isEmpty(error.getReturnCode())) {
            if (ReturnCode.REGISTRATION_FAILURE_ALREADY_REGISTERED.equals(ReturnCode.LookupReturnCode(error.getReturnCode()))) {
                message = plugin.getContentConfiguration().getErrorRegistrationAccountDuplicate();
            } else {
                message = plugin.getContentConfiguration().getIdentificationMethodDontKnowAccountError();
            }
        }
        // No button listener is passed, and the form keeps its values, so the user can correct
        // them and continue again.
        Utility.alertOneButtonTitle(getActivity(), plugin.getContentConfiguration().getErrorRegistrationTitle(), message,
                plugin.getContentConfiguration().getErrorGlobalCloseButtonLabel(), null);
    }
}
