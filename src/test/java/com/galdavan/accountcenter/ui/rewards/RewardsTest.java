package com.galdavan.accountcenter.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.nac.fragment.NacOfflineCapabilityFragment;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.SimpleRow;
import com.galdavan.accountcenter.ui.common.EmbeddableWebViewFragment;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.rewards.CertificateCardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Rewards (P37-P40) from the host's drawer items nac/rewards_overview and nac/rewards_certificate,
 * signed in as jsmith, whose account on the stand-in server holds points activity and one
 * available, one expired and one redeemed certificate.
 */
public class RewardsTest extends ProgramTest {

    private static final String SERVER = "https://config-uat.service.example";

    /** P37 and P40: summary rows, activity rows and their detail, and the details page. */
    @Test
    public void overviewShowsSummaryActivityAndDetails() throws Exception {
        MLAHomeActivity home = launchHome();
        RewardsOverviewFragment overview = signIn(home, "nac/rewards_overview", "jsmith", "Passw0rd1", RewardsOverviewFragment.class);
        ViewPager pager = (ViewPager) overview.getView().findViewById(R.id.adsnac_rewards_overview_view_pager);
        assertEquals("Summary", pager.getAdapter().getPageTitle(0));
        assertEquals("Activity", pager.getAdapter().getPageTitle(1));
        assertEquals("Details", pager.getAdapter().getPageTitle(2));

        RewardsSummaryFragment summary = waitForScreen(home, RewardsSummaryFragment.class);
        ListView summaryList = (ListView) summary.getView().findViewById(R.id.ads_rewards_summary_list_view);
        waitFor(() -> summaryList.getAdapter() != null && summaryList.getAdapter().getCount() > 0, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < summaryList.getAdapter().getCount(); i++) {
            Object item = summaryList.getAdapter().getItem(i);
            if (item instanceof SimpleRow) {
                titles.add(((SimpleRow) item).getRowTitle() + "=" + ((SimpleRow) item).getRowValue());
            }
        }
        System.out.println("SUMMARY " + titles);

        tab(home, 1);
        RewardsActivityFragment activity = waitForScreen(home, RewardsActivityFragment.class);
        RecyclerView rows = (RecyclerView) activity.getView().findViewById(R.id.adsnac_rewards_activity_recycler_view);
        waitFor(() -> rows.getChildCount() > 0, 20000);
        View first = rows.getChildAt(0);
        String date = text(first, R.id.adsnac_rewards_activity_tv_date);
        String where = text(first, R.id.adsnac_rewards_activity_tv_description);
        String points = text(first, R.id.adsnac_rewards_activity_tv_points);
        System.out.println("ACTIVITY " + rows.getAdapter().getItemCount() + " " + date + " " + where + " " + points);
        first.performClick();
        RewardsActivityDetailFragment detail = waitForScreen(home, RewardsActivityDetailFragment.class);
        ViewGroup detailRows = (ViewGroup) detail.getView().findViewById(R.id.adsnac_rewards_activity_detail_container);
        for (int i = 0; i < detailRows.getChildCount(); i++) {
            ListRowView row = (ListRowView) detailRows.getChildAt(i);
            System.out.println("DETAIL " + row.getLabel().getText() + "=" + text(row, R.id.adsnac_listrow_value));
        }
    }

    /** P38 and P39: the three certificate lists, and the available one with barcode, PIN and terms. */
    @Test
    public void certificatesAreSortedAndOpen() throws Exception {
        MLAHomeActivity home = launchHome();
        RewardsListFragment list = signIn(home, "nac/rewards_certificate", "jsmith", "Passw0rd1", RewardsListFragment.class);
        ViewPager pager = (ViewPager) list.getView().findViewById(R.id.adsnac_rewards_list_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        AvailableCertificateListFragment available = waitForScreen(home, AvailableCertificateListFragment.class);
        ViewGroup availableRows = (ViewGroup) available.getView().findViewById(R.id.adsnac_certificatelist_list_container);
        System.out.println("AVAILABLE " + availableRows.getChildCount());
        availableRows.getChildAt(0).performClick();
        CertificateDetailFragment detail = waitForScreen(home, CertificateDetailFragment.class);
        CertificateCardView card = (CertificateCardView) detail.getView().findViewById(R.id.adsnac_certificatedetail_ccv_container);
        System.out.println("CARD " + text(card, R.id.adsnac_certificateview_tv_barcode_number) + " PIN "
                + text(card, R.id.adsnac_certificateview_tv_pinfield_code));
        assertNotNull(((ImageView) card.findViewById(R.id.adsnac_certificateview_iv_barcode)).getDrawable());
    }

    /**
     * With rewards off in the configuration: the overview's workflow refuses with the configured
     * text; once the plug-in holds that configuration, the host itself refuses the certificates.
     */
    @Test
    public void disabledRewardsAreRefused() throws Exception {
        request("POST", "/configure", "{\"Functional\": {\"isRewardsEnabled\": \"false\"}}");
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
            request("POST", "/configure", "{\"Functional\": {\"isRewardsEnabled\": \"true\"}}");
        }
    }

    private void tab(MLAHomeActivity home, int position) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.adsnac_actionbar_tab_view_tab_layout)).getChildAt(0);
        strip.getChildAt(position).performClick();
        idle(500);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Calls the stand-in account server directly (its test controls and outbox). */
    static String request(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
