/*
 * Runs two tests against the seeded account server. The first signs in to the transaction history,
 * switches to the statements tab and opens the latest statement. It first does this with no PDF
 * viewer installed, which should show an alert, then with a fake viewer registered in the package
 * manager, checking the content URI and the cached file behind it. It then stops the server to
 * show that the second open comes from the cache, and reaches the tab again through the host's
 * feature provider. The second test reads the credit summary rows. Expected dates are computed
 * from today, so they follow the clock.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.nac.MLANACProvider;
import com.galdavan.accountcenter.R;
import com.galdavan.client.api.ADSFeature;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The statements tab of the transaction history (drawer "nac/transaction_history"); a statement
 * opens as a PDF file in the device's viewer (an outside app: the test installs one and checks the
 * intent and the file), downloaded once and then taken from the cache. The drawer's
 * "nac/credit_summary". jsmith's figures follow from stubs/server/accountserver/seed.json.
 */
public class StatementsAndCreditSummaryTest extends ProgramTest {

    /** The last statement date: the account's statement day (the 5th) on or before today. */
    private static Calendar lastStatement() {
        // Example: on the 3rd of a month the month goes back by one, then the day is set to the
        // 5th, giving the 5th of the previous month. On the 5th or later the current month's 5th
        // is used. Day 5 exists in every month, so setting it cannot roll over.
        Calendar c = Calendar.getInstance();
        if (c.get(Calendar.DAY_OF_MONTH) < 5) {
            c.add(Calendar.MONTH, -1);
        }
        c.set(Calendar.DAY_OF_MONTH, 5);
        return c;
    }

    private static Intent waitForViewer(MLAHomeActivity home) {
        // Polls for up to 20 seconds; returns null if nothing was started by then.
        long end = System.currentTimeMillis() + 20000;
        Intent started;
        // Each poll removes the started intent from the shadow's queue, so the returned intent is
        // not seen again.
        while ((started = shadowOf(home).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle(50);
        }
        return started;
    }

    @Test
    public void statementsListAndOpenAsPdfFromCacheTheSecondTime() throws Exception {
        MLAHomeActivity home = launchHome();
        TransactionsTabViewFragment tabs = signIn(home, "nac/transaction_history", "jsmith", "Passw0rd1",
                TransactionsTabViewFragment.class);
        ((ViewPager) tabs.getView().findViewById(R.id.adsnac_transactions_tab_view_pager)).setCurrentItem(1);
        RecyclerView list = waitForScreen(home, StatementsFragment.class).getView().findViewById(R.id.ads_statement_list);
        // The idle after rows appear lets the list finish laying out before its rows are read.
        waitFor(() -> list.getChildCount() > 0, 20000);
        idle(300);
        assertEquals(6, list.getAdapter().getItemCount());
        // The first row is the latest statement, formatted as full month name, day and four-digit
        // year in the default locale.
        assertEquals(new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(lastStatement().getTime()),
                ((TextView) list.getChildAt(0).findViewById(R.id.adsnac_statement_row_label)).getText().toString());

        // No PDF viewer on the device: the configured alert, nothing started.
        list.getChildAt(0).performClick();
        idle(300);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("Install a PDF viewer to open statements.", shadowOf(alert).getMessage().toString());
        alert.dismiss();
        // Nothing may be started when no app can view PDFs.
        assertNull(shadowOf(home).getNextStartedActivity());

        Intent pdf = new Intent(Intent.ACTION_VIEW).setType("application/pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.pdfviewer";
        viewer.activityInfo.name = "com.example.pdfviewer.ViewActivity";
        // Registering a handler for ACTION_VIEW with the PDF type makes the app's lookup for a
        // viewer succeed.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(pdf, viewer);

        list.getChildAt(0).performClick();
        Intent started = waitForViewer(home);
        assertNotNull("no viewer started", started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/pdf", started.getType());
        // The viewer is another app, so the intent must grant it read access to the content URI.
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = started.getData();
        assertEquals("content", uri.getScheme());
        // The file is served through a content provider whose authority is the app's package name
        // plus ".statements".
        assertEquals(home.getPackageName() + ".statements", uri.getAuthority());
        // The URI's last path segment names the downloaded file under the cache's statements
        // folder.
        File file = new File(new File(home.getCacheDir(), "statements"), uri.getLastPathSegment());
        byte[] content = Files.readAllBytes(file.toPath());
        // The file must start with the four-byte PDF header.
        assertEquals("%PDF", new String(content, 0, 4, "US-ASCII"));

        // The second time the stored file opens at once, with the server down.
        stopAccountServer();
        try {
            list.getChildAt(0).performClick();
            // No polling here: the cached file has to open straight away, with no server call.
            started = shadowOf(home).getNextStartedActivity();
            assertNotNull("not opened from the cache", started);
            assertEquals(uri, started.getData());
        } finally {
            // The server is restarted even if the checks fail, so the later steps and tests still
            // have it.
            startAccountServer();
        }

        // The host's statements feature opens on the statements tab, the list already loaded.
        StatementsFragment before = waitForScreen(home, StatementsFragment.class);
        MLANACProvider.newInstance(home).getNACForFeature(ADSFeature.STATEMENT_SUMMARY, new Bundle());
        waitFor(() -> {
            StatementsFragment now = find(home.getSupportFragmentManager(), StatementsFragment.class);
            // A new StatementsFragment is required, not the one seen before, and it must be
            // resumed.
            return now != null && now != before && now.isResumed();
        }, 20000);
        RecyclerView shown = find(home.getSupportFragmentManager(), StatementsFragment.class).getView().findViewById(R.id.ads_statement_list);
        idle(300);
        assertEquals(6, shown.getAdapter().getItemCount());
    }

    /** A seed's day as the screen shows it. */
    private static String shown(Calendar day) {
        return new SimpleDateFormat("MM/dd/yyyy").format(day.getTime());
    }

    private static String[] row(View screen, int id) {
        View row = screen.findViewById(id);
        // Returns the row's label, value and sub-message, in that order; an empty sub-message
        // gives an empty string.
        return new String[] {
                ((TextView) row.findViewById(R.id.adsnac_listrow_label)).getText().toString(),
                ((TextView) row.findViewById(R.id.adsnac_listrow_value)).getText().toString(),
                ((TextView) row.findViewById(R.id.adsnac_listrow_submessage)).getText().toString()};
    }

    @Test
    public void creditSummaryShowsTheAccountsFigures() {
        MLAHomeActivity home = launchHome();
        View screen = signIn(home, "nac/credit_summary", "jsmith", "Passw0rd1", CreditSummaryFragment.class).getView();
        Calendar lastPayment = Calendar.getInstance();
        // The seed's last payment is expected eight days before today.
        lastPayment.add(Calendar.DAY_OF_YEAR, -8);

        // The trailing '|' left by an empty sub-message is stripped, so "Credit limit|$3,000.00|"
        // compares as "Credit limit|$3,000.00".
        assertEquals("Credit limit|$3,000.00", String.join("|", row(screen, R.id.adsnac_lr_creditlimit)).replaceAll("\\|$", ""));
        assertEquals("Available credit|$2,046.17", String.join("|", row(screen, R.id.adsnac_lr_availiblecredit)).replaceAll("\\|$", ""));
        SimpleDateFormat now = new SimpleDateFormat("MM/dd/yyyy");   // today, at the program's fixed UTC-4 offset
        now.setTimeZone(TimeZone.getTimeZone("GMT-04:00"));
        // Only the current balance's date is formatted at the fixed offset; the other dates use
        // shown.
        assertEquals("Current balance|$889.65|As of " + now.format(new Date()),
                String.join("|", row(screen, R.id.adsnac_lr_currentbalance)));
        assertEquals("Last payment|$120.00|As of " + shown(lastPayment),
                String.join("|", row(screen, R.id.adsnac_lr_lastpaymentreceived)));
        String[] statement = row(screen, R.id.adsnac_lr_statementbalance);
        assertEquals("Statement balance", statement[0]);
        // The statement balance is dated on the last statement day computed by lastStatement.
        assertEquals("As of " + shown(lastStatement()), statement[2]);
        String[] minimum = row(screen, R.id.adsnac_lr_minimumpayment);
        assertEquals("Minimum payment", minimum[0]);
        // Only the prefix of the due date is checked, not the date itself.
        assertTrue(minimum[2], minimum[2].startsWith("Due "));
    }
}
