/*
 * Base for workflows whose feature is on by default; subclasses supply the presenter.
 * handleDisabledFeature shows a one-button alert with text from the featureNotEnabledByClient
 * content entry, and tapping OK posts a dismissal request for the current activity.
 */
package com.galdavan.accountcenter.ui;

import com.squareup.otto.Bus;

import android.content.DialogInterface;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public abstract class FeatureEnablingWorkflow implements Workflow {

	public static final String FAILURE_TITLE = "An Error Has Occurred";
	
	@Inject protected Bus bus;
	@Inject protected ADSNACPlugin plugin;
	
	@Override
	public abstract WorkflowPresenter getPresenter();
	
	@Override
	public boolean isFeatureEnabled() {
		return true;
	}
	
	protected void handleDisabledFeature() {
		Utility.alertOneButtonTitle(plugin.getFragmentController().getActivity(), FAILURE_TITLE, (String) plugin.getContentConfigurationMap().get("featureNotEnabledByClient"), plugin.getApplication().getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			
			@Override
		    public void onClick(DialogInterface dialog, int which) {
		    	// The activity is looked up again at click time, not when the alert was built.
		    	bus.post( new DismissalRequest(plugin.getFragmentController().getActivity()) );
		     }

		 });
	}
}
