/*
 * Signs in to secure home, compares its figures with the account the plugin holds, then taps five
 * of its views and checks the route each one asks for. routeOf takes the plugin's workflow router
 * off the bus and registers a Routes subscriber for the tap, so the request is recorded but not
 * followed. The finally block swaps them back even if the tap throws, so the screen stays in place
 * between the taps.
 */
package com.galdavan.accountcenter.ui.securehome;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.squareup.otto.Subscribe;

import org.junit.Test;

/** The plain secure home: the account's figures from the server, and where its rows lead. */
public class SecureHomeTest extends ProgramTest {

    /** Records the routes the screens ask for. */
    public static class Routes {
        /**
         * Only the latest destination is kept; it stays null if nothing was posted.
         */
        WorkflowRegistry last;

        @Subscribe
        public void onRoute(RouteChangeRequest request) {
            last = request.getDestination();
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and returns the route it asks for. The router is held off meanwhile, so the screen stays (the
     * features' own screens are other tests' business).
     */
    static WorkflowRegistry routeOf(View tapped) {
        ADSNACPlugin plugin = Injector.resolve(ADSNACPlugin.class);
        Routes routes = new Routes();
        // The router comes off before the recorder goes on, and the finally block reverses both
        // steps in mirror order.
        plugin.getBus().unregister(plugin.getWorkflowRouter());
        plugin.getBus().register(routes);
        try {
            tapped.performClick();
            // A short idle gives work queued by the click time to run before the recorder is
            // removed.
            idle(200);
        } finally {
            plugin.getBus().unregister(routes);
            plugin.getBus().register(plugin.getWorkflowRouter());
        }
        // Null when the tap posted no route.
        return routes.last;
    }

    @Test
    public void showsTheAccountAndOpensItsFeatures() {
        MLAHomeActivity home = launchHome();
        SecureHomeFragment secureHome = signedIn(home, "nac/secure_home", "jsmith", "Passw0rd1", SecureHomeFragment.class);
        View screen = secureHome.getView();
        waitFor(() -> text(screen, R.id.adsnac_securehome_tv_lasttransaction_value).startsWith("$"), 20000);
        Account account = Injector.resolve(ADSNACPlugin.class).getUser().getAccount();
        // Expected text is formatted from the account object, with grouping commas, two decimals
        // for credit and whole points, so the check follows whatever figures the server sent.
        assertEquals(String.format("$%,.2f", account.getCreditLimit().getAvailableCredit()),
                text(screen, R.id.adsnac_securehome_tv_availablecredit_value));
        assertEquals("$64.18", text(screen, R.id.adsnac_securehome_tv_lasttransaction_value));
        assertEquals(String.format("%,d", account.getMosaicRewards().getCurrentTotalPointsAvailable().intValue()),
                text(screen, R.id.adsnac_securehome_tv_points_value));

        assertEquals(WorkflowRegistry.TRANSACTION_HISTORY, routeOf(screen.findViewById(R.id.adsnac_securehome_lb_transactionhistory)));
        assertEquals(WorkflowRegistry.CREDIT_SUMMARY, routeOf(screen.findViewById(R.id.adsnac_securehome_lb_creditsummary)));
        // Tapping the available credit figure asks for the same route as the credit summary row.
        assertEquals(WorkflowRegistry.CREDIT_SUMMARY, routeOf(screen.findViewById(R.id.adsnac_securehome_tv_availablecredit_value)));
        assertEquals(WorkflowRegistry.MAKE_A_PAYMENT, routeOf(screen.findViewById(R.id.adsnac_securehome_lb_makepayment)));
        assertEquals(WorkflowRegistry.REWARDS_CERTIFICATE, routeOf(screen.findViewById(R.id.adsnac_securehome_lb_viewrewards)));
    }
}
