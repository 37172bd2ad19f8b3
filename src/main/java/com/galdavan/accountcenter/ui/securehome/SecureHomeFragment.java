/*
 * Drives the account summary screen: it inflates its layout, fills the credit, last-transaction
 * and rewards fields from the plugin's user account, and coordinates with the container fragment's
 * digital card, profile view and buttons. A Rebound spring moves the scroll view between up (end
 * value 0, card hidden) and down (end value 1, card shown). While the spring moves its listener
 * disables buttons, and when it rests the listener posts a brightness request and sets button
 * visibility. onResume runs a fixed refresh: inject the plugin, post transaction and rewards
 * requests on the Otto bus, apply configuration, attach listeners, lay out content, then choose
 * whether to animate. Otto subscriber methods update the fields as responses arrive. The offline
 * flag, the rewards response and the small-device animation are static, so every instance shares
 * them.
 */
package com.galdavan.accountcenter.ui.securehome;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.account.transactions.TransactionsRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.request.usagetracking.DigitalCardAccessRequest;
import com.galdavan.accountcenter.network.model.response.account.transactions.TransactionsResponse;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.rewards.GetRewardsCertificateResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate.Response;
import com.galdavan.accountcenter.network.model.response.usagetracking.DigitalCardAccessResponse;
import com.galdavan.accountcenter.network.services.UsageTrackingService;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.animation.SmallDeviceAnimation;
import com.galdavan.accountcenter.ui.digitalcard.EnrollmentBenefits;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSListButtonView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.SignoutADSButtonView;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView;
import com.galdavan.accountcenter.utility.ActionsPaymentsUtility;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.SmallDeviceAnimationUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Provider;

@AnalyticsPage("NAC:Secure:AccountSummary")
public class SecureHomeFragment extends SecureHomeBase {

    private final String TAG = SecureHomeFragment.class.getSimpleName();
    /**
     * Static, so the flag set through setOffline is shared by every instance and outlives any
     * single fragment; it starts as false.
     */
    private static Boolean offline = false;
    /**
     * Created once by calculateScreenResolutionAdjustments or set through setSda, then reused by
     * later instances; the Done button runs its expand animation only when this is non-null.
     */
    private static SmallDeviceAnimation sda = null;
    private RelativeLayout rlContainer;
    private SecureHomeScrollView scrollView;
    private TextView labelLastTransaction;
    private TextView valueLastTransaction;
    private ProgressBar progressLastTransaction;
    private ADSListButtonView rewardsList;
    private ADSListButtonView makePayment;
    private ADSListButtonView transactionHistory;
    private ADSListButtonView creditSummary;
    private ADSTextViewLink labelAvailableCredit;
    private ADSTextViewLink valueAvailableCredit;
    private ADSTextViewLink labelPoints;
    /**
     * Whether the card should be shown: read from the arguments in onCreate, set true by the pay
     * button and false by Done, and checked on each resume.
     */
    Boolean showDigitalCard;
    /**
     * One-shot copy of the same argument: onCreateView uses it to choose the initial slide
     * direction and then clears it.
     */
    private Boolean startWithDigitalCard = false;
    private ADSTextViewLink valuePoints;
    private NumberFormat currencyFormat;
    private DecimalFormat decimalformatter;
    private RelativeLayout pointsContainer;
    /**
     * Lets other classes seed or replace the static cache that getRewardsCertificateList and
     * goToRewardsList read.
     */
    public static void setRewardsResponseData(Response response) {
        SecureHomeFragment.rewardsResponseData = response;
    }
    public static Response getRewardsResponseData() {
        return rewardsResponseData;
    }
    /**
     * Static cache of the last rewards certificate response, shared by all instances; newInstance
     * clears it and onGetRewardsCertificateSuccess refills it.
     */
    private static Response rewardsResponseData = null;
    /**
     * Set from the user's account flags in setContent; when true, showing the card also shows the
     * snackbar and the ID view.
     */
    private boolean showFraudAlert = false;
    @Inject protected GetRewardsCertificateRequest rewardsRequest;
    @Inject protected Provider<UsageTrackingService> usageTrackingService;
    @Inject protected DigitalCardProperties digitalCardProperties;
    private RelativeLayout lastTransactionContainer;
    private SignoutADSButtonView signOut;
    private ADSButtonStickyView payCTA;
    ADSButtonStickyView cardDone;
    protected SimpleSpringListener secureHomeSimpleSpringListener;
    /**
     * Read from the arguments; when true, the next onResume animates the card and profile in, and
     * onResume then clears it so later resumes skip the animation.
     */
    private boolean animateCardSlide;

    @Inject protected ActionsPaymentsUtility actionsPaymentsUtility;

    /**
     * Shared by the available-credit label, the available-credit value and the credit summary list
     * button, so all three route to the same screen.
     */
    private View.OnClickListener creditSummaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mAnalytics.trackAction("nac.LeftNav", "Credit Summary");
            bus.post(new RouteChangeRequest(WorkflowRegistry.CREDIT_SUMMARY, TransitionType.SLIDE_HORIZONTAL));
        }
    };
    /**
     * Navigates to the rewards list first, then records analytics and schedules a card check.
     */
    private View.OnClickListener rewardsListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            goToRewardsList();
            // The points container and the rewards list button share this listener, so the view
            // that was tapped decides which analytics labels are sent.
            if (v.equals(pointsContainer)) {
                mAnalytics.trackAction("nac.LeftNav", "Home : View Rewards");
                mAnalytics.trackAction("nac.Button", "Home : View Rewards");
            } else {
                mAnalytics.trackAction("nac.LeftNav", "View Rewards");
                mAnalytics.trackAction("nac.Button", "View Rewards");
                mAnalytics.trackAction("nac.LeftNav", "View Your Rewards!");
            }
            final Handler handler = new Handler();
            // After 400 ms, a card still showing its back is flipped to the front; passing null
            // means no callback runs with the flip.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (plugin.getFragmentController().getContainerFragment().getDigitalCard().isShowingBack()) {
                        plugin.getFragmentController().getContainerFragment().getDigitalCard().flip(null);
                    }
                }
            }, 400);
        }
    };
    /**
     * Used when onResume animates the card and profile: the scroll view is hidden beforehand, and
     * it only slides in from the bottom and becomes visible when that animation ends.
     */
    private Animation.AnimationListener digitalCardAndProfileAnimationListener = new Animation.AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationEnd(Animation animation) {
            Animation animt = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
            scrollView.startAnimation(animt);
            scrollView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Clearing the static rewards cache makes the new fragment fetch rewards again instead of
     * reusing an earlier instance's data; the null check has no effect on the result.
     */
    public static SecureHomeFragment newInstance(Boolean showDigitalCard, boolean animateCardSlide) {
        if (rewardsResponseData != null) {
            rewardsResponseData = null;
        }

        SecureHomeFragment fragment = new SecureHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showDigitalCard", showDigitalCard);
        bundle.putBoolean("animateCardSlide", animateCardSlide);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showDigitalCard and startWithDigitalCard both come from the same key; without arguments,
        // both keep their defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showDigitalCard = bundle.getBoolean("showDigitalCard");
            startWithDigitalCard = bundle.getBoolean("showDigitalCard");
            this.animateCardSlide = bundle.getBoolean("animateCardSlide");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.ads_fragment_securehome, container, false);
        rlContainer = (RelativeLayout)view.findViewById(R.id.adsnac_securehome_rl_container);

        scrollView = (SecureHomeScrollView)view.findViewById(R.id.adsnac_securehome_scrollview);

        payCTA = (ADSButtonStickyView)view.findViewById(R.id.adsnac_securehome_bt_pay);
        signOut = (SignoutADSButtonView)view.findViewById(R.id.adsnac_securehome_bt_signout);
        labelAvailableCredit = (ADSTextViewLink)view.findViewById(R.id.adsnac_securehome_tv_availablecredit_label);
        valueAvailableCredit = (ADSTextViewLink)view.findViewById(R.id.adsnac_securehome_tv_availablecredit_value);
        labelLastTransaction = (TextView)view.findViewById(R.id.adsnac_securehome_tv_lasttransaction_label);
        valueLastTransaction = (TextView)view.findViewById(R.id.adsnac_securehome_tv_lasttransaction_value);
        progressLastTransaction = (ProgressBar)view.findViewById(R.id.adsnac_securehome_pb_lasttransaction_spinner);
        labelPoints = (ADSTextViewLink)view.findViewById(R.id.adsnac_securehome_tv_points_label);
        valuePoints = (ADSTextViewLink)view.findViewById(R.id.adsnac_securehome_tv_points_value);
        rewardsList = (ADSListButtonView)view.findViewById(R.id.adsnac_securehome_lb_viewrewards);
        makePayment = (ADSListButtonView)view.findViewById(R.id.adsnac_securehome_lb_makepayment);
        transactionHistory = (ADSListButtonView)view.findViewById(R.id.adsnac_securehome_lb_transactionhistory);
        creditSummary = (ADSListButtonView)view.findViewById(R.id.adsnac_securehome_lb_creditsummary);
        pointsContainer = (RelativeLayout)view.findViewById(R.id.adsnac_securehome_points);
        lastTransactionContainer = (RelativeLayout)view.findViewById(R.id.adsnac_securehome_lasttransaction);
        lastTransactionContainer.setVisibility(View.VISIBLE);

        // Fills the shared Constants.metrics with the display size;
        // calculateScreenResolutionAdjustments later passes that object to SmallDeviceAnimation.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(Constants.metrics);

        // The Done button belongs to the container fragment, not to this layout, and stays hidden
        // until the card is shown.
        cardDone = plugin.getFragmentController().getContainerFragment().getCardDone();
        if (cardDone != null) {
            cardDone.hide();
        }

        // View Rewards starts hidden and disabled; it becomes usable again only through the spring
        // listener, the flip callback or a rewards response.
        if (plugin.getFragmentController().getContainerFragment().getViewRewardsButton() != null) {
            plugin.getFragmentController().getContainerFragment().getViewRewardsButton().hide();
            plugin.getFragmentController().getContainerFragment().getViewRewardsButton().setEnabled(false);
        }

        currencyFormat = Utility.getCurrencyInstance();
        // With this pattern, 1234.5 formats as $1,234.50 and -20 as -$20.00; it is used for
        // available credit, while the last transaction uses the utility's currency format.
        decimalformatter = new DecimalFormat("$#,##0.00;-$#,##0.00");

        // The slide calls below call setEndValue on scrollViewSpring without a null check, so the
        // spring must exist once initializeSpringSystem returns.
        secureHomeSimpleSpringListener = new SecureHomeSimpleSpringListener();
        initializeSpringSystem(secureHomeSimpleSpringListener);

        // Starting with the card drives the spring to 1 (down); otherwise it goes to 0 (up).
        if (startWithDigitalCard) {
            slideScrollViewDown();
            startWithDigitalCard = false;
        } else {
            slideScrollViewUp();
        }

        // The card is shown only when both the stored orientation, which defaults to true, and the
        // argument ask for it.
        if (getDigitalCardOrientation() && showDigitalCard) {
            showDigitalCard();
        }

        checkCardOrientation();

        return view;
    }

    @Override
    protected void refreshStickyButton() {
        // Keeps the pay button drawn above the scrolled content.
        payCTA.bringToFront();
        // The button stays put until the scroll passes the top margin, then moves down by the
        // excess so it appears pinned. With a margin of 200, scrollY 350 translates it by 150, and
        // scrollY 120 leaves it at 0.
        if (scrollView.getScrollY() >= Constants.OLD_SECURE_HOME_TOPMARGIN) {
            payCTA.setTranslationY(scrollView.getScrollY()
                + (-Constants.OLD_SECURE_HOME_TOPMARGIN));
        } else {
            payCTA.setTranslationY(0);
        }
    }

    /**
     * Same placement rule as refreshStickyButton, but deferred to the scroll view's message queue;
     * setClickListeners calls it at the end of each resume.
     */
    private void refreshStickyButtonRunnable() {
        payCTA.bringToFront();
        Log.i("SecureHomeFragment", "GetScrollY: " + scrollView.getScrollY());
        // Reposition once the scroll view has laid out
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView.getScrollY() >= Constants.OLD_SECURE_HOME_TOPMARGIN) {
                    payCTA.setTranslationY(scrollView.getScrollY() - Constants.OLD_SECURE_HOME_TOPMARGIN);
                } else {
                    payCTA.setTranslationY(0);
                }
            }
        });
    }

    /**
     * Reacts to the scroll view spring: while it moves, buttons that could start another
     * transition are disabled, and they are enabled again when it comes to rest.
     */
    private class SecureHomeSimpleSpringListener extends SimpleSpringListener {
        private boolean isDrawerAtTop(Spring spring) {
            // The end values used are 0 (up) and 1 (down), so a value below 0.5 means the spring
            // was heading to the up position.
            return spring.getEndValue() < 0.5;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            payCTA.setEnabled(false);
            cardDone.setEnabled(false);
            makePayment.setEnabled(false);
            plugin.getFragmentController().getContainerFragment().getViewRewardsButton().setEnabled(false);
            handleScrollOnSpringUpdate(scrollView, spring);
        }

        @Override
        public void onSpringAtRest(Spring spring) {
            payCTA.setEnabled(true);
            cardDone.setEnabled(true);
            makePayment.setEnabled(true);
            handleScrollViewOnSprintAtRest();
            // At the top the card is hidden, so a brightness request with false is posted and Done
            // and View Rewards are hidden. At the bottom, View Rewards is only re-enabled here;
            // flipCardCallable is what shows it.
            if (isDrawerAtTop(spring)) {
                bus.post(new SetBrightnessRequest(false));
                cardDone.hide();
                plugin.getFragmentController().getContainerFragment().getViewRewardsButton().hide();
                plugin.getFragmentController().getContainerFragment().getViewRewardsButton().setEnabled(false);
            } else {
                // getRewardsCertificateList may post a rewards request as a side effect when no
                // list is cached yet.
                if (plugin.getFragmentController().getContainerFragment().canShowRewardsButton(isOffline(), getRewardsCertificateList())) {
                    plugin.getFragmentController().getContainerFragment().getViewRewardsButton().setEnabled(true);
                }
            }
        }
    }

    /**
     * The snackbar is shown for offline mode or a fraud alert, and hidden otherwise.
     */
    protected void setSnackbarState() {
        if (isOffline() || showFraudAlert) {
            showSnackBar();
        } else {
            hideSnackBar();
        }
    }

    @Override
    protected void setConfiguration() {
        super.setConfiguration();
        // Injection runs here, after the superclass configuration, so digitalCardProperties is set
        // before it is used at the end of this method.
        Injector.inject(this);

        // Pay button visibility follows the card config, and its label depends on enrollment.
        if (!plugin.isCardEnabledInConfig()) {
            payCTA.gone();
        } else {
            payCTA.show(); }
        if (plugin.hasEnrolled()) {
            payCTA.setLabel(plugin.getContentConfiguration().getSecureHomePayWithCardButtonText().toUpperCase()); }
        else {
            payCTA.setLabel(plugin.getContentConfiguration().getEnrollTitle().toUpperCase()); }
        labelAvailableCredit.setText(plugin.getContentConfiguration().getSecureHomeAvailableCreditFieldLabelText());
        labelLastTransaction.setText(plugin.getContentConfiguration().getSecureHomeLastTransactionFieldLabelText().toUpperCase());
        valueLastTransaction.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
        labelPoints.setText(plugin.getContentConfiguration().getSecureHomeRewardsFieldLabelText().toUpperCase());
        labelPoints.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
        valuePoints.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
        creditSummary.setLast();
        signOut.setLabel(plugin.getContentConfiguration().getGlobalSecureSignOutButtonText().toUpperCase());
        Utility.brandGlowEffect(getActivity(), getResources().getColor(android.R.color.transparent));

        rlContainer.setPadding(0, Constants.OLD_SECURE_HOME_TOPMARGIN, 0, 0);

        // Offline, Done gets the sign-out label, which matches its click handler: when offline,
        // that handler logs out.
        if (isOffline()) {
            plugin.getFragmentController().getContainerFragment().getOfflineView().show();
            cardDone.setLabel(plugin.getContentConfiguration().getGlobalSecureSignOutButtonText().toUpperCase());
            plugin.getFragmentController().getContainerFragment().getOfflineView().setConfiguration();
        } else {
            plugin.getFragmentController().getContainerFragment().getOfflineView().hide();
            cardDone.setLabel(plugin.getContentConfiguration().getDigitalCardDisplayButtonText().toUpperCase());
        }

        // The card-redirect label replaces the online label and never applies offline.
        if (isCardRedirectEnabled() && !isOffline()) {
            cardDone.setLabel(plugin.getContentConfiguration().getDigitalCardLandingButtonText().toUpperCase());
        }

        plugin.getFragmentController().getContainerFragment().setDigitalCardImages();

        if (plugin.isCardEnabledInConfig()) {
            plugin.getFragmentController().getContainerFragment().getDigitalCard().setOffline(isOffline());
            plugin.getFragmentController().getContainerFragment().getDigitalCard().setConfiguration();
        }

        // The spinner image is set even when the card is disabled in config.
        plugin.getFragmentController().getContainerFragment().getDigitalCard().setSpinner(digitalCardProperties.getCardSpinnerImageUrl());

    }

    /**
     * Acts only once the spring exists and targets 0 (scroll view up, card hidden); a card left on
     * its back is then flipped to the front.
     */
    private void checkCardOrientation() {
        if (scrollViewSpring != null) {
            if (scrollViewSpring.getEndValue() == 0) {
                if (plugin.getFragmentController().getContainerFragment().getDigitalCard().isShowingBack()) {
                    flipCard();
                }
            }
        }
    }

    /**
     * Reads the stored card orientation; returns true when no value has been stored.
     */
    private boolean getDigitalCardOrientation() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("CARD_SHOWING", true);
    }

    /**
     * Handed to the card's flip by showDigitalCard: scrolls the content back to the top, shows
     * Done, and shows and enables View Rewards when the container allows it.
     */
    Callable flipCardCallable =
        new Callable()
        {
            @Override
            public Object call()
            {
                scrollView.scrollTo(0, 0);
                cardDone.show();
                if (plugin.getFragmentController().getContainerFragment().canShowRewardsButton(isOffline(), getRewardsCertificateList())) {
                    plugin.getFragmentController().getContainerFragment().getViewRewardsButton().show();
                    plugin.getFragmentController().getContainerFragment().getViewRewardsButton().setEnabled(true);
                }
                return null;
            }
        };

    private void flipCard() {
        flipCard(null);
    }

    /**
     * The access check runs after the flip is requested. While the plugin flag is unset, each flip
     * that leaves the back showing posts the access request; digitalCardAccessResponse sets the
     * flag, so later flips post nothing. The result of usageTrackingService.get() is discarded.
     */
    private void flipCard(Callable flipAnimationEndCallable) {
        plugin.getFragmentController().getContainerFragment().getDigitalCard().flip(flipAnimationEndCallable);
        if (plugin.getFragmentController().getContainerFragment().getDigitalCard().isShowingBack() && !plugin.hasCalledUsageTrackingService()) {
            usageTrackingService.get();
            bus.post(requestFactory.create(DigitalCardAccessRequest.class));
        }
    }

    private void slideScrollViewUp() {
        scrollViewSpring.setEndValue(0);
    }

    private void slideScrollViewDown() {
        scrollViewSpring.setEndValue(1);
    }


    /**
     * onResume injects the plugin through this hook rather than calling Injector directly.
     */
    interface InjectionInterceptor {
        void inject();
    }

    InjectionInterceptor pluginInjector = new InjectionInterceptor(){
        @Override
        public void inject() {
            Injector.inject(plugin);
        }
    };

    /**
     * Hides the profile, card buttons and card container only when a profile view exists; onResume
     * shows the card buttons again.
     */
    public void onPause() {
        super.onPause();
        if (plugin.getFragmentController().getContainerFragment().getProfileView() != null) {
            plugin.getFragmentController().getContainerFragment().hideProfile();
            plugin.getFragmentController().getContainerFragment().hideCardButtons();
            plugin.getFragmentController().getContainerFragment().hideCardContainer();
        }
    }

    /**
     * updateData runs before setConfiguration, which injects this fragment, so on a resume where
     * rewardsRequest is still null, the rewards request is skipped by its null check.
     * setClickListeners and setContent run after the views are configured, and the animation
     * choice comes last.
     */
    public void onResume() {
        super.onResume();
        checkCardOrientation();
        plugin.getFragmentController().unblockScreen();
        plugin.getFragmentController().getContainerFragment().showCardButtons();
        pluginInjector.inject();
        updateData();
        setConfiguration();
        setClickListeners();
        hideActionBar();
        setRightListener(null);

        ActionBarView actionBarView = getSharedActionBar();
        // A dismissible action bar gets a dismissal listener on the left; otherwise the left
        // listener is cleared.
        if (actionBarView.canDismiss()) {
            actionBarView.setUpLeftListenerForDismissal(getActivity(), false);
        } else {
            actionBarView.setLeftListener(null);
        }
        setActionBarTransparent(true);
        setContent();

        // With animation, the scroll view stays invisible until the listener slides it in; without
        // it, card and profile are placed directly and the card is shown if requested.
        if (animateCardSlide) {
            resetScrollParallax();
            scrollView.setVisibility(View.INVISIBLE);
            plugin.getFragmentController().getContainerFragment().animateDigitalCardAndProfile(
                    50, 130, showDigitalCard, digitalCardAndProfileAnimationListener);
        } else {
            plugin.getFragmentController().getContainerFragment().showDigitalCardAndProfileWithoutAnimating(130);
            if (showDigitalCard) {
                showDigitalCard();
            }
        }
        // Cleared so that only the first resume after creation animates.
        animateCardSlide = false;
    }

    @Subscribe
    public void onGetRewardsCertificateSuccess(GetRewardsCertificateResponse response) {
        // Cached statically so getRewardsCertificateList and goToRewardsList can read it.
        rewardsResponseData = response.getResponse();
        if (plugin.getFragmentController().getContainerFragment().canShowRewardsButton(isOffline(), rewardsResponseData.getMosaicRewards().getRewardsCertificateList())) {
            if (plugin.getFragmentController().getContainerFragment().getViewRewardsButton() != null) {
                plugin.getFragmentController().getContainerFragment().getViewRewardsButton().show();
                plugin.getFragmentController().getContainerFragment().getViewRewardsButton().setEnabled(true);
            }
        }
    }

    @Subscribe
    public void digitalCardAccessResponse(DigitalCardAccessResponse r) {
        // Marks the one-time access request as done; flipCard checks this flag before posting.
        plugin.setHasCalledUsageTrackingService(true);
    }

    private void payCTAActivated() {
        // Not enrolled with enrollment open goes to the benefits screen. Enrolled, with the card
        // enabled in config and for the user, shows the card. Card enabled in config otherwise
        // (user not allowed, or not enrolled with enrollment closed) shows an alert. With the card
        // disabled in config, only the first case can apply.
        if (!plugin.hasEnrolled() && plugin.isCardEnrollmentEnabled()) {
            mAnalytics.trackAction("nac.DigitalCard", "Enroll in Digital Card");
            showEnrollmentBenefits();
        } else if(plugin.isCardEnabledInConfig() && plugin.isCardEnabledForUser() && plugin.hasEnrolled()) {
            mAnalytics.trackAction("nac.DigitalCard", "Pay with Digital Card");
            mAnalytics.trackAction("nac.Button", "Pay with Digital Card");
            showDigitalCard();
            // Set after showing, so later resumes show the card again.
            showDigitalCard = true;
        } else if (plugin.isCardEnabledInConfig() && (!plugin.isCardEnabledForUser() || !plugin.hasEnrolled())) {
            Utility.alertOK(getActivity(), plugin.getContentConfiguration().getRegistrationAccountDerogatory(), false);
        }
    }

    private void showEnrollmentBenefits() {
        // Slides the scroll view down before swapping in the enrollment benefits fragment.
        slideScrollViewDown();
        plugin.getFragmentController().changeFragments(new EnrollmentBenefits(), TransitionType.SLIDE_VERTICAL);
    }

    @Override
    public void setOffline(Boolean set) {
        offline = set;
    }

    @Override
    public Boolean isOffline() {
        return offline;
    }

    private boolean isRewardsEnabled() {
        // A null config value counts as rewards disabled.
        return plugin.getFunctionalConfiguration().isRewardsEnabled() == null ? false : plugin.getFunctionalConfiguration().isRewardsEnabled();
    }

    private void setClickListeners() {
        payCTA.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payCTAActivated();
            }
        });

        makePayment.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionsPaymentsUtility.makeAPaymentAction(getActivity(), true);
            }
        });


        transactionHistory.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.LeftNav","Transaction History");
                bus.post(new RouteChangeRequest(WorkflowRegistry.TRANSACTION_HISTORY, TransitionType.SLIDE_HORIZONTAL));
            }
        });

        labelAvailableCredit.setOnClickListener(creditSummaryClickListener);
        valueAvailableCredit.setOnClickListener(creditSummaryClickListener);
        creditSummary.setOnClickListener(creditSummaryClickListener);

        // Offline, Done acts as sign-out: it hides the offline view, moves the card on small
        // devices, stops the session manager and posts a logout request. Online, it runs the
        // avatar expand animation when sda exists and hides the card.
        cardDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCardOrientation();
                mAnalytics.trackAction("nac.BottomNav", "Done With Card");

                if (isOffline()) {
                    plugin.getFragmentController().getContainerFragment().getOfflineView().hide();

                    if (new SmallDeviceAnimationUtility().isShowAnimationForSmallDevices()) {
                        plugin.getFragmentController().getContainerFragment().getDigitalCard().moveCard(80);
                    }

                    plugin.stopSessionManager();
                    mAnalytics.trackAction("nac.LogoutOffline");
                    bus.post(requestFactory.create(LogoutRequest.class));
                } else {
                    if (new SmallDeviceAnimationUtility().isShowAnimationForSmallDevices() && sda != null) {
                        sda.avatarExpandAnimation(getActivity());
                    }
                    hideDigitalCard();
                    showDigitalCard = false;
                }
            }
        });

        setScrollViewListener(scrollView);
        // On finger lift, pulling down past the scroll view's maximum overscroll minus 5 dp acts
        // like tapping the pay button, but only when the card page is enabled and the pay button
        // is visible. For example, with a 300 px limit and 5 dp equal to 10 px, scrollY -295
        // triggers and -280 does not.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.startScrollerTask();
                    int padding = Utility.dpToPx(5);
                    Log.i("SecureHomeFragment", "scrollY: " + getScrollY() + " distance: " + (scrollView.getMaxOverScrollDistance() - padding));
                    if (plugin.getFunctionalConfiguration().isNativeEnableCardPage()
                            && getScrollY() < 0
                            && Math.abs(getScrollY()) > (scrollView.getMaxOverScrollDistance() - padding)
                            && payCTA.getVisibility() == View.VISIBLE) {
                        payCTAActivated();
                    }
                }
                // Returning false lets the scroll view still handle the event itself.
                return false;
            }
        });

        scrollView.setOnScrollStoppedListener(
            new SecureHomeScrollStoppedListener(scrollView,
                    Constants.OLD_SECURE_HOME_TOPMARGIN));
        refreshStickyButtonRunnable();
    }

    /**
     * Reverse of showDigitalCard: stores the orientation as false, removes the snackbar gap,
     * slides up and flips the card without a callback.
     */
    private void hideDigitalCard() {
        Utility.saveDigitalCardOrientation(false, getContext());
        hideSnackBar();
        slideScrollViewUp();
        flipCard();

        plugin.getFragmentController().getContainerFragment().getShowIdView().hide();
    }

    /**
     * Returns the cached list, or null. When rewards are on, the app is online and nothing is
     * cached, it also posts the injected request, so each call made before a response arrives
     * posts one.
     */
    public List<RewardsCertificate> getRewardsCertificateList() {
        List<RewardsCertificate> rewardsCertificates = null;
        if (rewardsResponseData != null) {
            rewardsCertificates = rewardsResponseData.getMosaicRewards().getRewardsCertificateList();
        }
        if (isRewardsEnabled() && !offline && (rewardsCertificates == null)) {
            bus.post(rewardsRequest);
        }
        return rewardsCertificates;
    }

    /**
     * Clears the snackbar gap: the card container's top margin goes back to 0 and its translation
     * is reset.
     */
    private void hideSnackBar() {
        plugin.getFragmentController().getContainerFragment().hideSnackBar();
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) plugin.getFragmentController().getContainerFragment().getCardContainer().getLayoutParams();
        params.topMargin = 0;
        plugin.getFragmentController().getContainerFragment().getCardContainer().setLayoutParams(params);
        plugin.getFragmentController().getContainerFragment().getCardContainer().setTranslationY(0);
    }

    /**
     * Translation is reset first, so only the vertical-rhythm top margin pushes the card container
     * below the snackbar.
     */
    private void showSnackBar() {
        plugin.getFragmentController().getContainerFragment().getCardContainer().setTranslationY(0);
        plugin.getFragmentController().getContainerFragment().showSnackBar();
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) plugin.getFragmentController().getContainerFragment().getCardContainer().getLayoutParams();
        params.topMargin = (int) getResources().getDimension(R.dimen.adsnac_vertical_rhythm);
        plugin.getFragmentController().getContainerFragment().getCardContainer().setLayoutParams(params);
    }

    @Override
    public void showDigitalCard() {
        Utility.saveDigitalCardOrientation(true, getContext());
        // The slide is skipped while scrollViewSpring is null.
        if (scrollViewSpring != null) {
            slideScrollViewDown();
        }
        setSnackbarState();

        if (showFraudAlert == true) {
            plugin.getFragmentController().getContainerFragment().getShowIdView().show();
        } else {
            plugin.getFragmentController().getContainerFragment().getShowIdView().hide();
        }

        // The divider is visible only when a fraud alert and offline mode apply together; if
        // either is false, it is hidden.
        if (showFraudAlert == false || isOffline() == false) {
            plugin.getFragmentController().getContainerFragment().getOfflineView().setDividerVisibility(false);
        } else {
            plugin.getFragmentController().getContainerFragment().getOfflineView().setDividerVisibility(true);
        }

        // The callable scrolls to the top and shows the card buttons; the flip may also post the
        // one-time access request.
        flipCard(flipCardCallable);

        mAnalytics.trackState("NAC:Secure:ViewDigitalCard");
        mAnalytics.trackAction("nac.DigitalCardDisplayed", "NAC:DigitalCardDisplayed");
        // Does anything only on small devices, where it builds or reuses sda and shrinks the
        // avatar.
        calculateScreenResolutionAdjustments();
    }

    private void goToRewardsList() {
        Map<String, Serializable> routeAttributes = new HashMap<String, Serializable>();
        // The cached response is passed to the rewards route only when present; otherwise the
        // attribute map is empty.
        if (rewardsResponseData != null) {
            routeAttributes.put("rewardsResponseData", rewardsResponseData);
        }

        bus.post(new RouteChangeRequest(
                WorkflowRegistry.REWARDS_CERTIFICATE,
                TransitionType.SLIDE_HORIZONTAL,
                routeAttributes));
    }

    private void setContent() {
        Injector.inject(this);
        Log.d(TAG, "setContent called.");

        // The fraud flag is read only when the new-indicator feature is on and the user has
        // business rules; otherwise it keeps its previous value.
        if (plugin.getFunctionalConfiguration() != null ? plugin.getFunctionalConfiguration().getNativeNetNewIndicator() : false) {
            if (plugin.getUser() != null
                    && plugin.getUser().getAccount().getBusinessRules() != null) {
                showFraudAlert = plugin.getUser().getAccount().getBusinessRules().getUserFlags().getBoolean("showFraudAlertVisualCue");
            }
        }

        if (isOffline()) {
            showSnackBar();
        }

        // Translation is reset to 0 before the container's Y is recorded as its origin, so the
        // origin carries no leftover offset.
        plugin.getFragmentController().getContainerFragment().getCardContainer().setTranslationY(0);
        setCardContainerOrigY(plugin.getFragmentController().getContainerFragment().getCardContainer().getY());

        lastTransactionContainer.setVisibility(View.VISIBLE);

        // Shows the spinner first; updateTextFields replaces it once a value is available.
        valueLastTransaction.setVisibility(View.GONE);
        progressLastTransaction.setVisibility(View.VISIBLE);

        // Nothing below runs without a user whose account has a credit limit, so in that case the
        // spinner stays visible.
        if (plugin.getUser() != null && plugin.getUser().getAccount().getCreditLimit() != null) {
            if (plugin.getFunctionalConfiguration().getShowMvcDigitalCard()) {
                plugin.getFragmentController().getContainerFragment().getDigitalCard().setBarcode();
            }
            plugin.getFragmentController().getContainerFragment().getProfileView().toggleProfileContent(true);
            String availableCredit = decimalformatter.format(plugin.getUser().getAccount().getCreditLimit().getAvailableCredit());
            List<Transaction> transactions = plugin.getUser().getAccount().getTransactions();
            String lastTransaction = null;
            if (transactions != null && transactions.size() > 0) {
                // The first transaction in the list is treated as the latest.
                lastTransaction = currencyFormat.format(transactions.get(0).getAmount());
            }
            Integer points = 0;
            // Points appear only with business rules present, rewards enabled and the app online;
            // otherwise the points container, the list button and the profile points are hidden,
            // and 0 is passed on.
            boolean enableRewards = ((plugin.getUser() != null && plugin.getUser().getAccount().getBusinessRules() != null) ? isRewardsEnabled() : false);
            if (enableRewards && !isOffline()) {
                points = plugin.getUser().getAccount().getMosaicRewards() != null
                        ? plugin.getUser().getAccount().getMosaicRewards().getCurrentTotalPointsAvailable().intValue()
                        : 0;
                plugin.getFragmentController().getContainerFragment().getProfileView().showPoints();
                pointsContainer.setVisibility(View.VISIBLE);
                // With certificate presentment on, the points area and the list button become
                // links to the rewards list and take the link colour.
                if (plugin.getFunctionalConfiguration().isNativeEnableCertPresentment()) {
                    rewardsList.setVisibility(View.VISIBLE);
                    labelPoints.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getTextLink()));
                    valuePoints.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getTextLink()));
                    pointsContainer.setClickable(true);
                    pointsContainer.setOnClickListener(rewardsListClickListener);
                    rewardsList.setOnClickListener(rewardsListClickListener);
                } else {
                    rewardsList.setVisibility(View.GONE);
                }
            } else {
                pointsContainer.setVisibility(View.GONE);
                rewardsList.setVisibility(View.GONE);
                plugin.getFragmentController().getContainerFragment().getProfileView().hidePoints();
            }

            plugin.getFragmentController().getContainerFragment().loadAvatar();
            updateTextFields(availableCredit, lastTransaction, points);
        }
    }

    @Override
    public SmallDeviceAnimation getSda() {
        return SecureHomeFragment.sda;
    }

    public static void setSda(SmallDeviceAnimation sda) {
        SecureHomeFragment.sda = sda;
    }

    /**
     * Only on small devices: the animation object is built once from the Y positions of the
     * avatar, card, welcome text and points, plus the shared metrics. It is then reused
     * statically, so later position changes do not affect it.
     */
    private void calculateScreenResolutionAdjustments() {
        if (new SmallDeviceAnimationUtility().isShowAnimationForSmallDevices()) {
            if (sda == null) {
                sda = new SmallDeviceAnimation(plugin.getFragmentController().getContainerFragment().getProfileView().getAvatar().getY(),
                        plugin.getFragmentController().getContainerFragment().getDigitalCard().getY(),
                        plugin.getFragmentController().getContainerFragment().getProfileView().getWelcome().getY(),
                        plugin.getFragmentController().getContainerFragment().getProfileView().getPoints().getY(),
                        Constants.metrics);
            }
            sda.avatarShrinkAnimation(getActivity());
        }
    }

    @Override
    public void onAnimationEnded() {

    }

    /**
     * Posts requests whose responses arrive through the subscriber methods. Nothing is requested
     * offline, and the rewards request also needs rewards enabled and a non-null request object.
     */
    private void updateData() {
        if (!offline) {
            Log.d(TAG, "updateData calling transaction service...");
            TransactionsRequest transactionsRequest = this.requestFactory.create(TransactionsRequest.class);
            bus.post(transactionsRequest);
        }

        if (isRewardsEnabled() && !offline) {
            if (rewardsRequest != null) {
                Log.d(TAG, "updateData calling rewards service...");
                bus.post(rewardsRequest);
            }
        }
    }

    /**
     * A null last transaction hides its whole row. Points are formatted with the locale's
     * grouping, so 12345 shows as 12,345 in an English locale, and the same value goes to the
     * profile view.
     */
    private void updateTextFields(String availableCredit, String lastTransaction, Integer points) {
        valueAvailableCredit.setText(availableCredit);
        if (lastTransaction == null) {
            valueLastTransaction.setVisibility(View.INVISIBLE);
            progressLastTransaction.setVisibility(View.VISIBLE);
            lastTransactionContainer.setVisibility(View.GONE);
        } else {
            valueLastTransaction.setText(lastTransaction);
            valueLastTransaction.setVisibility(View.VISIBLE);
            progressLastTransaction.setVisibility(View.GONE);
            lastTransactionContainer.setVisibility(View.VISIBLE);
        }
        String flexiblePoints = NumberFormat.getNumberInstance(getResources().getConfiguration().locale).format(points);
        valuePoints.setText(flexiblePoints);
        plugin.getFragmentController().getContainerFragment().getProfileView().setPoints(points, plugin.getContentConfiguration().getSecureHomeRewardsFieldLabelText().toUpperCase());
    }

    @Subscribe
    public void onGetTransactionsSuccess(final TransactionsResponse response) {
        Log.d(TAG, "onGetTransactionsSuccess received event.");
        valueLastTransaction.setVisibility(View.GONE);
        progressLastTransaction.setVisibility(View.VISIBLE);
        List<Transaction> transactions = plugin.getUser().getAccount().getTransactions();
        if (transactions != null && transactions.size() > 0) {
            String lastTransaction = currencyFormat.format(transactions.get(0).getAmount());
            valueLastTransaction.setText(lastTransaction);
            valueLastTransaction.setVisibility(View.VISIBLE);
            progressLastTransaction.setVisibility(View.GONE);
            lastTransactionContainer.setVisibility(View.VISIBLE);
        } else {
            lastTransactionContainer.setVisibility(View.GONE);
        }
    }
}
