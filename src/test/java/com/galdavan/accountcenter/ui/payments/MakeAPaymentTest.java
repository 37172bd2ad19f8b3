package com.galdavan.accountcenter.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.view.ListButtonValueView;
import com.galdavan.accountcenter.ui.view.ListRowSelectableView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Making a payment for mgarcia (seed: bill pay agreement not accepted, no bank account, a balance of
 * 187.20): the agreement once, a bank account added (a bad routing number refused), a payment of
 * another amount (an empty one and one over the balance refused) to its receipt, a duplicate
 * refused, and the payment on the secure home and the payments overview.
 */
public class MakeAPaymentTest extends PaymentsTestBase {

    /** Opens the other-amount step from the overview and types the amount (digits are cents). */
    private static void otherAmount(View screen, String cents) {
        tap(screen, R.id.adsnac_payment_overview_lb_paymentamount);
        tap(screen, R.id.adsnac_payment_amount_lr_other);
        type(screen, R.id.adsnac_payment_other_amount_vet_amount, cents);
    }

    /** Continues from the overview through the review (showing the day); returns the refusal shown, or null at the receipt. */
    private static String submit(PaymentFragment payment, String day) {
        tap(payment.getView(), R.id.adsnac_payment_overview_bt_continue);
        assertEquals(PaymentViewStateType.REVIEW, step(payment));
        assertEquals(day, value(payment.getView(), R.id.adsnac_payment_review_lr_paymentdate));
        tap(payment.getView(), R.id.adsnac_payment_review_bt_continue);
        waitFor(() -> step(payment) == PaymentViewStateType.RECEIPT || alertShowing(), 20000);
        return alertMessage();
    }

    @Test
    public void agreementBankAccountAndPayment() {
        MLAHomeActivity home = launchHome();
        BillPayAgreement agreement = signIn(home, "nac/payment", "mgarcia", "Sunny2day", BillPayAgreement.class);
        declinePinPrompt(home);
        tap(agreement.getView(), R.id.adsnac_agreement_bt_accept);
        PaymentFragment payment = waitForScreen(home, PaymentFragment.class);
        View screen = payment.getView();

        // With no bank account the flow opens on adding one; the server refuses a bad routing number.
        assertEquals(PaymentViewStateType.ADDBANKACCOUNT, step(payment));
        ((EditText) screen.findViewById(R.id.adsnac_payment_add_bankaccount_et_nickname)).setText("Household");
        type(screen, R.id.adsnac_payment_add_bankaccount_et_routing_number, "123456789");
        type(screen, R.id.adsnac_payment_add_bankaccount_et_account_number, "44556677");
        type(screen, R.id.adsnac_payment_add_bankaccount_et_confirm_account_number, "44556677");
        tap(screen, R.id.adsnac_payment_add_bankaccount_button_continue);
        waitFor(PaymentsTestBase::alertShowing, 20000);
        assertEquals(content("errorPaymentAddAccountInvalidRouting"), alertMessage());
        type(screen, R.id.adsnac_payment_add_bankaccount_et_routing_number, "021000021");
        tap(screen, R.id.adsnac_payment_add_bankaccount_button_continue);
        waitFor(() -> step(payment) == PaymentViewStateType.OVERVIEW, 20000);
        idle(300);
        assertTrue(((ListButtonValueView) screen.findViewById(R.id.adsnac_payment_overview_lb_bankaccount)).getValue().endsWith("...6677"));

        // The first payable day, then another amount: empty and over the balance are refused.
        tap(screen, R.id.adsnac_payment_overview_lb_paymentdate);
        ListRowSelectableView firstDay = (ListRowSelectableView) screen.findViewById(R.id.adsnac_payment_date_lr_paymentdatetoday);
        boolean today = "Today".equals(firstDay.getLabel());   // else "Tomorrow", after the cut-off hour
        Functional rules = Injector.resolve(ADSNACPlugin.class).getFunctionalConfiguration();
        assertEquals("today until the cut-off hour in the payment time zone",
                Calendar.getInstance(TimeZone.getTimeZone(rules.getPaymentTimeZone())).get(Calendar.HOUR_OF_DAY) < rules.getPaymentCutOffHour(), today);
        Calendar picked = Calendar.getInstance();   // the device's day, or the next after the cut-off
        picked.add(Calendar.DAY_OF_YEAR, today ? 0 : 1);
        assertEquals(new SimpleDateFormat("MMM d, yyyy", Locale.US).format(picked.getTime()), firstDay.getDesc());
        tap(screen, R.id.adsnac_payment_date_lr_paymentdatetoday);
        String date = new SimpleDateFormat("MM/dd/yyyy").format(picked.getTime());
        assertEquals(date, ((ListButtonValueView) screen.findViewById(R.id.adsnac_payment_overview_lb_paymentdate)).getValue());
        tap(screen, R.id.adsnac_payment_overview_lb_paymentamount);
        tap(screen, R.id.adsnac_payment_amount_lr_minimumpayment);
        assertEquals(PaymentFragment.PaymentAmountType.CurrentMinimumDue, payment.paymentTransaction.getPaymentAmountType());
        otherAmount(screen, "");
        ValidationEditText amount = (ValidationEditText) screen.findViewById(R.id.adsnac_payment_other_amount_vet_amount);
        assertFalse(screen.findViewById(R.id.adsnac_payment_other_amount_bt_continue).isEnabled());
        assertTrue(amount.isValidationMessageVisible());
        assertEquals(home.getString(R.string.nac_pay_error_amount), amount.getValidationErrorText());
        type(screen, R.id.adsnac_payment_other_amount_vet_amount, "99999");
        tap(screen, R.id.adsnac_payment_other_amount_bt_continue);
        assertEquals(content("paymentOneTimeFailure"), alertMessage());
        assertEquals(PaymentViewStateType.OTHERAMOUNT, step(payment));
        type(screen, R.id.adsnac_payment_other_amount_vet_amount, "2500");
        tap(screen, R.id.adsnac_payment_other_amount_bt_continue);
        assertEquals("$25.00", ((ListButtonValueView) screen.findViewById(R.id.adsnac_payment_overview_lb_paymentamount)).getValue());
        // The amounts opened again and left with back: the other amount and its type stay.
        tap(screen, R.id.adsnac_payment_overview_lb_paymentamount);
        home.findViewById(R.id.adsnac_actionbar_ib_left).performClick();
        idle(300);
        assertEquals("$25.00", ((ListButtonValueView) screen.findViewById(R.id.adsnac_payment_overview_lb_paymentamount)).getValue());
        assertEquals(PaymentFragment.PaymentAmountType.CurrentOtherAmountDue, payment.paymentTransaction.getPaymentAmountType());
        assertNull(submit(payment, date));
        assertEquals("$25.00", value(screen, R.id.adsnac_payment_receipt_lr_paymentamount));
        assertEquals(date, value(screen, R.id.adsnac_payment_receipt_lr_paymentdate));
        tap(screen, R.id.adsnac_payment_receipt_bt_back);

        // The agreement is not asked again; the same payment again is a duplicate.
        selectMenuItem(home, "nac/payment");
        PaymentFragment again = waitForScreen(home, PaymentFragment.class);
        assertNull(find(home.getSupportFragmentManager(), BillPayAgreement.class));
        otherAmount(again.getView(), "2500");
        tap(again.getView(), R.id.adsnac_payment_other_amount_bt_continue);
        assertEquals(content("paymentOneTimeDuplicate"), submit(again, date));

        // The secure home and the payments overview show the payment.
        selectMenuItem(home, "nac/secure_home");
        View secureHome = waitForScreen(home, SecureHomeFragment.class).getView();
        waitFor(() -> ((TextView) secureHome.findViewById(R.id.adsnac_securehome_tv_lasttransaction_value)).getText().length() > 0, 20000);
        assertEquals(today ? "$25.00" : "$38.20",
                ((TextView) secureHome.findViewById(R.id.adsnac_securehome_tv_lasttransaction_value)).getText().toString());
        PaymentOverviewFragment overview = openPaymentsOverview(home);
        waitForRows(overview, R.id.adsnac_payment_overview_scheduled_list);
        assertEquals(Arrays.asList(date + (today ? " (Processing)" : "") + "=25.0"), rows(overview, R.id.adsnac_payment_overview_scheduled_list));
    }

    /** The payment's default bank account is the latest updated one whose status is not a bad one, if any is. */
    @Test
    public void defaultBankAccountPassesOverANewerFlaggedOne() {
        BankAccount older = bankAccount("1111", "0", 1000L);
        BankAccount flagged = bankAccount("2222", "2", 2000L);
        assertSame(older, BankAccount.findLatestValidBankAccount(new ArrayList<>(Arrays.asList(older, flagged))));
        assertSame(flagged, BankAccount.findLatestValidBankAccount(new ArrayList<>(Arrays.asList(flagged))));
    }

    private static BankAccount bankAccount(String endingIn, String status, long lastUpdated) {
        BankAccount account = new BankAccount();
        account.setAccountEndingIn(endingIn);
        account.setStatus(status);
        account.setLastUpdated(new Date(lastUpdated));
        return account;
    }
}
