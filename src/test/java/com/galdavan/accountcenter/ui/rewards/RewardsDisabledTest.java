package com.galdavan.accountcenter.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.nac.fragment.NacOfflineCapabilityFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rewards switched off in the configuration the server serves. */
public class RewardsDisabledTest extends RewardsProgramTest {

    /**
     * With rewards off in the configuration: the overview's workflow refuses with the configured
     * text; once the plug-in holds that configuration, the host itself refuses the certificates.
     */
    @Test
    public void disabledRewardsAreRefused() throws Exception {
        configure("{\"Functional\": {\"isRewardsEnabled\": \"false\"}}");
        try {
            MLAHomeActivity home = launchHome();
            selectMenuItem(home, "nac/rewards_overview");
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("This feature is not available.", shadowOf(alert).getMessage().toString());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(500);
            assertNull(find(home.getSupportFragmentManager(), RewardsOverviewFragment.class));

            MLAHomeActivity again = launchHome();
            selectMenuItem(again, "nac/rewards_certificate");
            waitForScreen(again, NacOfflineCapabilityFragment.class);
            assertNull(find(again.getSupportFragmentManager(), RewardsListFragment.class));
        } finally {
            configure("{\"Functional\": {\"isRewardsEnabled\": \"true\"}}");
        }
    }
}
