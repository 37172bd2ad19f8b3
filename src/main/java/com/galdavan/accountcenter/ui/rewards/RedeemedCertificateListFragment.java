/*
 * Lists redeemed certificates in the order they were passed in, with no sorting and no click
 * handling. newInstance stores the list in the arguments, onCreate reads it back, and onCreateView
 * inflates the same certificate list layout the available tab uses before building rows in
 * setContent. Each row's sub-message says "Expired" or "Expires" by comparing the expire date with
 * the time the rows are built. An empty list shows one message row instead.
 */
package com.galdavan.accountcenter.ui.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.SignoutADSButtonView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Redeemed certificates tab (shown when the functional flag nativeCertListShowRedeemed is set):
 * one row per certificate, for reference only.
 */
public class RedeemedCertificateListFragment extends ADSNACFragment {

	/**
	 * Argument key for the redeemed list, written by newInstance and read in onCreate.
	 */
	private static final String REWARDS_REDEEMED_CERTIFICATE_LIST = "REWARDS_REDEEMED_CERTIFICATE_LIST";
	private static final String NO_REDEEMED_CERTIFICATES_KEY = "certificateListNoRedeemedCertificates";

	private LinearLayout listContainer;
	private ArrayList<RewardsCertificate> rewardsCertificates;
	private SignoutADSButtonView btnSignOut;

	public static RedeemedCertificateListFragment newInstance(
			List<RewardsCertificate> rewardsCertificate, boolean hideBackButton) {

		RedeemedCertificateListFragment fragment = new RedeemedCertificateListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(REWARDS_REDEEMED_CERTIFICATE_LIST,
				new ArrayList<RewardsCertificate>(rewardsCertificate));
		fragment.setArguments(bundle);
		fragment.addHideBackButtonArgument(hideBackButton);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// Unchecked cast; it holds because newInstance puts an ArrayList under this key.
			rewardsCertificates = (ArrayList<RewardsCertificate>) bundle
					.getSerializable(REWARDS_REDEEMED_CERTIFICATE_LIST);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Injector.inject(this);
		View rootView = inflater.inflate(R.layout.ads_view_certificate_list,
				container, false);
		listContainer = (LinearLayout) rootView
				.findViewById(R.id.adsnac_certificatelist_list_container);
		btnSignOut = (SignoutADSButtonView) rootView
				.findViewById(R.id.adsnac_rewards_bt_signout);

		setContent();
		getSharedActionBar().setUpLeftListenerForDismissal(getActivity(),
				hideBackButton);

		return rootView;
	}

	private void setContent() {
		btnSignOut.setLabel(plugin.getContentConfiguration()
				.getGlobalSecureSignOutButtonText().toUpperCase());
		if (rewardsCertificates.size() > 0) {
			// Taken once, so every row is compared against the same instant.
			Date now = new Date();
			int count = 0;
			for (RewardsCertificate certificate : rewardsCertificates) {

				ListRowView certificateView = new ListRowView(getActivity(), null);
				certificateView.setLabel(Utility
						.certificateMessageBasedOnDenominationSymbol(
								plugin.getContentConfiguration()
										.getCertificateListDenominationSymbol(),
								certificate.getRewardAmt(),
								plugin.getContentConfiguration()
										.getCertificateListTabBarText()));
				// The response carries no redemption date, so the row tells the issue and expire
				// dates.
				boolean expired = certificate.getExpireDate() != null && certificate.getExpireDate().before(now);
				// A null expire date counts as not expired and reads "Expires"; an expire date of
				// yesterday reads "Expired".
				certificateView.setSubmessageText(Utility
						.certificateValidityMessage(certificate
								.getFulfillDate(), expired ? "Expired" : "Expires",
								certificate.getExpireDate()));
				certificateView.getSubmessageTextView().setTextSize(12);
				// Rows get indexed descriptions, such as "adsnac_redeemed_rewards_0" for the
				// first, and no click listener, since redeemed certificates open no detail screen.
				certificateView.setContentDescription("adsnac_redeemed_rewards_" + count);

				// The first row drops its top bar, and the row where the incremented count equals
				// the list size is marked last. A single certificate is therefore both first and
				// last.
				if (count == 0) {
					certificateView.disableTopBar();
				}
				count++;
				if (count == rewardsCertificates.size()) {
					certificateView.setLastRow(true);
				}
				listContainer.addView(certificateView);
			}
		} else {
			// The empty case uses the "certificateListNoRedeemedCertificates" content value at
			// text size 14 in the redemption disclaimer color.
			ListRowView certificateView = new ListRowView(getActivity(), null);
			certificateView.setLabel(plugin.getContentConfigurationValue(
					NO_REDEEMED_CERTIFICATES_KEY),
					14,
					plugin.getStyleConfiguration()
							.getCertificateListRedemptionDisclaimerTextColor());
			listContainer.addView(certificateView);
		}
	}
}
