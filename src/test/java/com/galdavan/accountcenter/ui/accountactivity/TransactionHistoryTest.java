/*
 * Robolectric tests that drive the transaction history screen through the home activity: signing
 * in, reading the list adapter's rows, typing a search, setting and applying the filter, and
 * picking dates in the scrolling calendar. The helpers share the home and history fields, so
 * openHistory (or an explicit sign-in) has to run before them. Because a new history fragment
 * comes back after apply or a fresh sign-in, history is reassigned at those points. Rows are
 * compared as "amount description" strings, and expected dates are computed from today's date by
 * day().
 */
package com.galdavan.accountcenter.ui.accountactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.view.ADSFormDropdown;
import com.galdavan.accountcenter.ui.view.ADSFormEditText;
import com.galdavan.accountcenter.ui.view.ADSFormFieldButton;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectionDropdown;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The transaction history from the drawer's "nac/transaction_history" (transactions tab of
 * the tab view), its search, its filter with the scrolling calendar, and a transaction's detail.
 * jsmith's transactions come from stubs/server/accountserver/seed.json (dates are days before today).
 */
public class TransactionHistoryTest extends ProgramTest {

    /**
     * Set by launchHome at the start of each test; every waitForScreen and selectMenuItem call
     * looks up fragments through it.
     */
    private MLAHomeActivity home;
    /**
     * rows(), search() and openFilter() read whichever fragment this holds, so it must point at
     * the history screen currently shown.
     */
    private TransactionHistoryFragment history;

    /** Signs in from the drawer item; nothing has fetched the transactions yet, so the screen loads them itself. */
    private void openHistory() {
        home = launchHome();
        history = signIn(home, "nac/transaction_history", "jsmith", "Passw0rd1", TransactionHistoryFragment.class);
        // Waits up to 20 seconds for the fragment's own load to produce its searching list; the
        // GONE check then proves the load succeeded rather than failed.
        waitFor(() -> history.getSearchingTransactions() != null, 20000);
        assertEquals(View.GONE, history.getView().findViewById(R.id.adsnac_network_error_message).getVisibility());
        // Lets the adapter fill in the loaded rows before any test reads them.
        idle(500);
    }

    /** The rows the list shows: "amount description", or the placeholder's text; filler rows left out. */
    private List<String> rows() {
        ListView list = history.getView().findViewById(R.id.adsnac_transactionhistory_recentactivity_lv_transactions);
        List<String> rows = new ArrayList<>();
        // Walks the adapter rather than the visible child views, so rows scrolled off screen are
        // counted too; items that are not Transactions, such as headers, fail the instanceof test
        // and are dropped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Blank filler rows are excluded, so counts such as 18 do not depend on screen height;
            // the tall-screen filter test relies on this.
            if (item instanceof Transaction && !((Transaction) item).getEmptyOrDummy()) {
                Transaction t = (Transaction) item;
                // The placeholder is itself a Transaction flagged isNoTransaction, so an empty
                // result reads as ["No transactions"]; a real row's amount keeps its own string
                // form, e.g. "42.3" with no trailing zero.
                rows.add(t.isNoTransaction() ? t.getDescription() : t.getAmount() + " " + t.getDescription());
            }
        }
        return rows;
    }

    private void search(String text) {
        // The list narrows from the search field's text alone; the pause lets that filtering
        // finish before rows() reads it, and an empty string restores the full list.
        history.getTransactionSearchBarView().getEtSearch().setText(text);
        idle(300);
    }

    private View openFilter() {
        history.getView().findViewById(R.id.adsnac_transaction_search_tv_filter).performClick();
        // Blocks until the filter fragment is on screen; the title check confirms the action bar
        // switched to it.
        View filter = waitForScreen(home, TransactionFilterFragment.class).getView();
        idle(300);
        TextSwitcher title = (TextSwitcher) home.findViewById(R.id.adsnac_actionbar_tv_title);
        assertEquals("Filter", ((TextView) title.getCurrentView()).getText().toString());
        return filter;
    }

    private void apply(View filter) {
        // Applying returns to a new history fragment, which is why history is fetched again below
        // instead of reusing the old one.
        filter.findViewById(R.id.ads_transaction_filter_apply_bottom).performClick();
        idle(500);
        history = waitForScreen(home, TransactionHistoryFragment.class);
        idle(500);
    }

    /**
     * Position indexes the range dropdown's entries; the tests use 0 (Any date), 2 (Last 7 days)
     * and 5 (Last month), and 6 is where a date picked in the calendar leaves it; a selection
     * fills in both date buttons.
     */
    private static void range(View filter, int position) {
        ((ADSFormDropdown) filter.findViewById(R.id.ads_transaction_filter_range)).getsData().setSelection(position);
        idle(300);
    }

    private static String date(View filter, int id) {
        // Returns the button's shown text in MM/dd/yyyy form, so it compares directly with day().
        return ((ADSFormFieldButton) filter.findViewById(id)).getValue();
    }

    /** Taps the amount field and types the digits one at a time, as the keyboard would (the field formats them as cents). */
    private static void type(View filter, int id, String digits) {
        // The form field wraps an inner view that in turn wraps the real EditText; the click
        // focuses it as a tap would.
        EditText field = ((ADSFormEditText) filter.findViewById(id)).getEditText().getEditText();
        field.performClick();
        for (char c : digits.toCharArray()) {
            // Appending one character at a time lets the field reformat after each keystroke as
            // cents: "10000" becomes $100.00 and "2000" becomes $20.00.
            field.getText().append(c);
        }
    }

    /**
     * Negative values are past days, using the device clock and default time zone; for example,
     * day(-6) to day(0) covers the seven days of Last 7 days, today included.
     */
    private static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return new SimpleDateFormat("MM/dd/yyyy").format(c.getTime());
    }

    @Test
    public void historyListsTransactionsSearchNarrowsAndRowOpensDetail() {
        openHistory();
        List<String> all = rows();
        // All 18 transactions load unfiltered; the first and last rows pin down the list's order.
        assertEquals(18, all.size());
        assertEquals("64.18 CARDCLIENT STORE #112 COLUMBUS OH", all.get(0));
        assertEquals("42.3 CARDCLIENT.EXAMPLE ONLINE", all.get(17));

        search("Dublin");
        assertEquals(Arrays.asList("212.35 CARDCLIENT STORE #208 DUBLIN OH", "132.1 CARDCLIENT STORE #208 DUBLIN OH"), rows());
        search("credit");   // a type word: the one return
        assertEquals(Arrays.asList("19.99 RETURN CARDCLIENT STORE #112"), rows());
        search("no such shop");
        assertEquals(Arrays.asList("No transactions"), rows());
        // Clearing the search must bring back exactly the first list, in the same order.
        search("");
        assertEquals(all, rows());

        // The return's row opens its detail, the amount shown as a credit.
        ListView list = history.getView().findViewById(R.id.adsnac_transactionhistory_recentactivity_lv_transactions);
        // rows() drops the header views, so the header count is added back to get the adapter
        // position; getView builds a fresh row whose click opens that transaction's detail.
        list.getAdapter().getView(all.indexOf("19.99 RETURN CARDCLIENT STORE #112") + list.getHeaderViewsCount(), null, list).performClick();
        View detail = waitForScreen(home, TransactionDetailFragment.class).getView();
        // The detail shows a return as a negative dollar amount, while rows() shows the raw 19.99.
        assertEquals("-$19.99", ((TextView) detail.findViewById(R.id.adsnac_tranaction_tv_amount)).getText().toString());
        assertEquals(day(-15), ((TextView) detail.findViewById(R.id.adsnac_tranaction_tv_transactiondate)).getText().toString());
        assertEquals("RETURN CARDCLIENT STORE #112", ((TextView) detail.findViewById(R.id.adsnac_tranaction_tv_tranactiondesc)).getText().toString());
        assertEquals("Questions about a transaction? Call customer care.",
                ((TextView) detail.findViewById(R.id.adsnac_tranaction_tv_instructions)).getText().toString());
    }

    /** The error shows only when the load fails (the server is down); Try again then loads the list. */
    @Test
    public void historyShowsTheErrorOnlyWhenTheLoadFails() throws Exception {
        home = launchHome();
        // The session is started on credit summary while the server is up, so the history screen
        // is opened from the drawer only after the server goes down.
        signIn(home, "nac/credit_summary", "jsmith", "Passw0rd1", CreditSummaryFragment.class);
        // Declared outside the try block but assigned exactly once, so the lambda below can still
        // capture it.
        View error;
        stopAccountServer();
        // The finally block restarts the server even when the wait fails, so later steps and tests
        // never run against a stopped server.
        try {
            selectMenuItem(home, "nac/transaction_history");
            history = waitForScreen(home, TransactionHistoryFragment.class);
            error = history.getView().findViewById(R.id.adsnac_network_error_message);
            waitFor(() -> error.getVisibility() == View.VISIBLE, 20000);
        } finally {
            startAccountServer();
        }
        // The restarted stand-in has forgotten the session, so Try again's load first asks to sign in again.
        history.getView().findViewById(R.id.adsnac_transaction_try_again).performClick();
        View signIn = waitForScreen(home, SignInFragment.class).getView();
        typeInto((ValidationEditText) signIn.findViewById(R.id.adsnac_signin_et_username), "jsmith");
        typeInto((ValidationEditText) signIn.findViewById(R.id.adsnac_signin_et_password), "Passw0rd1");
        signIn.findViewById(R.id.adsnac_signin_bt_signin).performClick();
        // Passes any screens that follow sign-in and returns the history screen that comes back.
        history = throughSignInSteps(home, TransactionHistoryFragment.class);
        waitFor(() -> history.getSearchingTransactions() != null, 20000);
        idle(500);
        assertEquals(18, rows().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")   // taller than the 18 rows, so the list is padded with blank filler rows
    public void filterNarrowsByPresetRangeAmountsInEitherOrderAndTypes() {
        openHistory();
        View filter = openFilter();
        range(filter, 2);   // Last 7 days
        // Last 7 days fills From with six days ago and To with today, both inclusive.
        assertEquals(day(-6), date(filter, R.id.ads_transaction_filter_date_from));
        assertEquals(day(0), date(filter, R.id.ads_transaction_filter_date_to));
        apply(filter);
        assertEquals(Arrays.asList("64.18 CARDCLIENT STORE #112 COLUMBUS OH", "23.5 CARDCLIENT.EXAMPLE ONLINE"), rows());

        filter = openFilter();
        // Reopening the filter keeps the range that was applied.
        assertEquals(2, ((ADSFormDropdown) filter.findViewById(R.id.ads_transaction_filter_range)).getsData().getSelectedItemPosition());
        range(filter, 5);   // Last month
        // The day is set to 1 before a month is subtracted; subtracting first from 31 March would
        // land on the last day of February rather than on 1 February.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(lastMonth.getTime()), date(filter, R.id.ads_transaction_filter_date_from));
        // Back to any date, so only the amounts filter below.
        range(filter, 0);   // Any date
        // From $100.00 is above To $20.00; the loop below checks that the reversed pair still
        // keeps the amounts from 20 to 100.
        type(filter, R.id.adsnac_transaction_filter_from, "10000");
        type(filter, R.id.adsnac_transaction_filter_to, "2000");
        assertEquals("$100.00", ((ADSFormEditText) filter.findViewById(R.id.adsnac_transaction_filter_from)).getEditText().getEditText().getText().toString());
        apply(filter);
        assertEquals(10, rows().size());
        for (String row : rows()) {
            // The amount is the text before the first space of each row.
            double amount = Double.parseDouble(row.substring(0, row.indexOf(' ')));
            assertTrue(row, amount >= 20 && amount <= 100);
        }

        filter = openFilter();   // the applied amounts come back as entered
        assertEquals("$20.00", ((ADSFormEditText) filter.findViewById(R.id.adsnac_transaction_filter_to)).getEditText().getEditText().getText().toString());
        ADSMultiSelectionDropdown types = filter.findViewById(R.id.ads_transaction_filter_transaction_type_dd);
        types.getSpinner().performClick();
        // Robolectric's shadow of the application returns the most recently shown popup, which
        // here is the type list the spinner just opened.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.ads_popup_spinner_lv);
        choices.getAdapter().getView(0, null, choices).performClick();   // Payments
        popup.dismiss();
        assertEquals("Payments", types.getSpinner().getSpinnerText());
        apply(filter);
        // Payments narrows the ten amount-filtered rows to the two payments.
        assertEquals(Arrays.asList("100.0 PAYMENT - THANK YOU", "90.0 PAYMENT - THANK YOU"), rows());
        TextView badge = history.getView().findViewById(R.id.adsnac_transaction_search_tv_filter_indicator);
        assertEquals("2", badge.getText().toString());   // amounts + one type

        search("online");   // search within the filter
        assertEquals(Arrays.asList("100.0 PAYMENT - THANK YOU", "90.0 PAYMENT - THANK YOU"), rows());
        search("");
        badge.performClick();   // clears the filter
        idle(300);
        // Clearing the filter brings back all 18 rows.
        assertEquals(18, rows().size());

        // After the Clear an amount range still filters.
        filter = openFilter();
        // The same bounds in ascending order give the same ten rows as the reversed pair did.
        type(filter, R.id.adsnac_transaction_filter_from, "2000");
        type(filter, R.id.adsnac_transaction_filter_to, "10000");
        apply(filter);
        assertEquals(10, rows().size());
    }

    /** Picks the day in the scrolling calendar as a tap on its cell would, then taps the action bar's DONE or CANCEL. */
    private void pick(int daysFromToday, boolean done) {
        ScrollingCalendarFragment calendar = waitForScreen(home, ScrollingCalendarFragment.class);
        idle(300);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysFromToday);
        ListView months = calendar.getView().findViewById(R.id.adsnac_scrolling_calendar_view);
        View cell = null;
        // getView builds each month's grid off screen, so a day outside the visible months is
        // still found; the loop stops at the first match.
        for (int i = 0; cell == null && i < months.getAdapter().getCount(); i++) {
            cell = findCell(months.getAdapter().getView(i, null, months), c.getTime());
        }
        // Fails with the wanted date if no month contains it.
        assertNotNull("no cell for " + c.getTime(), cell);
        cell.performClick();
        calendar.getSharedActionBar().findViewById(done ? R.id.adsnac_actionbar_ib_text_button_right
                : R.id.adsnac_actionbar_ib_text_button_right_but_one).performClick();
        idle(500);
    }

    /**
     * Searches the view tree depth first; only cells of the grid's own month are compared, so a
     * day shown again as a neighbouring month's cell is not matched instead.
     */
    private static View findCell(View view, Date day) {
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()) {
            try {
                // The cell's date comes from its tag through a public getDate method;
                // setAccessible is needed because the tag's class itself may not be public.
                Method getDate = view.getTag().getClass().getMethod("getDate");
                getDate.setAccessible(true);
                // Compares yyyyMMdd strings, so differences in time of day between the two dates
                // do not matter.
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
                return f.format(day).equals(f.format((Date) getDate.invoke(view.getTag()))) ? view : null;
            } catch (ReflectiveOperationException e) {
                // A reflection failure becomes a test failure rather than a checked exception.
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = findCell(((ViewGroup) view).getChildAt(i), day);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    @Test
    public void calendarPicksACustomRangeGivenInEitherOrder() {
        openHistory();
        View filter = openFilter();
        ((ADSFormFieldButton) filter.findViewById(R.id.ads_transaction_filter_date_from)).getSubLabelTV().performClick();
        // Picks ten days ago as From and confirms with DONE.
        pick(-10, true);
        filter = waitForScreen(home, TransactionFilterFragment.class).getView();
        idle(300);
        assertEquals(day(-10), date(filter, R.id.ads_transaction_filter_date_from));
        // Any picked date switches the range dropdown to its custom entry at position 6.
        assertEquals(6, ((ADSFormDropdown) filter.findViewById(R.id.ads_transaction_filter_range)).getsData().getSelectedItemPosition());

        ((ADSFormFieldButton) filter.findViewById(R.id.ads_transaction_filter_date_to)).getSubLabelTV().performClick();
        // To is set forty days before From.
        pick(-50, true);
        filter = waitForScreen(home, TransactionFilterFragment.class).getView();
        idle(300);
        assertEquals(day(-50), date(filter, R.id.ads_transaction_filter_date_to));

        ((ADSFormFieldButton) filter.findViewById(R.id.ads_transaction_filter_date_to)).getSubLabelTV().performClick();
        pick(-30, false);   // CANCEL keeps the date
        filter = waitForScreen(home, TransactionFilterFragment.class).getView();
        idle(300);
        assertEquals(day(-50), date(filter, R.id.ads_transaction_filter_date_to));
        assertEquals(day(-10), date(filter, R.id.ads_transaction_filter_date_from));

        apply(filter);   // from after to: the range still holds
        assertEquals(Arrays.asList("89.99 CARDCLIENT STORE #112 COLUMBUS OH", "19.99 RETURN CARDCLIENT STORE #112",
                "45.6 CARDCLIENT.EXAMPLE ONLINE", "150.0 PAYMENT - THANK YOU", "212.35 CARDCLIENT STORE #208 DUBLIN OH"), rows());

        // Clearing one date keeps the custom range; clearing both goes back to any date.
        filter = openFilter();
        ((ADSFormFieldButton) filter.findViewById(R.id.ads_transaction_filter_date_to)).getIbClear().performClick();
        // Clearing only To leaves the range custom.
        idle(300);
        assertEquals(6, ((ADSFormDropdown) filter.findViewById(R.id.ads_transaction_filter_range)).getsData().getSelectedItemPosition());
        apply(filter);   // from only
        assertEquals(Arrays.asList("64.18 CARDCLIENT STORE #112 COLUMBUS OH", "23.5 CARDCLIENT.EXAMPLE ONLINE",
                "120.0 PAYMENT - THANK YOU"), rows());
        filter = openFilter();
        ((ADSFormFieldButton) filter.findViewById(R.id.ads_transaction_filter_date_from)).getIbClear().performClick();
        idle(300);
        // With both dates cleared, the range falls back to position 0, Any date.
        assertEquals(0, ((ADSFormDropdown) filter.findViewById(R.id.ads_transaction_filter_range)).getsData().getSelectedItemPosition());
        apply(filter);
        // With no date limits left, all 18 rows show again.
        assertEquals(18, rows().size());
    }
}
