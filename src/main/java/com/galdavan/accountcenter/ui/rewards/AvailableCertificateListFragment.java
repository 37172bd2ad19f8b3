/*
 * Lists the available reward certificates, sorted by expiry in newInstance and stored in the
 * arguments. onCreate reads the list back. onCreateView inflates the shared certificate list
 * layout, builds the rows in setContent, and sets up the action bar's left button for dismissal.
 * Each row opens CertificateDetailFragment for its own certificate. An empty list shows a single
 * message row instead.
 */
package com.galdavan.accountcenter.ui.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.SignoutADSButtonView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Available certificates tab: one row per certificate, soonest expiry first; a tap opens the
 * certificate detail.
 */
public class AvailableCertificateListFragment extends ADSNACFragment {

	/**
	 * Argument key for the sorted list, written by newInstance and read in onCreate.
	 */
	private static final String REWARDS_AVAILABLE_CERTIFICATE_LIST = "REWARDS_AVAILABLE_CERTIFICATE_LIST";
	private static final String NO_AVAILABLE_CERTIFICATES_KEY = "certificateListNoAvailableCertificates";

	private LinearLayout listContainer;
	private ArrayList<RewardsCertificate> rewardsCertificates;
	private SignoutADSButtonView btnSignOut;

	/**
	 * The list is sorted once here, before it is stored, so setContent builds rows in stored order
	 * without sorting again. Wrapping it in an ArrayList matches the type onCreate casts it back
	 * to.
	 */
	public static AvailableCertificateListFragment newInstance(
			List<RewardsCertificate> rewardsCertificate, boolean hideBackButton) {

		AvailableCertificateListFragment fragment = new AvailableCertificateListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(REWARDS_AVAILABLE_CERTIFICATE_LIST,
				new ArrayList<RewardsCertificate>(Utility.sortDataBasedOnExpiredDate(rewardsCertificate)));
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
					.getSerializable(REWARDS_AVAILABLE_CERTIFICATE_LIST);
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
		// Each certificate becomes one row, appended to the container in list order.
		if (rewardsCertificates.size() > 0) {
			int count = 0;
			for (final RewardsCertificate certificate : rewardsCertificates) {

				ListRowView certificateView = new ListRowView(getActivity(), null);
				// The label combines the configured denomination symbol, the reward amount and the
				// tab bar text.
				certificateView.setLabel(Utility
						.certificateMessageBasedOnDenominationSymbol(
								plugin.getContentConfiguration()
										.getCertificateListDenominationSymbol(),
								certificate.getRewardAmt(),
								plugin.getContentConfiguration()
										.getCertificateListTabBarText()));
				// This tab always uses the word "Expires", while the redeemed tab switches to
				// "Expired" for past dates.
				certificateView.setSubmessageText(Utility
						.certificateValidityMessage(certificate
								.getFulfillDate(), "Expires",
								certificate.getExpireDate()));
				certificateView.getSubmessageTextView().setTextSize(12);
				// The content description is indexed by position, so the third row gets
				// "adsnac_available_rewards_2".
				certificateView.setContentDescription("adsnac_available_rewards_" + count);
				// certificate is final per loop pass, so each listener opens the detail of its own
				// row.
				certificateView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fragmentController.changeFragments(
								CertificateDetailFragment.newInstance(certificate),
								TransitionType.SLIDE_HORIZONTAL);
					}
				});

				// The first row drops its top bar. count is incremented before the last-row test,
				// so with three certificates the third row is marked last when count reaches 3.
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
			// The empty case uses the "certificateListNoAvailableCertificates" content value at
			// text size 14 in the redemption disclaimer color.
			ListRowView certificateView = new ListRowView(getActivity(), null);
			certificateView.setLabel(plugin.getContentConfigurationValue(
					NO_AVAILABLE_CERTIFICATES_KEY),
					14,
					plugin.getStyleConfiguration()
							.getCertificateListRedemptionDisclaimerTextColor());
			listContainer.addView(certificateView);
		}
	}
}
