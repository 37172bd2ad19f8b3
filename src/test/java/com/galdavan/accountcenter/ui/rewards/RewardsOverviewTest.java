/*
 * Signs in from the overview drawer item and visits the overview pager's three pages in the order
 * summary, details, activity. The summary list is read through its adapter, keeping only SimpleRow
 * items as title=value strings, so the checks are on the adapter's data rather than on drawn
 * views. The first activity row's date, place and points are read, the row is opened, and each
 * value must appear among the detail screen's label=value rows. The action bar's left button then
 * returns to the activity list.
 */
package com.galdavan.accountcenter.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.SimpleRow;
import com.galdavan.accountcenter.ui.view.ListRowView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Rewards overview and rewards activity detail, from the drawer item nac/rewards_overview. */
public class RewardsOverviewTest extends RewardsProgramTest {

    /** Summary rows, the details page, activity rows and a row's detail. */
    @Test
    public void overviewShowsSummaryDetailsAndActivity() {
        MLAHomeActivity home = launchHome();
        RewardsOverviewFragment overview = signIn(home, "nac/rewards_overview", "jsmith", "Passw0rd1", RewardsOverviewFragment.class);
        ViewPager pager = (ViewPager) overview.getView().findViewById(R.id.adsnac_rewards_overview_view_pager);
        assertEquals(3, pager.getAdapter().getCount());

        // Summary: the configured rows, in order, from the server's rewards figures, and the post date.
        RewardsSummaryFragment summary = waitForScreen(home, RewardsSummaryFragment.class);
        ListView summaryList = (ListView) summary.getView().findViewById(R.id.ads_rewards_summary_list_view);
        // The adapter is only set or filled once the figures arrive, so the wait precedes reading
        // it.
        waitFor(() -> summaryList.getAdapter() != null && summaryList.getAdapter().getCount() > 0, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < summaryList.getAdapter().getCount(); i++) {
            Object item = summaryList.getAdapter().getItem(i);
            // Items that are not SimpleRow are skipped and do not count toward the four rows.
            if (item instanceof SimpleRow) {
                rows.add(((SimpleRow) item).getRowTitle() + "=" + ((SimpleRow) item).getRowValue());
            }
        }
        assertEquals(4, rows.size());
        assertEquals("Your level=Silver", rows.get(0));
        // Point counts are not fixed, so only the shape is checked, digits with optional commas;
        // the row itself is the failure message.
        assertTrue(rows.get(1), rows.get(1).matches("Points available=[\\d,]+"));
        assertTrue(rows.get(2), rows.get(2).matches("Points to next level=[\\d,]+"));
        assertEquals("Next level=Gold", rows.get(3));
        // The post date is held in a single footer view, not in a row.
        assertEquals(1, summaryList.getFooterViewsCount());

        // Details: the rewards terms page the configuration names.
        tab(home, 2);
        RewardsDetailsFragment details = waitForScreen(home, RewardsDetailsFragment.class);
        WebView page = (WebView) details.getView().findViewById(R.id.adsnac_rewards_details_webview);
        assertEquals(SERVER + "/pages/rewardsterms", shadowOf(page).getLastLoadedUrl());

        // Activity: one row a points transaction; a row opens its detail.
        tab(home, 1);
        RewardsActivityFragment activity = waitForScreen(home, RewardsActivityFragment.class);
        RecyclerView list = (RecyclerView) activity.getView().findViewById(R.id.adsnac_rewards_activity_recycler_view);
        // Rows exist only after the data loads and the list is laid out, so the wait precedes
        // reading the first child.
        waitFor(() -> list.getChildCount() > 0, 20000);
        View first = list.getChildAt(0);
        String date = text(first, R.id.adsnac_rewards_activity_tv_date);
        String where = text(first, R.id.adsnac_rewards_activity_tv_description);
        String points = text(first, R.id.adsnac_rewards_activity_tv_points);
        first.performClick();
        RewardsActivityDetailFragment detail = waitForScreen(home, RewardsActivityDetailFragment.class);
        ViewGroup detailRows = (ViewGroup) detail.getView().findViewById(R.id.adsnac_rewards_activity_detail_container);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < detailRows.getChildCount(); i++) {
            ListRowView row = (ListRowView) detailRows.getChildAt(i);
            shown.add(row.getLabel().getText() + "=" + text(row, R.id.adsnac_listrow_value));
        }
        // Membership is checked, not order, and the whole list serves as the failure message.
        assertTrue(shown.toString(), shown.contains("Date=" + date));
        assertTrue(shown.toString(), shown.contains("Location=" + where));
        assertTrue(shown.toString(), shown.contains("Rewards=" + points));

        // Back returns to the activity list.
        home.findViewById(R.id.adsnac_actionbar_ib_left).performClick();
        RewardsActivityFragment back = waitForScreen(home, RewardsActivityFragment.class);
        RecyclerView again = (RecyclerView) back.getView().findViewById(R.id.adsnac_rewards_activity_recycler_view);
        // The fragment and list are looked up again rather than reusing the earlier references,
        // and rows must reappear after returning.
        waitFor(() -> again.getChildCount() > 0, 20000);
    }
}
