package com.galdavan.accountcenter.bus;

import android.support.v4.app.FragmentActivity;

/**
 * Bus event handled by WorkflowRouter.onDismissalRequest. Its value is handed to the dismissal
 * handler.
 */
public class DismissalRequest {
	private FragmentActivity activity;

	/**
	 * @param activity the activity to set
	 */
	public DismissalRequest(FragmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * @return the activity
	 */
	public FragmentActivity getActivity() {
		return activity;
	}
}
