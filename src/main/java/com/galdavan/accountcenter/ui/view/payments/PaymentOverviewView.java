/*
 * Shows the summary of a payment being set up (date, amount, bank account and HTML instructions)
 * and turns taps into PaymentViewStateType events on the bus, which subscribers receive to move
 * between payment steps. initializeView inflates the layout, finds the controls, fills labels and
 * instructions, wires the listeners and tracks the payment start. setValues later copies a
 * PaymentTransaction into the rows, and it posts a PaymentGoBackRequest instead when the
 * transaction has no bank account. editMode, set through setEditMode, changes only which analytics
 * actions the taps record. The instructions can include a configured payment cutoff hour,
 * converted and shown as a time in the America/New_York zone, with a fixed fallback text.
 */
package com.galdavan.accountcenter.ui.view.payments;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.bus.PaymentScrollViewChanged;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ListButtonValueView;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Custom view for Payment Overview screen.
 */
public class PaymentOverviewView extends PaymentBaseView
{
    // default payment cutoff hour is 8 pm (20) eastern standard time
    private static String DEFAULT_PAYMENT_CUTOFF_TIME = "8 PM";
    /**
     * Used as the cutoff zone when the functional configuration names none, and always used as the
     * zone the cutoff time is displayed in.
     */
    private static TimeZone DEFAULT_PAYMENT_TIME_ZONE = TimeZone
            .getTimeZone("America/New_York");
    private ADSButtonStickyView buttonContinue;
    private ListButtonValueView buttonPaymentDate, buttonPaymentAmount, buttonBankAccount;
    private ADSWebView instructions;
    /**
     * False unless setEditMode is called; while true, taps and bank account errors send the
     * EditPayment analytics actions.
     */
    private boolean editMode = false;

    /**
     * Instantiates a new Payment overview view.
     */
    public PaymentOverviewView (final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Instantiates a new Payment overview view.
     */
    public PaymentOverviewView (final Context context,
                                final AttributeSet attrs,
                                final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gets simple date format using time zone.
     */
    private SimpleDateFormat getSimpleDateFormat(String pattern, TimeZone timeZone)
    {
        // A new formatter is built on each call, so the two formatters in
        // getEasternStandardCutOffTime each keep their own time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setTimeZone(timeZone);
        return dateFormat;
    }


    /**
     * Sets click listeners.
     */
    private void setClickListeners ()
    {
        buttonPaymentDate.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick (View view)
            {
                // The analytics action ends with the configured field label with its spaces
                // removed, so it matches the text the user sees.
                if (editMode)
                {
                    mAnalytics.trackAction("nac.buttonClick",
                        "NAC:EditPayment:Step1:" +
                            StringUtility.removeSpacesFromString(
                                (String) plugin.getContentConfigurationMap ()
                                    .get("paymentDetailsDateFieldLabelText")));
                }
                bus.post(PaymentViewStateType.DATE);
            }
        });
        buttonPaymentAmount.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick (View view)
            {
                if (editMode)
                {
                    mAnalytics.trackAction("nac.buttonClick",
                        "NAC:EditPayment:Step1:" +
                            StringUtility.removeSpacesFromString(
                                (String) plugin.getContentConfigurationMap ()
                                    .get("paymentDetailsAmountFieldLabelText")));
                }
                bus.post(PaymentViewStateType.AMOUNT);
            }
        });
        buttonBankAccount.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick (View view)
            {
                if (editMode)
                {
                    mAnalytics.trackAction("nac.buttonClick",
                        "NAC:EditPayment:Step1:" +
                            StringUtility.removeSpacesFromString(
                                (String) plugin.getContentConfigurationMap ()
                                    .get("paymentDetailsBankAccountFieldLabelText")));
                }

                // With no saved bank accounts, the add-account step is requested instead of the
                // account picker.
                if (plugin.getUser ().getAccount ().getBankAccounts ().size() == 0)
                {
                    bus.post(PaymentViewStateType.ADDBANKACCOUNT);
                }
                else
                {
                    bus.post(PaymentViewStateType.BANK_ACCOUNT);
                }
            }
        });
        buttonContinue.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick (View view)
            {
                // Taps count only when isMoreThanOneClick returns false, so a quick repeat does
                // not post REVIEW twice.
                if (!isMoreThanOneClick())
                {
                    if (editMode)
                    {
                        mAnalytics.trackAction("nac.buttonClick",
                            "NAC:EditPayment:Step1:Continue");
                    }
                    else
                    {
                        mAnalytics
                            .trackAction("nac.Submit", "CONTINUE");
                    }
                    bus.post(PaymentViewStateType.REVIEW);
                }
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange (NestedScrollView nestedScrollView,
                                        int i, int i1, int i2, int i3)
            {
                // Scroll offsets are forwarded unchanged, together with the scroll view itself.
                bus.post(new PaymentScrollViewChanged(scrollView, i, i1, i2, i3));
            }
        });
    }

    private void setContent ()
    {
        buttonPaymentDate
            .setLabel((String) plugin.getContentConfigurationMap ()
                .get("paymentDetailsDateFieldLabelText"));

        buttonPaymentAmount
            .setLabel((String) plugin.getContentConfigurationMap ()
                .get("paymentDetailsAmountFieldLabelText"));

        buttonBankAccount
            .setLabel((String) plugin.getContentConfigurationMap ()
                .get("paymentDetailsBankAccountFieldLabelText"));
        buttonBankAccount.setRowBackground(true);

        buttonContinue.setLabel(plugin.getContentConfiguration ()
                                    .getPaymentDetailsContinueButtonText ().toUpperCase());

        // With this asset base URL, relative references in the instruction HTML resolve against
        // the app's bundled assets.
        instructions.loadDataWithBaseURL("file:///android_asset/",
            Utility.applyTemplate(getContext (), getPaymentDetailsInstructionsWithTime (),
                this.plugin.getContentConfiguration ().getStyles ()), "text/html",
            "utf-8", null);
        setEditMode (editMode); // hook up edit mode
    }

    public void disableContinueButton()
    {
        buttonContinue.setEnabled(false);
    }

    public void enableContinueButton()
    {
        buttonContinue.setEnabled(true);
    }

    public ListButtonValueView getButtonPaymentDate ()
    {
        return buttonPaymentDate;
    }

    public String getEasternStandardCutOffTime ()
    {
        // If the hour is null, the text to parse starts with "null", parsing fails, and the
        // fallback "8 PM" is returned.
        Integer paymentCutOffHour = plugin.getFunctionalConfiguration ().getPaymentCutOffHour ();
        String fnPaymentTimeZone = plugin.getFunctionalConfiguration ().getPaymentTimeZone ();
        TimeZone paymentTimeZone =
            (fnPaymentTimeZone == null) ? DEFAULT_PAYMENT_TIME_ZONE :
            TimeZone.getTimeZone(fnPaymentTimeZone);
        // The pattern reads only the hour, and DateFormat.parse ignores the zone name that follows
        // it; unset fields default to 1 January 1970, so standard-time offsets apply.
        SimpleDateFormat dateFormatHours = getSimpleDateFormat("H", paymentTimeZone);
        SimpleDateFormat dateFormat = getSimpleDateFormat("h a", DEFAULT_PAYMENT_TIME_ZONE);

        String formattedTime ;
        try
        {
            // The hour is read in the configured zone and written out in New York time; for
            // example, 20 in America/Chicago is 02:00 UTC, which is shown as "9 PM", while 20 in
            // New York stays "8 PM".
            formattedTime = dateFormat.format(dateFormatHours.parse(
                paymentCutOffHour + " " + paymentTimeZone.getDisplayName(false, TimeZone.SHORT)));
        }
        catch (ParseException e)
        {
            // The fixed default is used whenever the built text cannot be parsed.
            formattedTime = DEFAULT_PAYMENT_CUTOFF_TIME;
        }
        return formattedTime;
    }

    String getPaymentDetailsInstructionsWithTime ()
    {
        // Non-empty formatted instructions are used with their paymentCutOffFormattedTime
        // placeholder replaced by the computed time; otherwise the plain instructions are returned
        // unchanged and the cutoff is never computed.
        return plugin.getContentConfiguration ().getPaymentDetailsFormattedInstructions ()
               != null && !plugin.getContentConfiguration ()
            .getPaymentDetailsFormattedInstructions ().isEmpty() ?
               TemplateString.with(
                   plugin.getContentConfiguration ().getPaymentDetailsFormattedInstructions ())
                   .replace("paymentCutOffFormattedTime", getEasternStandardCutOffTime()).done() :
               plugin.getContentConfiguration ().getPaymentDetailsInstructions();
    }

    /**
     * Initialize main view components.
     */
    @Override
    protected void initializeView ()
    {
        // The base class runs its own setup first, before this view's layout is inflated.
        super.initializeView();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_payment_overview, this);

        buttonPaymentDate = (ListButtonValueView) findViewById (
            R.id.adsnac_payment_overview_lb_paymentdate);
        buttonPaymentAmount = (ListButtonValueView) findViewById (
            R.id.adsnac_payment_overview_lb_paymentamount);
        buttonBankAccount = (ListButtonValueView) findViewById (
            R.id.adsnac_payment_overview_lb_bankaccount);
        instructions = (ADSWebView) findViewById (
            R.id.adsnac_payment_overview_tvb_instructions);

        buttonContinue = (ADSButtonStickyView) findViewById (
            R.id.adsnac_payment_overview_bt_continue);
        scrollView = (NestedScrollView) findViewById (R.id.adsnac_payment_overview_scrollview);
        // Content is set before the listeners are wired, and both need the controls found above.
        setContent ();
        setClickListeners();
        // The start action is tracked each time initializeView runs.
        mAnalytics.trackAction ("nac.PaymentStarted");
    }

    public void setEditMode (boolean editMode)
    {
        this.editMode = editMode;
    }

    @Override
    public void setValues (final PaymentTransaction paymentTransaction)
    {
        super.setValues (paymentTransaction);
        // Without a date, the date row keeps whatever value and chevron it already had.
        if (paymentTransaction.getPaymentDate () != null)
        {
            buttonPaymentDate.setChevron();
            buttonPaymentDate.setValue(Utility.formatDate(paymentTransaction.getPaymentDate (),
                                                          "MM/dd/yyyy"));
        }
        // The amount row is always overwritten, unlike the date and bank rows.
        buttonPaymentAmount.setValue(Utility.formatAmount(paymentTransaction.getPaymentAmount ()));

        if (paymentTransaction.getBankAccount () != null)
        {

            // The nickname is formatted here, outside the posted runnable, using the content
            // configuration map.
            final String nickname = Utility.formatEmptyNickname (plugin.getContentConfigurationMap (),
                                                                  paymentTransaction.getBankAccount ().getNickname ());

            // The work is posted so that it runs after layout, once the value text view has a
            // width against which the character fit can be measured.
            buttonBankAccount.post(new Runnable()
            {
                @Override
                public void run ()
                {

                    // For example, if accEnding is "...1234" (7 characters) and 20 characters fit,
                    // the nickname is cut to 13 characters and shown before the ending.
                    final String accEnding = "..." + Utility.formatAccountEnding(
                        paymentTransaction.getBankAccount ().getAccountEndingIn ());
                    final String tempDiplayString = accEnding + nickname;
                    final int limitNickname =
                        Utility.getNumberOfCharacterToFitTextView(context, buttonBankAccount.getValueTextView(),
                                                                  tempDiplayString);

                    buttonBankAccount.setValue(
                        Utility.truncateString(nickname, limitNickname - accEnding.length()) +
                        accEnding);
                }
            });

            // The error text is always set, but whether it is shown depends on the account status
            // on the next line.
            buttonBankAccount.setTextViewErrorText(plugin.getContentConfiguration ()
                                                       .getPaymentAccountInvalid ());

            buttonBankAccount.setTextViewErrorVisibility(
                Utility.isItABadBankAccount(paymentTransaction.getBankAccount ().getStatus ()));

            // A bad status swaps the arrow for an error icon and pads the error text, with the
            // padding given in dp and converted to pixels.
            if (Utility.isItABadBankAccount(paymentTransaction.getBankAccount ().getStatus ()))
            {

                buttonBankAccount.setDetailArrowToErrorIcon();
                buttonBankAccount.setErrorTextViewPadding(0, 0, Utility.dpToPx(48),
                                                          Utility.dpToPx(5));
                // send event - Invalid Bank account error
                if (editMode) {
                    mAnalytics.trackAction("nac.error", "NAC:EditPayment:" +
                        plugin.getContentConfiguration ().getPaymentAccountInvalid ());
                }
            }
            else
            {
                // Here the status is not bad, so this hides the error text before the chevron is
                // restored.
                buttonBankAccount.setTextViewErrorVisibility(
                    Utility.isItABadBankAccount(paymentTransaction.getBankAccount ().getStatus ()));
                buttonBankAccount.setChevron();
            }
        }
        else
        {
            // A transaction with no bank account asks the flow to go back instead of filling the
            // bank row.
            bus.post(new PaymentGoBackRequest());
        }
    }
}
