/*
 * Checks the tiled secure home that the class-level configuration selects. After a password
 * sign-in, the test compares each figure on screen with the signed-in user's account data. It then
 * checks that each figure list item and each action tile routes to the workflow of its feature.
 * Two recursive helpers walk the view tree depth-first: one returns the first view of a given
 * class, and the other collects every action tile by its text. Routes are read with routeOf, and
 * on-screen text is read with text, both from SecureHomeTest.
 */
package com.galdavan.accountcenter.ui.securehome;

import static com.galdavan.accountcenter.ui.securehome.SecureHomeTest.routeOf;
import static com.galdavan.accountcenter.ui.securehome.SecureHomeTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.ActionTileView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.AvailableCreditListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.MakeAPaymentListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.PaymentsRowListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsListItemView;

import org.junit.BeforeClass;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The tiled secure home (picked by the configuration's useSSOSecureHome): figures, rows and action tiles. */
public class TiledSecureHomeTest extends ProgramTest {

    @BeforeClass
    public static void tiledHome() {
        // Runs once, before any test in the class, and sets the Content key useSSOSecureHome to
        // the string "true". This is why the signed-in test lands on TiledSecureHomeFragment.
        configure("{\"Content\":{\"useSSOSecureHome\":\"true\"}}");
    }

    /**
     * Pre-order search: the view is tested before its children, and children are tested in index
     * order, so the shallowest-first match on each branch wins. Returns null when no view in the
     * tree is of the type.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The ViewGroup test sits in the loop condition, so a leaf view runs zero passes. The
        // short-circuit && means the cast to ViewGroup only happens after the test passes.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Fills byTitle with every ActionTileView in the tree, keyed by its text, and keeps descending
     * into a tile's children after a match. Two tiles with the same text leave only the later one
     * in the map, so the size check below counts distinct titles.
     */
    private static void tiles(View view, Map<String, View> byTitle) {
        if (view instanceof ActionTileView) {
            byTitle.put(((ActionTileView) view).getText(), view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tiles(((ViewGroup) view).getChildAt(i), byTitle);
        }
    }

    @Test
    public void showsTheAccountAndEachTileOpensItsFeature() {
        MLAHomeActivity home = launchHome();
        View screen = signedIn(home, "nac/secure_home", "jsmith", "Passw0rd1", TiledSecureHomeFragment.class).getView();
        idle(1000);
        Account account = Injector.resolve(ADSNACPlugin.class).getUser().getAccount();
        // Grouped, two-decimal dollars: for example, 1234.5 formats as "$1,234.50" in the default
        // locale. The screen splits this figure into a dollars view and a cents view, so the
        // expected string is rebuilt as "$" + dollars + "." + cents.
        String available = String.format("$%,.2f", account.getCreditLimit().getAvailableCredit());
        assertEquals(available, "$" + text(screen, R.id.adsnac_available_credit_dollars) + "." + text(screen, R.id.adsnac_available_credit_cents));
        assertEquals("$3,000.00", text(screen, R.id.adsnac_credit_limit_value));
        assertEquals("Payment due", text(screen, R.id.adsnac_payment_row_date_view_label));
        // Rebuilds the seeded due date from today's date rather than from a fixed value, so the
        // check holds on any run day.
        Calendar due = Calendar.getInstance();   // the seed's: 25 days after the last statement, on the 5th
        // Before the 5th, the last statement fell in the previous month. On March 3 the date
        // becomes February 5, then adds 25 days: March 2 in a non-leap year. On March 10 it
        // becomes March 5, then March 30.
        if (due.get(Calendar.DAY_OF_MONTH) < 5) {
            due.add(Calendar.MONTH, -1);
        }
        due.set(Calendar.DAY_OF_MONTH, 5);
        // Adding to DAY_OF_YEAR rolls over month ends and year ends. For example, December 5 plus
        // 25 days gives December 30, and December 10 plus 25 days gives January 4.
        due.add(Calendar.DAY_OF_YEAR, 25);
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(due.getTime()), text(screen, R.id.adsnac_payment_row_date_view_date));
        assertEquals(String.format("$%,.2f", account.getAccountHistoryData().getLastStatementData().getMinimumDueAmount()),
                text(screen, R.id.adsnac_payments_row_amount));
        // intValue drops any fraction before the grouped format, so 12345.0 points are expected as
        // "12,345".
        assertEquals(String.format("%,d", account.getMosaicRewards().getCurrentTotalPointsAvailable().intValue()),
                text(screen, R.id.adsnac_rewards_points_value));
        assertEquals("Silver", text(screen, R.id.adsnac_rewards_list_item_level));

        // Each figure list item routes to a workflow. The payments row goes to the payment
        // overview, while the make-a-payment item goes to the payment form.
        assertEquals(WorkflowRegistry.CREDIT_SUMMARY, routeOf(first(screen, AvailableCreditListItemView.class)));
        assertEquals(WorkflowRegistry.PAYMENT_OVERVIEW, routeOf(first(screen, PaymentsRowListItemView.class)));
        assertEquals(WorkflowRegistry.MAKE_A_PAYMENT, routeOf(first(screen, MakeAPaymentListItemView.class)));
        assertEquals(WorkflowRegistry.REWARDS_OVERVIEW, routeOf(first(screen, RewardsListItemView.class)));

        Map<String, View> tiles = new HashMap<>();
        tiles(screen, tiles);
        // Exactly seven distinct titles. A missing or renamed title makes tiles.get return null
        // for its route check below.
        assertEquals(7, tiles.size());
        assertEquals(WorkflowRegistry.TRANSACTION_HISTORY, routeOf(tiles.get("Transactions")));
        assertEquals(WorkflowRegistry.MAKE_A_PAYMENT, routeOf(tiles.get("Payments")));
        assertEquals(WorkflowRegistry.CREDIT_SUMMARY, routeOf(tiles.get("Credit Summary")));
        assertEquals(WorkflowRegistry.REWARDS_OVERVIEW, routeOf(tiles.get("Rewards")));
        assertEquals(WorkflowRegistry.REWARDS_CERTIFICATE, routeOf(tiles.get("Rewards Certificates")));
        assertEquals(WorkflowRegistry.PAYMENT_OVERVIEW, routeOf(tiles.get("Payment Overview")));
        assertEquals(WorkflowRegistry.SETTINGS, routeOf(tiles.get("Settings")));
    }
}
