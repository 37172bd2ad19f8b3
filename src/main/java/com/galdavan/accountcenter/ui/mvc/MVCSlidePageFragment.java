/*
 * Fragment for one carousel page, built from an MVCItem whose values newInstance packs into the
 * argument Bundle. The IS_MVC flag in those arguments makes onCreateView inflate either a digital
 * card page (displayMVC) or a rewards certificate page (displayRewards), and makes onViewCreated
 * fade in the matching bottom container. Text, colours, sizes and visibility come from the
 * plugin's content, style and functional configuration. A rewards page also adds a child
 * RewardsTermsFragment in a container parked below the screen. The Otto Show and Dismiss requests
 * slide that container up to y=0 or back down. Injected fields and arguments must be set before
 * onCreateView runs, because building the views reads both.
 */
package com.galdavan.accountcenter.ui.mvc;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissTermsAndConditionsRequest;
import com.galdavan.accountcenter.bus.ShowTermsAndConditionsRequest;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.model.BarcodeType;
import com.galdavan.accountcenter.network.model.response.rewards.common.MVCItem;
import com.galdavan.accountcenter.services.BarCodeManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.GliderLoader;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.common.ObjectAnimatorInterceptor;
import com.galdavan.accountcenter.ui.rewards.RewardsTermsFragment;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;

import javax.inject.Inject;

/**
 * The {@code Fragment} that renders a carousel page, either the MVC digital card
 * with its barcode or a rewards certificate.
 */
public class MVCSlidePageFragment extends ADSNACFragment {
    /**
     * Bundle keys that newInstance writes and the view-building methods read back.
     */
    public static final String CARD_IMAGE_URL = "cardImageUrl";
    public static final String ACCOUNT_NUMBER = "accountNumber";
    public static final String USER_FULL_NAME = "userFullName";
    public static final String PIN_CODE = "pinCode";
    public static final String DIGITAL_CARD_MESSAGE = "digitalCardMessage";
    public static final String SPINNER_URL = "spinnerUrl";
    public static final String IS_MVC="isMVC";
    /**
     * The reward amount and the two dates are stored only for non-MVC items. Only the rewards path
     * reads them.
     */
    public static final String REWARD_AMOUNT ="rewardAmount";
    private static final String REWARD_ISSUE_DATE = "rewardIssueDate";
    private static final String REWARD_EXPIRE_DATE= "rewardExpireDate";
    private ImageView rewardsBarCode;
    private ADSTextView rewardsCardHeader;
    private ADSTextView certificateNumber;
    private ADSTextView pinCodeLabel;
    private ADSTextView rewardsDisclaimer;
    private LinearLayout rewardsInfoContainer;
    private LinearLayout rewardsTermscontainer;
    private FrameLayout termsAndConditionsContainer;
    private RewardsTermsFragment termsAndConditionsFragment;
    private ViewGroup viewGroup;

    @Inject
    protected Bus bus;

    @Inject
    protected ImageLoader imageLoader;

    @Inject
    protected BaseConfigUrl baseConfigUrl;

    @Inject
    protected GliderLoader gliderLoader;

    @Inject
    protected BarCodeManager barCodeManager;

    private ADSTextView pinCode;

    /**
     * Duration in milliseconds for the terms slide and for the fades.
     */
    public static final int ANIMATION_DURATION =500;
    public static final int FADE_IN_ANIMATION_DURATION =50;
    // Duration in milliseconds used for practically instant animations
    private int instantTransition = 1;

    /**
     * Copies the item into arguments so the fragment can be rebuilt from its Bundle. The dates go
     * in as Serializable and are read back with get() and a Date cast in
     * populateRewardsSubHeaderText.
     */
    public static MVCSlidePageFragment newInstance(MVCItem item) {
        Bundle args = new Bundle();
        args.putString(CARD_IMAGE_URL, item.getCardImageUrl());
        args.putString(ACCOUNT_NUMBER, item.getAccountNumber());
        args.putString(DIGITAL_CARD_MESSAGE, item.getDigitalCardMessage());
        args.putString(SPINNER_URL, item.getSpinnerUrl());
        args.putBoolean(IS_MVC, item.isMVC());
        args.putString(USER_FULL_NAME, item.getUserFullName());
        args.putString(PIN_CODE, item.getPinCode());
        if (!item.isMVC()){
            args.putInt(REWARD_AMOUNT, item.getRewardAmount());
            args.putSerializable(REWARD_EXPIRE_DATE, item.getRewardExpireDate());
            args.putSerializable(REWARD_ISSUE_DATE, item.getRewardIssueDate());
        }

        MVCSlidePageFragment fragment = new MVCSlidePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires arguments set by newInstance. A Bundle without the key reads as false, which
     * selects the rewards path.
     */
    private boolean isDigitalCard() {
        return getArguments().getBoolean(IS_MVC);
    }

    /**
     * Animates the view's "y" property to newPosition pixels over duration milliseconds, easing in
     * and out. moveTermsAndConditions passes 0 to bring the terms container to the top, or the
     * display height to push it below the screen.
     */
    public ObjectAnimatorInterceptor termsAndConditionsAnimator = new ObjectAnimatorInterceptor() {
        @Override
        public void animateView(int newPosition, View viewToAnimate, int duration) {
            int height = newPosition;
            ObjectAnimator movingDown = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate, PropertyValuesHolder.ofFloat("y", height)).setDuration(duration);
            movingDown.setInterpolator(new AccelerateDecelerateInterpolator());
            movingDown.start();
        }
    };

    /**
     * Animates the view's alpha over duration milliseconds.
     */
    public FadeAnimatorInterceptor fadeAnimator = new FadeAnimatorInterceptor() {
        @Override
        public void animateView(boolean fadeIn, View viewToAnimate, int duration) {
            if (fadeIn){
                // Alpha goes from 0 to 1, so the view starts fully transparent whatever its alpha
                // was before.
                ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0f, 1f).setDuration(duration).start();
            }
            else {
                ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0f, 1f).setDuration(duration).start();
            }
        }
    };

    /**
     * Shape of fadeAnimator: a direction flag, the target view and a duration in milliseconds.
     */
    public interface FadeAnimatorInterceptor {
        public void animateView(boolean fadeIn, View viewToAnimate, int duration);
    }

    /**
     * Ignored on digital card pages. On a certificate page, the terms container slides to y=0 over
     * 500 ms and the shared action bar is shown. The child terms fragment is null-checked because
     * only configureTermsAndConditions creates it.
     */
    @Subscribe
    public void onShowTermsAndConditionsRequest(ShowTermsAndConditionsRequest request){
        if (!isDigitalCard()){
            moveTermsAndConditions(true, false);
            showActionBar();
            if (termsAndConditionsFragment != null){
                termsAndConditionsFragment.configureActionBar();
            }
            fadeAnimator.animateView(true, getSharedActionBar(), ANIMATION_DURATION);
        }
    }

    /**
     * Slides the terms container back to the display height. Only certificate pages react.
     */
    @Subscribe
    public void onDismissTermsAndConditionsRequest(DismissTermsAndConditionsRequest request){
        if (!isDigitalCard()){
            moveTermsAndConditions(false, false);
            fadeAnimator.animateView(false, getSharedActionBar(), ANIMATION_DURATION);
            getSharedActionBar().hide();
            // After hiding the shared action bar, its alpha is restored to 1 almost at once, using
            // instantTransition.
            fadeAnimator.animateView(true, getSharedActionBar(), instantTransition);
        }
    }

    /**
     * Each bottom container id exists only in its own layout, so this check must match the one in
     * onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isDigitalCard()){
            animationFadeIn(view.findViewById(R.id.adsnac_carousel_mvc_bottom_container));
        }
        else{
            animationFadeIn(view.findViewById(R.id.adsnac_carousel_rewards_bottom_container));
        }
    }

    private void animationFadeIn(View view) {
        fadeAnimator.animateView(true, view, ANIMATION_DURATION);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isDigitalCard()){
            return displayMVC(inflater, container);
        }
        else {
            return displayRewards(inflater, container);
        }
    }

    /**
     * All view fields are looked up before any populate call, because later steps read them. For
     * example, enlargeTextIfCertificateBarcodeIsDisabled resizes pinCode and pinCodeLabel and pads
     * rewardsDisclaimer. populateCertificateNumber must follow the barcode setup, since both read
     * the same barcode flag. Terms setup runs last because it adds a child fragment into the
     * inflated container.
     */
    private ViewGroup displayRewards(LayoutInflater inflater, ViewGroup container) {
        viewGroup = (ViewGroup)inflater.inflate(R.layout.ads_fragment_rewards_page, container, false);
        certificateNumber = (ADSTextView)viewGroup.findViewById(R.id.adsnac_rewards_certificate_number);
        pinCode = (ADSTextView) viewGroup.findViewById(R.id.adsnac_rewards_pin_field);
        pinCodeLabel = (ADSTextView)viewGroup.findViewById(R.id.adsnac_rewards_pin_label);
        rewardsDisclaimer = (ADSTextView)viewGroup.findViewById(R.id.adsnac_rewards_disclaimer);
        rewardsCardHeader = (ADSTextView)viewGroup.findViewById(R.id.adsnac_rewards_heading);
        rewardsBarCode = (ImageView)viewGroup.findViewById(R.id.adsnac_rewards_barcode);
        rewardsInfoContainer = (LinearLayout)viewGroup.findViewById(R.id.adsnac_rewards_info_container);
        rewardsTermscontainer = (LinearLayout)viewGroup.findViewById(R.id.adsnac_mvc_exlusion_container);
        termsAndConditionsContainer = (FrameLayout)viewGroup.findViewById(R.id.adsnac_mvc_t_and_c_container);
        populateRewardsCardImage();
        configureRewardsInfoContainer();
        populateRewardsHeaderText();
        populateRewardsSubHeaderText();
        configureRewardsInfoIconColor();
        setupRewardsBarcode();
        populateCertificateNumber();
        setupRewardsPinCode();
        configureTermsAndConditions();
        return viewGroup;
    }

    /**
     * SRC_ATOP keeps the drawable's own alpha, so the rounded shape stays. Its colour becomes the
     * configured certificate overlay background.
     */
    private void configureRewardsInfoContainer() {
        Drawable rewardsLayoutBackground = getResources().getDrawable(R.drawable.rounded_corner_bg);
        rewardsLayoutBackground.setColorFilter(Utility.parseColor(plugin.getStyleConfiguration().getRewardCertificateOverlayBackground()), PorterDuff.Mode.SRC_ATOP);
        rewardsInfoContainer.setBackground(rewardsLayoutBackground);
    }

    /**
     * The info icon uses the same colour as the terms text.
     */
    private void configureRewardsInfoIconColor() {
        ImageView infoIcon = (ImageView)viewGroup.findViewById(R.id.adsnac_mvc_infobutton);
        infoIcon.setColorFilter(Utility.parseColor(plugin.getStyleConfiguration().getCertificatePresentmentTermsAndConditionsFontColor()));
    }

    /**
     * Certificate pages use the image from the content configuration, not the item's
     * CARD_IMAGE_URL.
     */
    private void populateRewardsCardImage(){
        ImageView card = (ImageView)viewGroup.findViewById(R.id.adsnac_carousel_rewards_image);
        imageLoader.loadImage(plugin.getContentConfiguration().getRewardCertificateImage(), card);
    }

    /**
     * Header text comes from Utility, built from the configured denomination symbol, the stored
     * reward amount and the configured title.
     */
    private void populateRewardsHeaderText() {
        rewardsCardHeader.setText(Utility.certificateMessageBasedOnDenominationSymbol(plugin.getContentConfiguration().getCertificatePresentmentDenominationSymbol(), getArguments().getInt(REWARD_AMOUNT), plugin.getContentConfiguration().getCertificatePresentmentTitleText()));
    }

    /**
     * "Expires" is passed as a literal label, with the issue and expiry dates stored by
     * newInstance.
     */
    private void populateRewardsSubHeaderText() {
        ADSTextView subHeaderText = (ADSTextView) viewGroup.findViewById(R.id.adsnac_rewards_subheading);
        subHeaderText.setText(Utility.certificateValidityMessage((Date) getArguments().get(REWARD_ISSUE_DATE),"Expires", (Date) getArguments().get(REWARD_EXPIRE_DATE)));
    }

    /**
     * When the pin flag is off, both field and label become GONE, so they take no layout space.
     */
    private void setupRewardsPinCode() {
        if (plugin.getFunctionalConfiguration().isNativeEnableRewrdsCertPrestPin()){
            populatePinCode();
        }
        else {
            pinCode.setVisibility(View.GONE);
            pinCodeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * When the flag is on, the certificate number in ACCOUNT_NUMBER is encoded with the configured
     * certificate barcode type.
     */
    private void setupRewardsBarcode(){
        if (plugin.getFunctionalConfiguration().isNativeShowCertificateBarcode()){
            populateBarcodeImage(R.id.adsnac_rewards_barcode, plugin.getFunctionalConfiguration().getNativeCertificateBarcodeType());
        }
        else {
            rewardsBarCode.setVisibility(View.GONE);
        }
    }

    /**
     * Builds label, space and number; for example, label "Certificate" with number "123" gives
     * "Certificate 123". The call below may overwrite this text, so it must come after setText.
     */
    private void populateCertificateNumber(){
        String certificateNumberText = plugin.getContentConfiguration().getRewardsNumberLabel();
        certificateNumber.setText(certificateNumberText + " " + getArguments().getString(ACCOUNT_NUMBER));
        certificateNumber.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getCarouselBottomTextColor()));
        enlargeTextIfCertificateBarcodeIsDisabled();
    }

    /**
     * Applies only when the certificate barcode is hidden. The label moves to its own view, shown
     * only if the label is non-empty. The number view then holds the bare number. Sizes come from
     * dimension resources, which are already in pixels, hence COMPLEX_UNIT_PX. Padding values are
     * raw pixels.
     */
    private void enlargeTextIfCertificateBarcodeIsDisabled() {
        if (!plugin.getFunctionalConfiguration().isNativeShowCertificateBarcode()	){
            if (!Utility.isNullOrEmpty(plugin.getContentConfiguration().getRewardsNumberLabel())){
                viewGroup.findViewById(R.id.adsnac_rewards_certificate_number_label).setVisibility(View.VISIBLE);
            }
            certificateNumber.setText(getArguments().getString(ACCOUNT_NUMBER));
            certificateNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_mediumlarge_size));
            certificateNumber.setPadding(0, 0, 0, 15);
            pinCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_headline_size_18));
            pinCodeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_headline_size_18));
            rewardsDisclaimer.setPadding(5, 15, 5, 0);
        }
    }

    /**
     * setBarcodeVisibility only ever sets VISIBLE, so when its flag is off the barcode keeps the
     * visibility set in the layout. Full name and account number are resized by the same barcode
     * flags.
     */
    private ViewGroup displayMVC(LayoutInflater inflater,ViewGroup container) {
        viewGroup = (ViewGroup)inflater.inflate(R.layout.ads_fragment_mvc_page, container, false);
        loadDigitalCardImage(R.id.adsnac_carousel_card_image);
        populateFullName();
        populateAccountNumber(R.id.adsnac_mvc_account_number);
        populateBarcodeImage(R.id.adsnac_mvc_barcode, plugin.getFunctionalConfiguration().getNativeBarcodeType());
        setBarcodeVisibility((ImageView) viewGroup.findViewById(R.id.adsnac_mvc_barcode));
        populateCardMessage();
        configureSpinner();
        return viewGroup;
    }

    /**
     * Digital card pages take the image URL from the item, unlike certificate pages.
     */
    private void loadDigitalCardImage(int imageView) {
        ImageView card = (ImageView)viewGroup.findViewById(imageView);
        imageLoader.loadImage(getArguments().getString(CARD_IMAGE_URL), card);
    }


    /**
     * Tapping the spinner image shows an OK alert with the configured spinner popup text.
     */
    private void configureSpinner() {
        ImageView spinner = (ImageView) viewGroup.findViewById(R.id.adsnac_mvc_spinner);
        gliderLoader.loadCachedImage(getContext(), getArguments().getString(SPINNER_URL), spinner, true);
        spinner.setClickable(true);
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.alertOK(getActivity(), plugin.getContentConfiguration().getSpinnerPopupText(), false);
            }
        });
    }

    /**
     * A digital card shows the plugin's ready-made MVC bitmap, and barcodeType is then not used. A
     * certificate encodes ACCOUNT_NUMBER with the BarcodeType parsed from the configured string.
     */
    private void populateBarcodeImage(int resId, String barcodeType) {
        ImageView barcodeView = (ImageView) viewGroup.findViewById(resId);

        if (isDigitalCard()){
            barcodeView.setImageBitmap(plugin.getMvcBarcode());
        }
        else {
            BarcodeType type = BarcodeType.getType(barcodeType);
            String barcodeString = getArguments().getString(ACCOUNT_NUMBER);
            barCodeManager.loadBitmap(type, barcodeString, barcodeView);
        }
    }

    /**
     * A null or empty message leaves the label as the layout defines it.
     */
    private void populateCardMessage() {
        String cardMessage = getArguments().getString(DIGITAL_CARD_MESSAGE);
        if(!Utility.isNullOrEmpty(cardMessage)){
            TextView cardMessageView = (TextView) viewGroup.findViewById(R.id.adsnac_mvc_digital_card_message_label);
            cardMessageView.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getCarouselBottomTextColor()));
            cardMessageView.setText(cardMessage);
            cardMessageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The leading space separates the pin from the text before it.
     */
    private void populatePinCode() {
        pinCode.setText(" " + getArguments().getString(PIN_CODE));
    }

    /**
     * The number is formatted by Utility.formatCardNumber. It is then shown or enlarged according
     * to the online and offline flags.
     */
    private void populateAccountNumber(int resId) {
        TextView accountNumberView = (TextView) viewGroup.findViewById(resId);
        accountNumberView.setText(Utility.formatCardNumber(getArguments().getString(ACCOUNT_NUMBER)));
        accountNumberView.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getCarouselBottomTextColor()));
        setAccountNumberVisibility(accountNumberView);
        enlargeTextIfBarcodeDisabled(accountNumberView);
    }

    /**
     * plugin.isOffline() picks which flag applies. This method only ever sets VISIBLE, so a false
     * flag leaves the layout's visibility.
     */
    private void setAccountNumberVisibility(TextView accountNumberView) {
        if (plugin.isOffline()){
            if (plugin.getFunctionalConfiguration().isNativeEnableAcctNumOffline()){
                accountNumberView.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (plugin.getFunctionalConfiguration().isNativeEnableAcctNumOnline()){
                accountNumberView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same online and offline choice as for the account number, applied with the barcode flags.
     */
    private void setBarcodeVisibility(ImageView barcode) {
        if (plugin.isOffline()){
            if (plugin.getFunctionalConfiguration().isEnableBarcodeOffline()){
                barcode.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (plugin.getFunctionalConfiguration().isEnableBarcodeOnline()){
                barcode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the same flag choice as setBarcodeVisibility. For example, offline with
     * isEnableBarcodeOffline false, the barcode is not made visible and this text grows to the
     * medium-large size.
     */
    private void enlargeTextIfBarcodeDisabled(TextView accountNumberView) {
        boolean barcodeEnabled = plugin.isOffline() ? plugin.getFunctionalConfiguration().isEnableBarcodeOffline() : plugin.getFunctionalConfiguration().isEnableBarcodeOnline();
        if (!barcodeEnabled){
            accountNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_mediumlarge_size));
        }
    }

    private void populateFullName() {
        TextView fullUserName = (TextView) viewGroup.findViewById(R.id.adsnac_mvc_full_user_name);
        fullUserName.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getCarouselBottomTextColor()));
        fullUserName.setText(getArguments().getString(USER_FULL_NAME));
        enlargeTextIfBarcodeDisabled(fullUserName);
    }


    /**
     * Tapping the exclusions row posts ShowTermsAndConditionsRequest and records an analytics
     * state. This fragment's own subscriber then performs the slide. The child fragment is
     * committed, and the container is brought in front of its siblings and made INVISIBLE. The
     * container is then parked at the display height in 1 ms, so the first animated show starts
     * from below the screen.
     */
    private void configureTermsAndConditions() {

        rewardsTermscontainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new ShowTermsAndConditionsRequest());
                mAnalytics.trackState("NAC:Secure:Rewards:TermsAndConditions");
            }
        });

        termsAndConditionsFragment = RewardsTermsFragment.newInstance(plugin.getContentConfiguration().getRewardsTermsUrl(), "Rewards Terms");
        getChildFragmentManager().beginTransaction().add(R.id.adsnac_mvc_t_and_c_container, termsAndConditionsFragment).commit();
        termsAndConditionsContainer.bringToFront();
        termsAndConditionsContainer.setVisibility(View.INVISIBLE);
        moveTermsAndConditions(false, true);
    }

    /**
     * Target y is 0 when moving up, otherwise the display height in pixels. On a 1920 px tall
     * display, down means y=1920. The animated path sets VISIBLE first, and the container stays
     * visible after sliding down. In this file the instant path is used only for the initial
     * parking and leaves visibility unchanged. getActivity() must be non-null, so the fragment
     * must be attached.
     */
    public void moveTermsAndConditions(boolean moveUp, boolean moveInstantly){
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        if (moveUp){
            height = 0;
        }
        if (!moveInstantly){
            termsAndConditionsContainer.setVisibility(View.VISIBLE);
            termsAndConditionsAnimator.animateView(height, termsAndConditionsContainer, ANIMATION_DURATION);
        }
        else {
            termsAndConditionsAnimator.animateView(height, termsAndConditionsContainer, instantTransition);
        }
    }

}
