/*
 * Collects a one-time "other amount" payment typed by the user, checks it as it changes, and hands
 * it on through the event bus. initializeView sets everything up: it injects dependencies,
 * registers on the bus, inflates the layout, finds the controls, puts an initial amount in the
 * field and starts the continue button disabled, using colors from the style configuration. After
 * that, each text edit and each loss of focus reruns the field's validity test and switches the
 * button between its enabled and disabled colors. A click on the enabled button turns the text
 * into a number. If that number is above the unbilled balance across all plans, a failure alert is
 * shown; otherwise the number is stored and an OtherAmountChanged event is posted. setOtherAmount
 * and the listeners rely on the controls found in initializeView.
 */
package com.galdavan.accountcenter.ui.view.payments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.OtherAmountChanged;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Custom View for Payment "Other Amount" screen.
 */
public class PaymentOtherAmountView extends PaymentBaseView
{
    private static final String TAG = PaymentOtherAmountView.class.getSimpleName ();
    /**
     * The last amount accepted by a continue click or passed to setOtherAmount; it is null until
     * one of those happens.
     */
    private Double otherAmount;
    private ADSButtonView continueButton;
    private ValidationEditText otherAmountText;
    /**
     * The enabled pair is filled only when a primary action background is configured, so otherwise
     * both stay 0; the disabled pair is always parsed in initializeView.
     */
    private int currentContinueBackgroundColor, currentContinueTextColor, disableContinueButtonColor,
            disableContinueTextColor;

    /**
     * Instantiates a new Payment other amount view.
     */
    public PaymentOtherAmountView (final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

    }

    /**
     * Instantiates a new Payment other amount view.
     */
    public PaymentOtherAmountView (final Context context,
                                   final AttributeSet attrs,
                                   final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Sets click listeners.
     */
    private void setClickListeners ()
    {
        // Called once, at the end of initializeView, after continueButton has been found.
        continueButton.setOnClickListener(new OnClickListener()
        {
            /**
             * Posts an OtherAmountChanged event with the entered amount, or shows an alert
             * when the amount exceeds the balance. No action when the continue button is disabled.
             */
            @Override
            public void onClick (View view)
            {
                if (continueButton.isEnabled() &&
                    otherAmountText.getText ().toString () != "")
                {

                    // Dollar signs, commas and periods are removed and the result is divided by
                    // 100, so the digits are read as cents; for example "$1,234.56" becomes 123456
                    // and then 1234.56.
                    Double totalAmount = Double.valueOf(
                        otherAmountText.getText ().toString ().replaceAll ("[$,.]", "")) / 100;
                    /* Check pay amount is larger then balance  */
                    if (totalAmount >
                        plugin.getUser ().getAccount ().getAccountHistoryData ()
                                    .getUnbilledData ().getBalanceAllPlans ())
                    {
                        // The amount is over the balance, so nothing is stored and no event is
                        // posted.
                        Utility.alertOK((Activity) getContext (),
                            plugin.getContentConfiguration ().getPaymentOneTimeFailure (),
                            false);
                    }
                    else
                    {
                        // The amount is stored before the event is posted, so subscribers that
                        // call getOtherAmount see the new value.
                        otherAmount = totalAmount;
                        bus.post(new OtherAmountChanged(totalAmount));
                    }
                    // The keyboard is hidden in both branches, whether the amount was accepted or
                    // rejected.
                    Utility.hideSoftKeyBoard(context, otherAmountText);
                }
            }
        });
    }

    private void setConfiguration ()
    {
    }

    /**
     * Unregisters this view from the bus.
     */
    @Override
    protected void finalize ()
            throws Throwable
    {
        super.finalize();
        // Undoes the bus.register done in initializeView.
        bus.unregister (this);
    }

    public Double getOtherAmount ()
    {
        return otherAmount;
    }

    /**
     * Initialize main view components.
     */
    @Override
    protected void initializeView ()
    {
        // Injection happens before bus and plugin are first used below.
        Injector.inject(this);
        bus.register(this);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_payment_other_amount, this);
        /* Init animations */
        setupAnimations();
        /* reference controls */
        scrollView = (NestedScrollView) findViewById (R.id.adsnac_payment_other_amount_scrollview);
        continueButton = (ADSButtonView) findViewById (
            R.id.adsnac_payment_other_amount_bt_continue);
        otherAmountText = (ValidationEditText) findViewById (
            R.id.adsnac_payment_other_amount_vet_amount);
        // The text watcher is attached only later, so setting this initial text does not run
        // validation; the button state for it is set further down.
        otherAmountText.setText (getResources ().getString (R.string.otherAmountInitialAmount));
        /* UI customize */
        otherAmountText.setImeOptions (EditorInfo.IME_ACTION_DONE);

        // Validation here runs only when the field loses focus, not when it gains it.
        otherAmountText.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange (View v, boolean hasFocus)
            {
                if (!hasFocus)
                {


                        /* Check the Validation */
                    boolean ivalidOtherAmount = otherAmountText.testValidity();

                    if (ivalidOtherAmount)
                    {
                        otherAmountText.hideValidationErrorMessage();

                        continueButton.setEnabled(true);
                        continueButton.setBackgroundColor(currentContinueBackgroundColor);
                        continueButton.setLabelColor(currentContinueTextColor);

                    }
                    else
                    {
                        otherAmountText.showValidationErrorMessage();
                        continueButton.setEnabled(false);
                        continueButton.setBackgroundColor(disableContinueButtonColor);
                        continueButton.setLabelColor(disableContinueTextColor);
                    }
                }
            }
        });

        // Attached to the inner edit text, this repeats the focus-loss check on every change to
        // the text, so the button follows the field's validity as the user types.
        otherAmountText.getEditText ().addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged (final Editable s)
            {

                boolean ivalidOtherAmount = otherAmountText.testValidity();
                if (ivalidOtherAmount)
                {
                    otherAmountText.hideValidationErrorMessage();
                    continueButton.setEnabled(true);
                    continueButton.setBackgroundColor(currentContinueBackgroundColor);
                    continueButton.setLabelColor(currentContinueTextColor);
                }
                else
                {
                    otherAmountText.showValidationErrorMessage();
                    continueButton.setEnabled(false);
                    continueButton.setBackgroundColor(disableContinueButtonColor);
                    continueButton.setLabelColor(disableContinueTextColor);

                }
            }


        });

        /* set the Continue Button Background Color, disable it at first */

        if (this.plugin.getStyleConfiguration ().getPrimaryActionBackground () != null)
        {
            // Parsed only when a background is configured; the text color is read inside the same
            // check.
            currentContinueBackgroundColor = Utility.parseColor(this.plugin
                                                                    .getStyleConfiguration ()
                                                                    .getPrimaryActionBackground ());
            currentContinueTextColor = Utility.parseColor(this.plugin.getStyleConfiguration ()
                                                              .getPrimaryActionColor ());
        }

        // Whatever the initial text is, the button starts disabled and becomes enabled only after
        // a text change or focus loss passes validation.
        continueButton.setEnabled(false);
        disableContinueButtonColor = Utility.parseColor(this.plugin.getStyleConfiguration ()
                                                            .getPrimaryActionDisabledBackground ());
        disableContinueTextColor = Utility.parseColor(this.plugin.getStyleConfiguration ()
                                                          .getPrimaryActionDisabledColor ());
        continueButton.setBackgroundColor(disableContinueButtonColor);
        continueButton.setLabelColor(disableContinueTextColor);

        // The configured submit text is shown in upper case.
        continueButton.setLabel(
            this.plugin.getContentConfiguration ().getPaymentAmountSubmitButtonText ()
                .toUpperCase());


        setConfiguration ();
        /* Set click listeners */
        setClickListeners ();
    }

    /**
     * Set other amount.
     *
     * @param otherAmount
     *     the other amount
     */
    public void setOtherAmount (Double otherAmount)
    {
        this.otherAmount = otherAmount;
        // The stored value and the visible text are updated together, so a later click works from
        // the same number.
        this.otherAmountText.setText(Utility.formatAmount(otherAmount));

    }

    /**
     * Setup animations.
     */
    protected void setupAnimations ()
    {

    }
}
