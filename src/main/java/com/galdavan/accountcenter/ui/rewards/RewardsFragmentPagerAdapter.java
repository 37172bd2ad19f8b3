/*
 * Supplies the three fixed rewards overview tabs (summary, activity, details) and their titles to
 * a view pager. Titles come from ConfigurationManager values, falling back to built-in English
 * names when a key returns null. Fragments are created once in the constructor and handed out by
 * position.
 */
package com.galdavan.accountcenter.ui.rewards;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class RewardsFragmentPagerAdapter extends FragmentPagerAdapter {
	private static final String REWARDS_SUMMARY_KEY = "rewardsOverviewSummaryTabName";
	private static final String REWARDS_ACTIVITY_KEY ="rewardsOverviewActivityTabName";
	private static final String REWARDS_DETAILS_KEY = "rewardsOverviewDetailsTabName";
	private static final String DEFAULT_REWARDS_SUMMARY = "Summary";
	private static final String DEFAULT_REWARDS_ACTIVITY = "Activity";
	private static final String DEFAULT_REWARDS_DETAILS = "Details";

	@Inject
	protected ConfigurationManager configurationManager;

	private List<ADSNACFragment> tabs;
	private List<String> tabTitles;

	public RewardsFragmentPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		// Injection must come first, since configurationManager is read on the next lines.
		Injector.inject(this);

		String summaryTabName = configurationManager.getValue(REWARDS_SUMMARY_KEY);
		String activityTabName = configurationManager.getValue(REWARDS_ACTIVITY_KEY);
		String detailsTabName = configurationManager.getValue(REWARDS_DETAILS_KEY);

		// Only null triggers the default; an empty string from configuration is kept as the title.
		summaryTabName = summaryTabName == null ? DEFAULT_REWARDS_SUMMARY : summaryTabName;
		activityTabName = activityTabName == null ? DEFAULT_REWARDS_ACTIVITY : activityTabName;
		detailsTabName = detailsTabName == null ? DEFAULT_REWARDS_DETAILS : detailsTabName;

		// The casts make Arrays.asList infer List<ADSNACFragment>. The list is fixed-size, and its
		// order defines positions 0, 1 and 2.
		tabs = Arrays.asList((ADSNACFragment)new RewardsSummaryFragment(), (ADSNACFragment)new RewardsActivityFragment(), (ADSNACFragment)new RewardsDetailsFragment());
		tabTitles = Arrays.asList(summaryTabName, activityTabName, detailsTabName);
	}

	@Override
	public int getCount() {
		// Fixed to match the three entries in tabs and tabTitles.
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the same fragment instance each time a position is requested, since the
		// fragments are built only once.
		return tabs.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles.get(position);
	}
}
