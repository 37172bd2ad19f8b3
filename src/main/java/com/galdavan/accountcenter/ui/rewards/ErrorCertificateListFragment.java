/*
 * Error screen for rewards certificates that switches between two layouts: a blocked panel while
 * loading and a retry panel after a failure. startLoading and stopLoading are the only places that
 * toggle them, and both record the state in isLoading. onCreateView reapplies that flag, so a view
 * rebuilt later keeps the state. The retry link posts a new GetRewardsCertificateRequest and shows
 * the loading state. A RetrofitError or RewardsCertificateDataErrorEvent arriving on the bus then
 * brings back the retry panel.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.squareup.otto.Subscribe;
import retrofit.RetrofitError;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest;
import com.galdavan.accountcenter.rewards.RewardsCertificateDataErrorEvent;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSRelativeLayout;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.SignoutADSButtonView;

import javax.inject.Inject;

public class ErrorCertificateListFragment extends ADSNACFragment {

	private SignoutADSButtonView btnSignOut;
	private ADSTextViewLink rewardsRetryTextLink;
	private RelativeLayout rewardsCertificatesBlocked;
	private ADSRelativeLayout rewardsRetryContent;
	private boolean isLoading;

	/**
	 * Filled by the Dagger members adapter, which sets this field and then the ADSNACFragment
	 * members.
	 */
	@Inject
	protected IAnalytics mAnalytics;

	/**
	 * The flag is stored as an argument and later used for the left button dismissal set up in
	 * onCreateView.
	 */
	public static ErrorCertificateListFragment newInstance(boolean hideBackButton) {
		ErrorCertificateListFragment fragment = new ErrorCertificateListFragment();
		fragment.addHideBackButtonArgument(hideBackButton);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracks the current state, so a new view starts in the loading state until an error
		// event arrives, and a view made again after an error shows the retry content.
		isLoading = true;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.ads_view_certificate_error,
				container, false);

		btnSignOut = (SignoutADSButtonView) rootView
				.findViewById(R.id.adsnac_rewards_bt_signout);
		rewardsRetryTextLink = (ADSTextViewLink) rootView
				.findViewById(R.id.ads_data_request_failure_retry_link);
		rewardsCertificatesBlocked = (RelativeLayout) rootView
				.findViewById(R.id.adsnac_rewards_certificates_blocked);
		rewardsRetryContent = (ADSRelativeLayout) rootView
				.findViewById(R.id.ads_data_request_retry_content);

		rewardsRetryTextLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts the request before switching panels; the failure events handled below are
				// what switch back to the retry panel.
				bus.post(requestFactory
						.create(GetRewardsCertificateRequest.class));
				startLoading();
			}
		});

		// Restores the panel pair that matches the recorded state on every newly inflated view.
		if (isLoading == true) {
			startLoading();
		} else {
			stopLoading();
		}

		setConfiguration();
		getSharedActionBar().setUpLeftListenerForDismissal(getActivity(),
				hideBackButton);

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		Injector.inject(this);
	}

	@Override
	protected void setConfiguration() {
		// The sign-out label is the configured text in upper case.
		btnSignOut.setLabel(plugin.getContentConfiguration()
				.getGlobalSecureSignOutButtonText().toUpperCase());
	}

	@Subscribe
	public void onRetrofitError(RetrofitError error) {
		stopLoading();
	}

	@Subscribe
	public void onRewardsCertificateDataErrorEvent(
			RewardsCertificateDataErrorEvent event) {
		stopLoading();
	}

	/**
	 * The two layouts are always set opposite each other: the blocked panel is visible while
	 * loading and the retry panel is hidden.
	 */
	public void startLoading() {
		isLoading = true;
		rewardsRetryContent.setVisibility(View.GONE);
		rewardsCertificatesBlocked.setVisibility(View.VISIBLE);
	}

	public void stopLoading() {
		isLoading = false;
		rewardsCertificatesBlocked.setVisibility(View.GONE);
		rewardsRetryContent.setVisibility(View.VISIBLE);
	}
}
