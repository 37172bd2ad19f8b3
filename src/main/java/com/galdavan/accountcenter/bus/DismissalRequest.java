package com.galdavan.accountcenter.bus;

import android.support.v4.b.r;

/**
 * Bus event handled by WorkflowRouter.onDismissalRequest. Its value is handed to the dismissal
 * handler.
 */
public class DismissalRequest {
	private r activity;

	/**
	 * @param activity the activity to set
	 */
	public DismissalRequest(r activity) {
		this.activity = activity;
	}

	/**
	 * @return the activity
	 */
	public r getActivity() {
		return activity;
	}
}
