/*
 * Signs jsmith into the tiled secure home and walks through the payments overview. It first checks
 * the scheduled and completed lists, then the show-more row and a completed payment's detail. A
 * scheduled payment is then edited, where the same amount keeps Continue off, and finally deleted
 * after a confirmation, leaving the empty-state text. Each expected day is computed by day(offset)
 * from the device's today, so the checks follow the seed on any run date. The taps, typing, row
 * reading and waiting rely on the PaymentsTestBase helpers.
 */
package com.galdavan.accountcenter.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.view.payments.PaymentDetailRowView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Payments of jsmith (seed: a payment of 75.00 scheduled nine days ahead, five completed
 * payments): the payments overview with show-more, a completed payment's detail, and a scheduled
 * payment viewed, edited (an unchanged edit refused) and deleted.
 */
public class ScheduledPaymentsTest extends PaymentsTestBase {

    /**
     * Ids of the two list containers; rows() and row() look inside each one for its RecyclerView.
     */
    private static final int SCHEDULED = R.id.adsnac_payment_overview_scheduled_list;
    private static final int COMPLETED = R.id.adsnac_payment_overview_completed_list;

    /** The seed's day: an offset from the device's today. */
    private static String day(int offset) {
        // Adding the offset to DAY_OF_YEAR also rolls across month and year ends. For example, -8
        // gives the day eight days back even when the month changes.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("MM/dd/yyyy").format(c.getTime());
    }

    /**
     * Reads the text of the value view that a PaymentDetailRowView holds.
     */
    private static String detail(View screen, int id) {
        return ((PaymentDetailRowView) screen.findViewById(id)).getValue().getText().toString();
    }

    /** The tiled secure home, whose payments row opens the payments overview. */
    @BeforeClass
    public static void tiledSecureHome() {
        // Runs once before the tests, so the tiled secure home and its payments row exist when
        // signIn lands there.
        configure("{\"Content\":{\"useSSOSecureHome\":\"true\"}}");
    }

    @Test
    public void overviewListsPaymentsAndAScheduledOneIsEditedAndDeleted() {
        MLAHomeActivity home = launchHome();
        View secureHome = signIn(home, "nac/secure_home", "jsmith", "Passw0rd1", TiledSecureHomeFragment.class).getView();
        // Answers "not now" to a PIN offer if one appears, so no dialog covers the secure home
        // before the payments row is tapped.
        declinePinPrompt(home);

        // Scheduled and completed payments, the completed ones three at a time.
        ((View) secureHome.findViewById(R.id.adsnac_payments_row_list_item_container).getParent()).performClick();
        PaymentOverviewFragment overview = waitForScreen(home, PaymentOverviewFragment.class);
        // Waits until both lists show rows, since the account server's answers fill them after the
        // screen opens.
        waitForRows(overview, SCHEDULED, COMPLETED);
        // Each row reads "label=value": the date, then the amount as the list prints it, where
        // 75.00 shows as "75.0".
        assertEquals(Arrays.asList(day(9) + "=75.0"), rows(overview, SCHEDULED));
        // Of the five completed payments only three show at first; the fourth row has no label, so
        // rows() reports it as "more".
        assertEquals(Arrays.asList(day(-8) + "=120.0", day(-38) + "=150.0", day(-69) + "=100.0", "more"), rows(overview, COMPLETED));
        // Index 3 is the show-more row; tapping it shows all five completed payments and no "more"
        // row.
        row(overview, COMPLETED, 3).performClick();
        idle(300);
        assertEquals(Arrays.asList(day(-8) + "=120.0", day(-38) + "=150.0", day(-69) + "=100.0", day(-118) + "=90.0",
                day(-150) + "=110.0"), rows(overview, COMPLETED));

        // A completed payment: its status and method, and nothing to change.
        row(overview, COMPLETED, 0).performClick();
        View detail = waitForScreen(home, PaymentDetailFragment.class).getView();
        assertEquals(content("paymentStatusCompletedText"), detail(detail, R.id.ads_enac_payment_status));
        assertEquals(day(-8), detail(detail, R.id.ads_enac_payment_date));
        assertEquals(content("paymentMethod_851_85_WEB"), detail(detail, R.id.ads_enac_payment_method));
        // A completed payment's detail hides its button area, so it offers no edit or delete.
        assertEquals(View.GONE, detail.findViewById(R.id.ads_enac_button_view).getVisibility());
        home.onBackPressed();
        idle(500);

        // The scheduled payment, edited.
        overview = waitForScreen(home, PaymentOverviewFragment.class);
        // The overview is fetched again after going back, and the row is tapped on that instance.
        row(overview, SCHEDULED, 0).performClick();
        detail = waitForScreen(home, PaymentDetailFragment.class).getView();
        assertEquals("$75.00", detail(detail, R.id.ads_enac_payment_amount));
        assertEquals(day(9), detail(detail, R.id.ads_enac_payment_date));
        tap(detail, R.id.ads_enac_button_edit);
        PaymentFragment edit = waitForScreen(home, PaymentFragment.class);
        View screen = edit.getView();
        View proceed = screen.findViewById(R.id.adsnac_payment_overview_bt_continue);
        // Before any change, Continue is disabled.
        assertFalse("nothing changed yet", proceed.isEnabled());
        // The digits are cents. "7500" gives $75.00, the amount already scheduled, so Continue
        // stays off; "8000" gives $80.00, a change, so Continue turns on.
        for (String cents : new String[]{"7500", "8000"}) {
            tap(screen, R.id.adsnac_payment_overview_lb_paymentamount);
            tap(screen, R.id.adsnac_payment_amount_lr_other);
            type(screen, R.id.adsnac_payment_other_amount_vet_amount, cents);
            tap(screen, R.id.adsnac_payment_other_amount_bt_continue);
            assertEquals(PaymentViewStateType.OVERVIEW, step(edit));
            assertEquals("only a changed payment continues", !cents.equals("7500"), proceed.isEnabled());
        }
        tap(screen, R.id.adsnac_payment_overview_bt_continue);
        assertEquals(PaymentViewStateType.REVIEW, step(edit));
        tap(screen, R.id.adsnac_payment_review_bt_continue);
        waitFor(() -> step(edit) == PaymentViewStateType.RECEIPT, 20000);
        // alertMessage returns null only when no alert is showing, so this also proves that the
        // update raised no error.
        assertNull(alertMessage());
        assertEquals("$80.00", value(screen, R.id.adsnac_payment_receipt_lr_paymentamount));
        // The edit changed only the amount, so the receipt keeps the day nine days ahead.
        assertEquals(day(9), value(screen, R.id.adsnac_payment_receipt_lr_paymentdate));
        tap(screen, R.id.adsnac_payment_receipt_bt_back);

        // Back on the overview, which the server's list now fills; then the payment is deleted.
        overview = waitForScreen(home, PaymentOverviewFragment.class);
        // Only the scheduled list is awaited, because it is the list that the server fills again
        // after the edit.
        waitForRows(overview, SCHEDULED);
        assertEquals(Arrays.asList(day(9) + "=80.0"), rows(overview, SCHEDULED));
        row(overview, SCHEDULED, 0).performClick();
        tap(waitForScreen(home, PaymentDetailFragment.class).getView(), R.id.ads_enac_button_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The expected text is the configured template with its two placeholders filled in with
        // the amount and the day.
        assertEquals(content("deletePaymentAlertMessage").replace("{{paymentAmount}}", "$80.00").replace("{{paymentDate}}", day(9)),
                Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        overview = waitForScreen(home, PaymentOverviewFragment.class);
        // Waits, with a limit of 20000, until the signed-in account holds a scheduled-payments
        // value again before the list is read.
        waitFor(() -> Injector.resolve(ADSNACPlugin.class).getUser().getAccount().getScheduledPayments() != null, 20000);
        assertTrue(rows(overview, SCHEDULED).isEmpty());
        TextView none = (TextView) overview.getView().findViewById(SCHEDULED).findViewById(R.id.adsnac_view_payment_overtview_warning_text);
        // An empty scheduled list shows the warning view with the configured no-scheduled-payments
        // text.
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(content("paymentOverviewNoScheduledPaymentsText"), none.getText().toString());
    }
}
