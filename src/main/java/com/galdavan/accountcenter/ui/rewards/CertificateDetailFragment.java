/*
 * Shows one rewards certificate on a flippable card view, with a done button and an optional
 * banner image. newInstance puts the certificate into the arguments, onCreate reads it back, and
 * onCreateView only inflates the layout and finds the views. Each onResume asks for raised screen
 * brightness and then, in this order, applies styles, fills the card and action bar, and installs
 * the listeners; onPause asks to drop the brightness again. While the card's back side is showing,
 * the right action bar button posts a SendAgreementRequest with the back side's content. The bus
 * reply reaches onSendAgreementSuccess or onSendAgreementError, and each of them shows an alert.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.network.model.request.sendagreement.SendAgreementRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.SendAgreementError;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.network.model.response.sendagreement.SendAgreementResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.rewards.CertificateCardView;
import com.galdavan.accountcenter.utility.SmallDeviceAnimationUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.concurrent.Callable;

@AnalyticsPage("NAC:Secure:Rewards:RewardsDetail")
public class CertificateDetailFragment extends ADSNACFragment {

	/**
	 * Bundle key shared by newInstance and onCreate; the two must use the same key or the
	 * certificate is lost.
	 */
	private static final String REWARDS_CERTIFICATE_ITEM = "REWARDS_CERTIFICATE_ITEM";
	private RewardsCertificate rewardsCertificate;
	private CertificateCardView cardContainer;
	private ADSButtonStickyView doneButton;
	private ImageView banner;
	private RelativeLayout relativeLayoutRewardsCertificateDetail;

	/**
	 * Use this instead of the constructor: the certificate travels as a Serializable argument, so
	 * it is still there when the system recreates the fragment.
	 */
	public static CertificateDetailFragment newInstance(RewardsCertificate item) {

		CertificateDetailFragment fragment = new CertificateDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(REWARDS_CERTIFICATE_ITEM, item);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		// Without arguments rewardsCertificate stays null, yet setContent reads it on every
		// resume, so this fragment expects to be built through newInstance.
		if (bundle != null) {
			rewardsCertificate = (RewardsCertificate) bundle
					.getSerializable(REWARDS_CERTIFICATE_ITEM);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Injector.inject(this);
		view = inflater.inflate(
				R.layout.ads_fragment_certificate_detail, container, false);
		cardContainer = (CertificateCardView) view
				.findViewById(R.id.adsnac_certificatedetail_ccv_container);
		doneButton = (ADSButtonStickyView) view
				.findViewById(R.id.adsnac_certificatedetail_bsv_done);
		banner = (ImageView) view
				.findViewById(R.id.adsnac_certificatedetail_iv_banner);
		relativeLayoutRewardsCertificateDetail = (RelativeLayout) view
				.findViewById(R.id.mRelativeLayout_RewardsCertificateDetail);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the request in onResume, so the raised brightness lasts only while this
		// fragment is resumed.
		bus.post(new SetBrightnessRequest(false));
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.post(new SetBrightnessRequest(true));
		// Runs on every resume, so content, labels and listeners are set again each time the
		// fragment comes back to the foreground.
		setConfiguration();
		setContent();
		setClickListeners();
	}

	@Subscribe
	public void onSendAgreementError(SendAgreementError event) {
		// called with null when the agreement response has a non-success code
		if (event != null) {
			event.setHandled();
		}
		// Titles, message and button label all come from the content configuration; the same alert
		// covers bus errors and non-success return codes.
		Utility.alertOneButtonTitle(getActivity(),
				plugin.getContentConfiguration()
						.getAgreementDontAcceptWarningTitle(),
				plugin.getContentConfiguration()
						.getCertificatePresentmentEmailTermsAndConditionsFailureMessage(),
				plugin.getContentConfiguration()
						.getErrorGlobalCloseButtonLabel(), null);
	}

	@Subscribe
	public void onSendAgreementSuccess(SendAgreementResponse event) {
		// The return code string is compared with the enum constant's toString; any other code,
		// including an empty one, takes the error path below.
		if (event.getResponse().getClientReturnHeader().getReturnCode()
				.equals(ReturnCode.SEND_AGREEMENT_SUCCESS.toString())) {
			// Fills the "emailAddress" variable of the success message template with the e-mail
			// address from the signed-in user's profile.
			String content = Utility
					.replaceVariable(
							"emailAddress",
							plugin.getUser().getAccount().getProfile()
									.getEmail().getEmail(),
							plugin.getContentConfiguration()
									.getCertificatePresentmentEmailTermsAndConditionsSuccessMessage());
			Utility.alertOK(getActivity(), content, false);
		} else {
			onSendAgreementError(null);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The listener stays registered, so the check runs on each layout pass of this layout and
		// hides the banner whenever the small-device animation check says so.
		relativeLayoutRewardsCertificateDetail
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								if (new SmallDeviceAnimationUtility()
										.isShowAnimationForSmallDevices()) {
									banner.setVisibility(View.GONE);
								}
							}
						});
	}

	/**
	 * Handed to the card view in setClickListeners. With the back side showing, it shows the right
	 * action bar button and relabels the done button with the dismiss text; with the front
	 * showing, it hides that button and restores the done label.
	 */
	private Callable cardFlipCallback = new Callable() {
		@Override
		public Object call() {

			if (cardContainer.isBackShowing()) {
				showActionBarRightButton();
				doneButton.setLabel(plugin.getContentConfiguration()
						.getCertificatePresentmentDismisTermsAndConditionsButtonText());
			} else {
				hideActionBarRightButton();
				doneButton.setLabel(plugin.getContentConfiguration()
						.getCertificatePresentmentDoneWithCertificateButtonText());
			}
			return null;
		}
	};

	private void setClickListeners() {
		cardContainer.setCardflipCallback(cardFlipCallback);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the back side a tap only flips the card to the front; only a tap on the front
				// leaves for the rewards list and records the analytics action.
				if (cardContainer.isBackShowing()) {
					cardContainer.flip();
				} else {
					goBack(RewardsListFragment.class.getSimpleName());
					mAnalytics.trackAction("nac.Submit",
							"Done With Certificate");
				}
			}
		});
	}

	private void setContent() {
		showActionBar();
		setActionBarTitle(plugin.getContentConfiguration()
				.getCertificatePresentmentTitle());
		setActionBarTransparent(false);
		setRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends only when the card holds an embedded web view fragment whose load listener
				// exists; the request body is that listener's getContent text, and otherwise the
				// tap does nothing.
				if (cardContainer.getEmbedableWebViewFragment() != null
						&& cardContainer.getEmbedableWebViewFragment()
								.getLoadHtmlListener() != null) {
					String content = cardContainer
							.getEmbedableWebViewFragment()
							.getLoadHtmlListener().getContent();
					bus.post(requestFactory
							.create(SendAgreementRequest.class)
							.initialize(
									Utility.getAppId(getActivity()),
									plugin.getApplicationConfiguration()
											.getSessionId().getjSessionId(),
									plugin.getContentConfiguration()
											.getCertificatePresentmentEmailTitle(),
									content));
				}
			}
		});

		// Inside this branch hasEnrolled is already true, so showCard equals isCardEnabledForUser;
		// for example, enabled in config and enrolled but not enabled for the user shows the
		// button config with false.
		if (plugin.isCardEnabledInConfig() && plugin.hasEnrolled()) {
			boolean showCard = plugin.isCardEnabledForUser() && plugin.hasEnrolled();
			cardContainer.showAndSetDigitalCardButtonConfig(showCard);
		} else {
			cardContainer.hideDigitalCardButtonConfig();
		}

		// Starts hidden to match the front side; cardFlipCallback shows it again once the back
		// side is showing.
		hideActionBarRightButton();
		setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
			@Override
			public void onClick(View v) {
				goBack(RewardsListFragment.class.getSimpleName());
			}
		});

		cardContainer.setCertificate(rewardsCertificate.getCertificateNo());
		cardContainer.setPinContainer(rewardsCertificate.getPinCode());
		// Title built from the denomination symbol, the certificate amount and the title text
		// template.
		cardContainer.getCertficateTitleText().setText(
				Utility.certificateMessageBasedOnDenominationSymbol(plugin
						.getContentConfiguration()
						.getCertificatePresentmentDenominationSymbol(),
						rewardsCertificate.getRewardAmt(), plugin
								.getContentConfiguration()
								.getCertificatePresentmentTitleText()));

		// Subheading uses the "Expires" label; the expired list builds the same message with
		// "Expired".
		cardContainer.getCertificateSubHeadText().setText(
				Utility.certificateValidityMessage(
						rewardsCertificate.getFulfillDate(), "Expires",
						rewardsCertificate.getExpireDate()));

		doneButton
				.setLabel(plugin.getContentConfiguration()
						.getCertificatePresentmentDoneWithCertificateButtonText());

	}

	@Override
	protected void setConfiguration() {
		super.setConfiguration();
		Injector.inject(this);

		// The banner is loaded only for a non-null, non-empty URL; if loading fails, Picasso shows
		// a drawable in the certificate background colour instead.
		if (plugin.getContentConfiguration()
				.getCertificatePresentmentBannerImage() != null
				&& !plugin.getContentConfiguration()
						.getCertificatePresentmentBannerImage().isEmpty()) {
			int certificateBackgroundColor = Utility.parseColor(plugin
					.getStyleConfiguration()
					.getCertificatePresentmentCertificateBackgroundColor());
			ColorDrawable colorDrawable = new ColorDrawable(
					certificateBackgroundColor);
			String bannerUrl = plugin.getContentConfiguration()
					.getCertificatePresentmentBannerImage();
			Picasso.with(getActivity()).load(bannerUrl).error(colorDrawable)
					.into(banner);
		}

		// primary action button
		doneButton.setBackgroundColor(Utility.parseColor(plugin
				.getStyleConfiguration().getPrimaryActionBackground()));
		doneButton.setLabelColor(Utility.parseColor(plugin
				.getStyleConfiguration().getPrimaryActionColor()));
	}

	/**
	 * Package-private setter that replaces the plugin used for every content and style lookup in
	 * this fragment.
	 */
	void setPlugin(ADSNACPlugin plugin) {
		this.plugin = plugin;
	}
}
