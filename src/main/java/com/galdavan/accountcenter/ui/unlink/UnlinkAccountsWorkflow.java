/*
 * Opens the unlink screen once authentication succeeds, sliding it in horizontally and passing the
 * hideBackButton route property, which defaults to false. The feature counts as enabled only when
 * the isSingleSignOnEnabled entry of the functional configuration converts to true. This workflow
 * also opts out of the past-due payment redirect.
 */
package com.galdavan.accountcenter.ui.unlink;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.utility.Utility;

public class UnlinkAccountsWorkflow extends SecureWorkflow {

	@Override
	protected void afterAuthentication(RouteChangeRequest request) {
		// The stored property is cast to Boolean, so it must be a Boolean when present.
		boolean hideBackButton = (Boolean) request.getPropertyOrDefault("hideBackButton", false);
		plugin.getFragmentController().changeFragments(UnlinkAccountsFragment.newInstance(hideBackButton),
				TransitionType.SLIDE_HORIZONTAL);
	}

	@Override
	public String getOmnitureKey() {
		return "UnlinkAccounts";
	}

	@Override
	public boolean isFeatureEnabled() {
		return Utility.getBooleanFromString((String) plugin.getFunctionalConfigurationMap().get(
				"isSingleSignOnEnabled"));
	}

	@Override
	protected boolean redirectToMakeAPaymentIfSixtyDaysPastDue() {
		return false;
	}

}
