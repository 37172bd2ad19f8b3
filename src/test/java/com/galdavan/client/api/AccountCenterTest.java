/*
 * Exercises the plug-in's public calls on the ADSAccountCenter that MLANacManager returns. Each
 * drawer entry must open a new container with the matching initial route. Linking opens on its
 * promotion, and unlinking falls back to the host's offline screen. A rooted device is refused
 * only by an instance built for production. With no network, show gives a retry alert, and retry
 * opens the feature once connected. The last test covers campaign id truncation, the linking
 * checks, and back handling. center() fetches the instance, and hostConfig() builds an embedded
 * show configuration.
 */
package com.galdavan.client.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.R;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.nac.MLANacManager;
import com.ads.comenity.nac.fragment.NacOfflineCapabilityFragment;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.link.LinkAccountsPromoFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

/** A1, A2: the plug-in's public calls as the host app makes them (ADSAccountCenter as MLANacManager creates it). */
public class AccountCenterTest extends ProgramTest {

    @Test
    public void eachDrawerFeatureOpensItsWorkflow() {
        MLAHomeActivity home = launchHome();
        // Pairs of drawer menu key and the route each must set.
        Object[][] items = {{"nac/secure_home", WorkflowRegistry.SECURE_HOME}, {"nac/configured_home", WorkflowRegistry.CONFIGURED_HOME},
                {"nac/credit_summary", WorkflowRegistry.CREDIT_SUMMARY}, {"nac/digital_card", WorkflowRegistry.DIGITAL_CARD},
                {"nac/payment", WorkflowRegistry.MAKE_A_PAYMENT},
                {"nac/rewards_certificate", WorkflowRegistry.REWARDS_CERTIFICATE}, {"nac/rewards_overview", WorkflowRegistry.REWARDS_OVERVIEW},
                {"nac/transaction_history", WorkflowRegistry.TRANSACTION_HISTORY}};
        for (Object[] item : items) {
            // Keeps the current container so that the wait needs a different instance, not the one
            // left by the previous entry.
            ContainerFragment before = find(home.getSupportFragmentManager(), ContainerFragment.class);
            selectMenuItem(home, (String) item[0]);
            // A new container, routed to the feature's workflow, whose first screen (no one signed in) is sign-in.
            waitFor(() -> find(home.getSupportFragmentManager(), ContainerFragment.class) != before
                    && find(home.getSupportFragmentManager(), SignInFragment.class) != null, 20000);
            // The menu key is the assertion message, so a failure names the entry.
            assertEquals(item[0].toString(), item[1], center(home).getPlugin().getInitialRoute());
        }
        // Linking opens on its promotion, before any sign-in.
        selectMenuItem(home, "nac/link_accounts");
        waitForScreen(home, LinkAccountsPromoFragment.class);
        assertEquals(WorkflowRegistry.LINK_ACCOUNTS, center(home).getPlugin().getInitialRoute());
        // Unlinking needs a linked user; the host gives no SSO host, so it offers its offline screen instead.
        selectMenuItem(home, "nac/unlink_accounts");
        waitForScreen(home, NacOfflineCapabilityFragment.class);
        // No container at all is created for unlinking.
        assertNull(find(home.getSupportFragmentManager(), ContainerFragment.class));
    }

    @Test
    public void rootedDeviceIsRefusedInProductionOnly() throws Exception {
        MLAHomeActivity home = launchHome();
        ADSAccountCenter qa = center(home);
        // The instance from the host reports a rooted device but does not refuse it. A new
        // instance built with Environment.PROD reports the device as rooted in production, and its
        // show throws.
        assertTrue(qa.isDeviceRooted());
        assertFalse(qa.isDeviceRootedInProd());
        ADSAccountCenter prod = new ADSAccountCenter(home.getApplication(), Environment.PROD,
                home.getString(R.string.mla_nac_current_retailer), "key", null);
        assertTrue(prod.isDeviceRootedInProd());
        try {
            prod.show(ADSFeature.SECURE_HOME, hostConfig(home));
            fail("a rooted device was let in");
        } catch (RootedDeviceException expected) {
        }
        // After the refused show, no container is added.
        idle(500);
        assertNull(find(home.getSupportFragmentManager(), ContainerFragment.class));
    }

    @Test
    public void offlineShowAlertsAndRetryShowsAgain() throws Exception {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "nac/secure_home");
        waitForScreen(home, SignInFragment.class);
        // Moves the host to another screen before the offline checks.
        selectMenuItem(home, "native/home/carousel");
        ADSAccountCenter center = center(home);
        ConnectivityManager network = (ConnectivityManager) center.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, so canShow returns false.
        shadowOf(network).setActiveNetworkInfo(null);
        assertFalse(center.canShow(ADSFeature.SECURE_HOME));

        // Each offline show returns a different string, and the latest alert offers Retry.
        String first = center.show(ADSFeature.SECURE_HOME, hostConfig(home));
        String second = center.show(ADSFeature.SECURE_HOME, hostConfig(home));
        assertNotEquals(first, second);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We could not connect.", shadowOf(alert).getMessage().toString());
        assertEquals("Retry", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        idle(500);
        // The offline show adds no container.
        assertNull(find(home.getSupportFragmentManager(), ContainerFragment.class));

        // Restores a connected Wi-Fi network before pressing Retry, so the retry opens sign-in
        // with the secure home route.
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(home, SignInFragment.class);
        assertEquals(WorkflowRegistry.SECURE_HOME, center.getPlugin().getInitialRoute());
    }

    @Test
    public void publicCallsAsTheHostMakesThem() {
        MLAHomeActivity home = launchHome();
        ADSAccountCenter center = center(home);
        selectMenuItem(home, "nac/secure_home");
        waitForScreen(home, SignInFragment.class);

        // A 300-character campaign id is kept as its first 255 characters.
        char[] longId = new char[300];
        Arrays.fill(longId, 'c');
        center.setCampaignId(new String(longId));
        assertEquals(255, center.getCampaignId().length());

        // No SSO host (the host passes null): an unlinked user without trust state.
        assertTrue(center.canShow(ADSFeature.LINK_ACCOUNTS));
        assertFalse(center.canShow(ADSFeature.UNLINK_ACCOUNTS));
        // Without an SSO host, shouldDisplayLogin returns false for secure home but throws
        // IllegalStateException for linking.
        assertFalse(center.shouldDisplayLogin(ADSFeature.SECURE_HOME));
        try {
            center.shouldDisplayLogin(ADSFeature.LINK_ACCOUNTS);
            fail("linking needs an SSO host");
        } catch (IllegalStateException expected) {
        }

        // Back on the plug-in's first screen is left to the host.
        assertFalse(center.backPressed(""));
    }

    private static ADSAccountCenter center(MLAHomeActivity home) {
        return MLANacManager.getInstance().getADSAccountCenterPlugin(home.getApplication());
    }

    /** The show configuration MLANACProvider gives. */
    private static ADSShowConfig hostConfig(MLAHomeActivity home) {
        // Embeds into the host's fragment container with no error handler, no dismissal handler,
        // and 0 for the custom loading layout.
        return new ADSShowConfig() {
            public FragmentActivity getActivity() { return home; }
            public boolean isEmbedded() { return true; }
            public int getViewId() { return R.id.mla_frame_layout_fragment_container; }
            public ADSErrorHandler getErrorHandler() { return null; }
            public DismissalHandler getDismissalHandler() { return null; }
            public int getCustomLoadingLayoutId() { return 0; }
        };
    }
}
