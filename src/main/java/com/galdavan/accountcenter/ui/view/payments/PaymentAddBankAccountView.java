/*
 * Collects a new bank account (nickname, routing number, account number and a repeated account
 * number), checks the entries as the user moves between fields, and submits them through the
 * injected PaymentsDataCache. initializeView looks up the child views and then wires focus order,
 * validation listeners, configured text and the continue click, in that order. checkAllValid is
 * the only code that enables the continue button. A successful add is handled in the Observer
 * callback update, which reloads the user's bank accounts, posts bus events that return to the
 * overview and clears the form. A failed add arrives as an AddBankAccountError bus event and is
 * shown as an alert.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.otto.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.BankAccountAdded;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.bus.PaymentGoBackToRequest;
import com.galdavan.accountcenter.bus.ShowPaymentHelpRequest;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.network.errorhandler.BaseServiceError;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.AddBankAccountError;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class PaymentAddBankAccountView extends PaymentBaseView implements Observer {

    @Inject
    protected Mediation mediation;

    @Inject
    public PaymentsDataCache paymentsDataCache;

    /**
     * Starts disabled in setConfiguration and is enabled only by checkAllValid, so a submit needs
     * valid routing and account numbers and a matching confirmation.
     */
    ADSButtonStickyView continueButton;
    private ValidationEditText bankAccountRoutingNumber;
    private ValidationEditText bankAccountAccountNumber;
    private ValidationEditText bankAccountConfirmAccountNumber;

    private ADSTextViewLink whereIsRoutingNumber;
    private ADSTextViewLink whereIsAccountNumber;

    /**
     * Set in update to the newest entry of currentBankAccounts after an add; null until the first
     * add.
     */
    private BankAccount recentlyAddedBankAccount;
    /**
     * Reloaded from the signed-in user's account on each add; when no user is present the previous
     * list, possibly null, is reused.
     */
    private List<BankAccount> currentBankAccounts;

    /**
     * Holds only the routing and account fields that checkAllValid tests; the confirmation field
     * is checked by comparison instead. It is built in setValidation, so calling checkAllValid
     * before initializeView fails on a null array.
     */
    private ValidationEditText[] allFields;

    private EditText bankAccountNickName;

    public PaymentAddBankAccountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PaymentAddBankAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setClickListeners() {
        continueButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirmation text is not sent because the button can only be enabled while
                // it equals the account number; this click ignores any result, and the view reacts
                // through update and onSaveBankAccountError.
                String bankNickName = bankAccountNickName.getText().toString();
                String selectedRouting = bankAccountRoutingNumber.getText().toString();
                String selectedAccount = bankAccountAccountNumber.getText().toString();
                paymentsDataCache.addBankAccount(bankNickName, selectedRouting, selectedAccount);

            }
        });
    }

    /**
     * A routing error text is applied only when the configured text is non-empty; otherwise the
     * field keeps whatever error text it already had.
     */
    private void setConfiguration() {
        bankAccountNickName.setHint(plugin.getContentConfiguration().getPaymentAddAccountBankFieldLabelText());
        bankAccountRoutingNumber.setHint(plugin.getContentConfiguration().getPaymentAddAccountRoutingFieldLabelText());
        bankAccountAccountNumber.setHint(plugin.getContentConfiguration().getPaymentAddAccountAccountFieldLabelText());
        bankAccountConfirmAccountNumber.setHint(plugin.getContentConfiguration().getPaymentAddAccountConfirmFieldLabelText());
        continueButton.setEnabled(false);
        // toUpperCase uses the device's default locale.
        continueButton.setLabel(plugin.getContentConfiguration().getPaymentAddAccountSubmitButtonText().toUpperCase());
        if (!TextUtils.isEmpty(plugin.getContentConfiguration().getPaymentAddAccountRoutingFieldErrorLabelText())) {
            bankAccountRoutingNumber.setValidationErrorText(plugin.getContentConfiguration().getPaymentAddAccountRoutingFieldErrorLabelText());
        }

    }

    /**
     * Sets focus order nickname, routing, account, confirmation; the confirmation field gets no
     * next target. initializeView sets the first three links as well before calling this.
     */
    private void setNextFocusSequence() {
        bankAccountNickName.setNextFocusDownId(R.id.adsnac_payment_add_bankaccount_et_routing_number);
        bankAccountRoutingNumber.setNextFocusDownId(R.id.adsnac_payment_add_bankaccount_et_account_number);
        bankAccountAccountNumber.setNextFocusDownId(R.id.adsnac_payment_add_bankaccount_et_confirm_account_number);

    }

    /**
     * Wires blur-time error display for each field, live re-checks on the account and confirmation
     * fields, and the two help links; allFields must be assigned here before any listener can call
     * checkAllValid.
     */
    private void setValidation() {
        allFields = new ValidationEditText[]{bankAccountRoutingNumber, bankAccountAccountNumber};
        OnFocusChangeListener nonConfirmFocusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The listener receives an inner child, and three getParent calls climb to the
                    // owning ValidationEditText; if that nesting changes, this cast fails.
                    ValidationEditText current = (ValidationEditText) v.getParent().getParent().getParent();
                    if (!current.testValidity()) {
                            // Errors are shown only when a field loses focus; the flag tells the
                            // field whether a custom error text is set.
                            current.showValidationErrorMessage(!TextUtils.isEmpty(current.getValidationErrorText()));
                    } else {
                        current.hideValidationErrorMessage();
                            }

                }
                // Runs on gaining focus as well as losing it, so the button state follows every
                // focus move.
                checkAllValid();
            }
        };

        bankAccountRoutingNumber.setOnFocusChangeListener(nonConfirmFocusListener);
        bankAccountAccountNumber.setOnFocusChangeListener(nonConfirmFocusListener);
        // Every edit of the account number re-runs checkAllValid, so breaking the match with the
        // confirmation disables the button at once. The routing field has no text watcher and is
        // re-checked only when some field's focus changes.
        bankAccountAccountNumber.getEditText().addTextChangedListener(new TextWatcher() {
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
        bankAccountConfirmAccountNumber.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Three outcomes on leaving the confirmation field: failing its own check
                    // shows the configured confirm-number message, passing but differing from the
                    // account number shows the mismatch message, and otherwise the error is
                    // hidden.
                    if (!bankAccountConfirmAccountNumber.testValidity()) {
                        bankAccountConfirmAccountNumber.setValidationErrorText(plugin.getContentConfiguration().getPaymentAddAccountValidateConfirmAccountNumber());
                        bankAccountConfirmAccountNumber.showValidationErrorMessage(false);
                    } else if (!TextUtils.equals(bankAccountConfirmAccountNumber.getText(), bankAccountAccountNumber.getText())) {
                        bankAccountConfirmAccountNumber.setAndShowValidationErrorMessage(plugin.getContentConfiguration().getPaymentAddAccountValidateAccountNumberWithConfirmAccountNumber());
                    } else {
                        bankAccountConfirmAccountNumber.hideValidationErrorMessage();
                    }
                }
                checkAllValid();
            }
        });
        bankAccountConfirmAccountNumber.getEditText().addTextChangedListener(new TextWatcher() {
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
        whereIsAccountNumber.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs the tap and posts a help request carrying the configured title; the help
                // content is shown by whichever bus subscriber handles that request.
                mAnalytics.trackAction("nac.PaymentHelp", "Where is my Account Number?");
                bus.post(new ShowPaymentHelpRequest(plugin.getContentConfiguration().getPaymentAddAccountAccountInstructionsTitle()));

            }
        });
        whereIsRoutingNumber.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.PaymentHelp", "Where is my Routing Number?");
                bus.post(new ShowPaymentHelpRequest(plugin.getContentConfiguration().getPaymentAddAccountRoutingInstructionsTitle()));

            }
        });
    }

    /**
     * Hides errors for fields that now pass but never shows new ones, so errors still appear only
     * on blur. Example: valid routing, account "1234" and confirmation "1234" enable the button;
     * changing the confirmation to "123" disables it.
     */
    public void checkAllValid() {
        boolean allValid = true;
        for (ValidationEditText field : allFields) {
            if (!field.testValidity()) {
                allValid = false;
            } else {
                field.hideValidationErrorMessage();
            }
        }

        // TextUtils.equals compares the characters, so two empty fields count as a match and an
        // empty account number is rejected only by its own testValidity.
        if (!TextUtils.equals(bankAccountConfirmAccountNumber.getText(), bankAccountAccountNumber.getText())) {
            allValid = false;
        } else {
            bankAccountConfirmAccountNumber.hideValidationErrorMessage();
        }

        if (allValid) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Notifications from the cache reach this view while it is attached; initializeView also
        // adds it as an observer.
        paymentsDataCache.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        paymentsDataCache.deleteObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // Undoes the bus.register made in initializeView.
        bus.unregister(this);
    }

    public BankAccount getRecentlyAddedBankAccount() {
        return recentlyAddedBankAccount;
    }

    protected void handleError(BaseServiceError error, String message) {
        // Marks the error handled before the alert; the cast requires this view's context to be an
        // Activity.
        error.setHandled();
        Utility.alertOK((Activity) getContext(), message, false);
    }

    @Override
    protected void initializeView() {
        Injector.inject(this);

        bus.register(this);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_payment_add_bank_account, this);

        scrollView = (NestedScrollView) findViewById(R.id.adsnac_payment_add_bank_account_scrollview);

        continueButton = (ADSButtonStickyView) findViewById(R.id.adsnac_payment_add_bankaccount_button_continue);

        bankAccountNickName = (EditText) findViewById(R.id.adsnac_payment_add_bankaccount_et_nickname);
        bankAccountNickName.setNextFocusDownId(R.id.adsnac_payment_add_bankaccount_et_routing_number);

        bankAccountRoutingNumber = (ValidationEditText) findViewById(R.id.adsnac_payment_add_bankaccount_et_routing_number);
        bankAccountRoutingNumber.setNextFocusDownId(R.id.adsnac_payment_add_bankaccount_et_account_number);

        bankAccountAccountNumber = (ValidationEditText) findViewById(R.id.adsnac_payment_add_bankaccount_et_account_number);
        bankAccountAccountNumber.setNextFocusDownId(R.id.adsnac_payment_add_bankaccount_et_confirm_account_number);

        bankAccountConfirmAccountNumber = (ValidationEditText) findViewById(R.id.adsnac_payment_add_bankaccount_et_confirm_account_number);

        whereIsRoutingNumber = (ADSTextViewLink) findViewById(R.id.adsnac_payment_add_bank_account_tv_whererouting);
        whereIsAccountNumber = (ADSTextViewLink) findViewById(R.id.adsnac_payment_add_bank_account_tv_whereaccount);

        setNextFocusSequence();
        setValidation();
        setConfiguration();
        setClickListeners();

        paymentsDataCache.addObserver(this);
    }

    @Subscribe
    public void onSaveBankAccountError(AddBankAccountError error) {
        // Known return codes map to specific configured messages, and any other non-null code gets
        // the generic error; a null code shows nothing and leaves the error unhandled.
        if (error.getReturnCode() != null) {
            if (error.getReturnCode().equals(ReturnCode.BANKACC_UPDATE_FAILURE.toString())) {
                handleError(error, plugin.getContentConfiguration().getErrorPaymentAddAccountUpdateFailure());
            } else if (error.getReturnCode().equals(ReturnCode.BANKACC_ACH_INVALID_ROUTING_NO.toString())) {
                handleError(error, plugin.getContentConfiguration().getErrorPaymentAddAccountInvalidRouting());
            } else if (error.getReturnCode().equals(ReturnCode.BANKACC_ACH_INVALID_CHECK_ACCOUNT_NO.toString())) {
                handleError(error, plugin.getContentConfiguration().getErrorPaymentAddAccountInvalidChecking());
            } else if (error.getReturnCode().equals(ReturnCode.BANKACC_ACH_RETURN_CHECK.toString())) {
                handleError(error, plugin.getContentConfiguration().getPaymentAccountInvalid());
            } else if (error.getReturnCode().equals(ReturnCode.BANKACC_ADD_MAX_LIMIT_FAILURE.toString())) {
                handleError(error, plugin.getContentConfiguration().getTooManyBankAccounts());
            } else if (error.getReturnCode().equals(ReturnCode.BANKACC_ACCOUNT_ALREADY_ON_FILE.toString())) {
                handleError(error, plugin.getContentConfiguration().getPaymentBankAccountAlreadyOnFile());
            } else {
                handleError(error, plugin.getContentConfiguration().getGlobalGenericError());
            }
        }
    }

    /**
     * Clears all four inputs and hides the errors on the three validated fields, so the form is
     * empty when shown again.
     */
    public void resetViewData() {
        bankAccountAccountNumber.setText("");
        bankAccountAccountNumber.hideValidationErrorMessage();
        bankAccountNickName.setText("");
        bankAccountRoutingNumber.setText("");
        bankAccountRoutingNumber.hideValidationErrorMessage();
        bankAccountConfirmAccountNumber.setText("");
        bankAccountConfirmAccountNumber.hideValidationErrorMessage();
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be an Observers value, otherwise this cast throws; only ADD_BANK_ACCOUNT is
        // acted on.
        Observers observer = (Observers) data;
        switch (observer) {
            case ADD_BANK_ACCOUNT:
                mAnalytics.trackAction("nac.Submit", "DONE");
                mAnalytics.trackAction("nac.paymentBankAcctAddition");
                PaymentOverviewFragment.refreshList();
                if (plugin.getUser() != null) {
                    currentBankAccounts = plugin.getUser().getAccount().getBankAccounts();
                }
                // Picks the newest account from the reloaded list before that list is posted to
                // other subscribers.
                recentlyAddedBankAccount = BankAccount.findLatestBankAccount(currentBankAccounts);
                bus.post(new BankAccountAdded(currentBankAccounts));
                // Navigation to the overview is posted before the form is cleared and the screen
                // is unblocked.
                bus.post(new PaymentGoBackToRequest(PaymentViewStateType.OVERVIEW));
                resetViewData();
                plugin.getFragmentController().unblockScreen();
                break;
            default:
                break;
        }

    }

}
