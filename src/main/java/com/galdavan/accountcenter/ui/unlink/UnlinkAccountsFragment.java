/*
 * Shows a confirmation screen for unlinking accounts and reacts to the outcome through the event
 * bus. onCreateView inflates the layout, sets up the shared action bar and wires the sticky button
 * to a two-button alert; the alert's accept action posts an SSOUnlinkRequest. onResume fills the
 * title, the HTML body and the button label from the content configuration. The bus then delivers
 * either SSOUnlinkError, which is shown in a one-button alert that leaves the screen, or
 * SSOUnlinkResponse, which posts a logout request and the UNLINKED link state. actionBar,
 * bodyContent and unlinkButton are assigned in onCreateView and used by setContent and the
 * handlers, so onCreateView must run before them.
 */
package com.galdavan.accountcenter.ui.unlink;

import com.squareup.otto.Subscribe;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.sso.SSOUnlinkRequest;
import com.galdavan.accountcenter.network.model.response.error.SSOUnlinkError;
import com.galdavan.accountcenter.network.model.response.sso.SSOUnlinkResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

@AnalyticsPage("NAC:Secure:UnlinkAccount")
public class UnlinkAccountsFragment extends ADSNACFragment {

	private ActionBarView actionBar;
	private WebView bodyContent;
	private ADSButtonStickyView unlinkButton;

	private void initializeActionBar() {
		actionBar = getSharedActionBar();
		actionBar.show();
		// Both alert handlers below simulate a click on this left button, so whatever listener is
		// set here is also what rejecting the confirmation or acknowledging a failure does.
		actionBar.setUpLeftListenerForDismissal(getActivity(), hideBackButton);

	}

	/**
	 * Used by UnlinkAccountsWorkflow; the flag is stored through addHideBackButtonArgument on the
	 * new instance rather than passed to a constructor.
	 */
	public static UnlinkAccountsFragment newInstance(boolean hideBackButton) {
		UnlinkAccountsFragment dashboardFragment = new UnlinkAccountsFragment();
		dashboardFragment.addHideBackButtonArgument(hideBackButton);
		return dashboardFragment;
	}

	private void setContent() {

		// The title and body each fall back to a string resource when the configured text is null
		// or empty; for example, an empty unlink title shows R.string.adsnac_unlink_title.
		String unlinkTitle = plugin.getContentConfiguration().getUnlinkTitle();
		actionBar.setTitle(Utility.isNullOrEmpty(unlinkTitle) ? getString(R.string.adsnac_unlink_title)
				: unlinkTitle);

		String unlinkBody = plugin.getContentConfiguration().getUnlinkBodyText();

		// The body is loaded as HTML in UTF-8.
		bodyContent
				.loadDataWithBaseURL(null, Utility.isNullOrEmpty(unlinkBody) ? getString(R.string.adsnac_unlink_body_content)
						: unlinkBody, "text/html", "UTF-8", null);

		String unlinkConfirmButtonTitle = plugin.getContentConfiguration().getUnlinkConfirmButtonTitle();

		// Unlike the title and body, the label has no resource fallback here: when the configured
		// text is null or empty, the button keeps whatever label it already has.
		if (!Utility.isNullOrEmpty(unlinkConfirmButtonTitle)) {
			unlinkButton.setLabel(unlinkConfirmButtonTitle);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Injector.inject(this);
		view = inflater.inflate(R.layout.ads_fragment_unlink_account, container, false);

		initializeActionBar();

		bodyContent = (WebView) view.findViewById(R.id.adsnac_unlink_body_content);
		unlinkButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_unlink_button);

		// The button only opens the confirmation alert; the network request is posted only when
		// the user accepts it.
		unlinkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Content content = plugin.getContentConfiguration();

				DialogInterface.OnClickListener doNothing = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						actionBar.getLeftButton().performClick();
					}
				};

				DialogInterface.OnClickListener doSomething = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The request is posted on the bus together with mediation; its result
						// comes back later as one of the two @Subscribe methods below.
						bus.post(new SSOUnlinkRequest(mediation));
					}
				};

				Utility.alertTwoButtonsTitle(getActivity(), content.getUnlinkConfirmAlertTitle(),
						content.getUnlinkConfirmAlertMessage(), content.getUnlinkConfirmAlertRejectButtonTitle(),
						doNothing, content.getUnlinkConfirmAlertAcceptButtonTitle(), doSomething);
			}

		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Texts are reapplied on every resume, not only once on creation, so configuration changes
		// appear when the screen returns to the foreground.
		setContent();
	}

	@Subscribe
	public void onSSOUnlinkError(SSOUnlinkError response) {
		mAnalytics.trackAction("nac.UnlinkError", "Unlink Failure");
		response.setHandled();

		String unlinkFailTitleString = plugin.getContentConfiguration().getUnlinkFailureTitle();

		// The alert title comes from the content configuration, but the message text comes from
		// the error event itself.
		String failMessage = response.getMessage();

		DialogInterface.OnClickListener doNothing = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				actionBar.getLeftButton().performClick();
			}
		};
		Utility.alertOneButtonTitle(getActivity(), unlinkFailTitleString, failMessage, "OK", doNothing);

	}

	@Subscribe
	public void onSSOUnlinkSuccess(SSOUnlinkResponse response) {

		mAnalytics.trackAction("nac.Unlink", "Unlink Success");

		// The logout request is posted before the UNLINKED state, and both are posted on the same
		// bus in that order.
		bus.post(requestFactory.create(LogoutRequest.class));
		bus.post(SsoHost.LinkState.UNLINKED);
	}

}
