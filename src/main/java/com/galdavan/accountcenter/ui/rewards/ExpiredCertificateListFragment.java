/*
 * Lists expired rewards certificates as rows added to a LinearLayout. newInstance copies the list
 * into arguments, onCreate reads it back, and onCreateView inflates a fresh layout and builds all
 * rows through setContent. An empty list gives a single message row instead. Each row gets the
 * expired label and sub-text colours from the style configuration.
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
import java.util.List;

public class ExpiredCertificateListFragment extends ADSNACFragment {

	private LinearLayout listContainer;
	private ArrayList<RewardsCertificate> rewardsCertificates;
	private SignoutADSButtonView btnSignOut;
	/**
	 * Bundle key shared by newInstance and onCreate.
	 */
	private static String REWARDS_EXPIRED_CERTIFICATE_LIST = "REWARDS_EXPIRED_CERTIFICATE_LIST";

	public static ExpiredCertificateListFragment newInstance(
			List<RewardsCertificate> rewardsCertificate, boolean hideBackButton) {

		ExpiredCertificateListFragment fragment = new ExpiredCertificateListFragment();
		Bundle bundle = new Bundle();
		// The list is copied into an ArrayList because putSerializable needs a Serializable type,
		// which the List interface is not; the copy also keeps later changes to the caller's list
		// out of the arguments.
		bundle.putSerializable(REWARDS_EXPIRED_CERTIFICATE_LIST,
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
			rewardsCertificates = (ArrayList<RewardsCertificate>) bundle
					.getSerializable(REWARDS_EXPIRED_CERTIFICATE_LIST);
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

		// Rows are built once per inflated layout, so a recreated view starts from an empty
		// container and rows are not duplicated.
		setContent();
		getSharedActionBar().setUpLeftListenerForDismissal(getActivity(),
				hideBackButton);

		return rootView;

	}

	@Override
	public void onResume() {

		super.onResume();
		Injector.inject(this);
		setClickListeners();
	}

	private void setContent() {
		btnSignOut.setLabel(plugin.getContentConfiguration()
				.getGlobalSecureSignOutButtonText().toUpperCase());
		// A null list is not handled here; newInstance always stores a copy, so it is only absent
		// when the fragment was created without newInstance.
		if (rewardsCertificates.size() > 0) {
			int count = 0;
			for (RewardsCertificate certificate : rewardsCertificates) {

				ListRowView certificateView = new ListRowView(getActivity(),
						null);
				// The label combines the list denomination symbol, the certificate amount and the
				// list tab bar text.
				certificateView.setLabel(Utility
						.certificateMessageBasedOnDenominationSymbol(
								plugin.getContentConfiguration()
										.getCertificateListDenominationSymbol(),
								certificate.getRewardAmt(),
								plugin.getContentConfiguration()
										.getCertificateListTabBarText()));

				certificateView.setSubmessageText(Utility
						.certificateValidityMessage(certificate
								.getFulfillDate(), "Expired",
								certificate.getExpireDate()));
				certificateView.setLabelTextColor(Utility
						.parseColor(plugin.getStyleConfiguration()
								.getCertificateListExpiredTabBarTextColor()));
				certificateView.setSubmessageColor(Utility
						.parseColor(plugin.getStyleConfiguration()
								.getCertificateListExpiredTabBarSubTextColor()));
				certificateView.getSubmessageTextView().setTextSize(12);

				// Rows are tagged adsnac_expired_rewards_0, _1 and so on, in list order.
				certificateView
						.setContentDescription("adsnac_expired_rewards_"
								+ count);
				// With three certificates the first row has no top bar, count then becomes 1, 2
				// and 3, and only the third row is marked last; a single certificate gets both
				// treatments.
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
			ListRowView certificateView = new ListRowView(getActivity(), null);
			// The empty state uses the configured message at size 14 with the disclaimer text
			// colour.
			certificateView.setLabel(plugin.getContentConfiguration()
					.getCertificateListNoExpiredCertificates(),
					14,
					plugin.getStyleConfiguration()
							.getCertificateListRedemptionDisclaimerTextColor());
			listContainer.addView(certificateView);
		}

	}

	private void setClickListeners() {
	}

}
