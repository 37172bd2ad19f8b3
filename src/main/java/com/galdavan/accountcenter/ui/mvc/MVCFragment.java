/*
 * Shows a swipeable carousel with an optional digital card page followed by reward certificate
 * pages, with radio-button dots marking the current page. onCreateView reads the arguments set by
 * newInstance and builds the item list in buildMVCItems. It gives that list to the adapter and
 * ViewPager, creates the dots and can jump to a requested certificate. Bus subscribers rebuild
 * items and dots when certificate data changes, place the dots after the card is measured, and
 * hide the done button and dots and lock swiping while terms are shown. onResume refreshes
 * certificates, fades in the done button, shows the offline banner and snackbar, tracks analytics
 * and posts a brightness request that onStop reverses. The done button and the action bar's left
 * button both go through handleDoneAndBack.
 */
package com.galdavan.accountcenter.ui.mvc;

import com.squareup.otto.Subscribe;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.design.R;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.bus.DismissTermsAndConditionsRequest;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.ShowTermsAndConditionsRequest;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.mediation.Mediation;
import com.galdavan.accountcenter.network.model.response.rewards.common.MVCItem;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.rewards.RewardsCertificateDataUpdatedEvent;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.rewards.CardContainerMeasurementRequest;
import com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.SnackbarAlertView;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MVCFragment extends ADSNACFragment {
    /**
     * Length in milliseconds of the done button's fade-in, which plays on every onResume.
     */
    public static final int DURATION_MS = 500;
    /**
     * Argument key; a non-empty value makes the carousel open on the item with that account
     * number, and it makes done go back instead of routing.
     */
    public static final String REWARDS_CERTIFICATE_NUMBER = "rewardsCertificateNumber";
    private static final String FROM_CONFIGURED_HOME = "FROM_CONFIGURED_HOME";
    private static final String DEFAULT_OFFLINE_MESSAGE_COPY = "Limited access to account information is available when offline.";
    /**
     * Snackbar display time in milliseconds, used when the configuration gives no
     * offlineMessageDisplayDelay.
     */
    private static final int DEFAULT_SNACKBAR_DURATION = 3000;

    @Inject
    protected MVCSlidePagerAdapter.Factory mvcSlidePagerAdapterFactory;
    @Inject
    protected Mediation mediation;
    @Inject
    protected RewardsCertificatesManager rewardsCertificatesManager;
    @Inject
    protected DigitalCardProperties digitalCardProperties;
    @Inject
    BaseConfigUrl baseConfigUrl;

    protected MVCSlidePagerAdapter mvcSlidePagerAdapter;
    protected MVCViewPager viewPager;
    protected RadioGroup dots;
    private SnackbarAlertView offlineView;
    private ADSButtonStickyView cardDone;
    private boolean fromConfiguredHome;
    private List<MVCItem> mvcItems;
    private String currentReward;
    private Snackbar snackBar;

    /**
     * Package-visible so snackbar creation can be swapped out.
     */
    SnackbarProvider snackbarProvider = new SnackbarProvider();
    
    public boolean isFromConfiguredHome() {
        return fromConfiguredHome;
    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // do nothing
        }

        @Override
        public void onPageSelected(int position) {
            // Fires on swipes and on setCurrentItem page changes, so analytics and the highlighted
            // dot follow the visible page.
            trackPageView(position);
            setCurrentDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // do nothing
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.galdavan.accountcenter.R.layout.ads_fragment_mvc, container, false);
        Bundle bundle = getArguments();
        // Without arguments, fromConfiguredHome stays false and currentReward stays null, so done
        // uses the routing command.
        if (bundle != null) {
            fromConfiguredHome = bundle.getBoolean(FROM_CONFIGURED_HOME);
            currentReward = bundle.getString(REWARDS_CERTIFICATE_NUMBER);
        }
        // Raised above its siblings so the dots draw over the pager.
        view.findViewById(com.galdavan.accountcenter.R.id.ads_carousel_dots_container).bringToFront();

        dots = (RadioGroup) view.findViewById(com.galdavan.accountcenter.R.id.carousel_dots);
        // The adapter gets the same list object that goToView searches, so the page indexes match
        // the list indexes.
        mvcItems = buildMVCItems();
        mvcSlidePagerAdapter = mvcSlidePagerAdapterFactory.createInstance(getChildFragmentManager());
        mvcSlidePagerAdapter.setMVCItems(mvcItems);
        viewPager = (MVCViewPager) view.findViewById(com.galdavan.accountcenter.R.id.ads_mvc_pager);
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setAdapter(mvcSlidePagerAdapter);
        offlineView = (SnackbarAlertView) view.findViewById(com.galdavan.accountcenter.R.id.adsnac_mvc_warning_offline);
        getSharedActionBar().hide();
        // Needs the adapter already set on the pager, because it reads the adapter's count and the
        // pager's current item.
        createDots();

        ADSTextView programName = (ADSTextView) view.findViewById(com.galdavan.accountcenter.R.id.adsnac_mvc_program_name);
        programName.setText(plugin.getContentConfiguration().getGlobalSecureCardProgramNameTitle());

        cardDone = (ADSButtonStickyView) view.findViewById(com.galdavan.accountcenter.R.id.adsnac_mvc_done);
        // Offline and unlinked users get a sign-out label instead of the done label.
        if (plugin.isOffline() && SsoHost.LinkState.UNLINKED.equals(plugin.getSsoHost().getLinkState())) {
            // The label is chosen only when the view is created; it is not updated if the
            // connection state changes later.
            cardDone.setLabel(plugin.getContentConfiguration().getGlobalSecureSignOutButtonText());
        } else {
            cardDone.setLabel(plugin.getContentConfiguration().getDigitalCardDisplayButtonText());
        }
        cardDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneAndBack();
            }
        });

        setLeftListener();

        // Runs after createDots because goToView may toggle a dot.
        if ( ! Utility.isNullOrEmpty(currentReward)) {
            goToView(currentReward);
        }

        return view;
    }

    private void setLeftListener() {
        getSharedActionBar().setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneAndBack();
            }
        }, true);
    }

    public void handleDoneAndBack() {
        // Offline: log out. Opened for a specific reward: go back. Otherwise route through the done command.
        if (plugin.isOffline()) {
            // Offline is checked first, so an offline user is logged out even when the fragment
            // was opened for a specific reward.
            bus.post(requestFactory.create(LogoutRequest.class));
        } else {
            if (!Utility.isNullOrEmpty(currentReward)) {
                plugin.getFragmentController().back();
            } else {
                MVCRoutingCommands.DoneMVCRoutingCommand command = new MVCRoutingCommands.DoneMVCRoutingCommand(plugin, bus, fromConfiguredHome);
                command.route();
            }
        }
    }

    /**
     * Builds the MVC items from the current configuration settings and user data.
     *
     * @return the list of MVC Items based on the current configuration settings, and user data.
     */
    public List<MVCItem> buildMVCItems() {
        // The digital card, if present, is always at index 0, and certificates follow sorted by
        // expiry date; for example, an enrolled user with two certificates gets three pages, with
        // the card first.
        List<MVCItem> mvcItemsLocal = new ArrayList<MVCItem>();
        // All three checks must pass; otherwise the list holds only certificates, and it can be
        // empty.
        if (plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig() && plugin.hasEnrolled()) {
            mvcItemsLocal.add(buildDigitalCardItem());
        }

        if (plugin.getFunctionalConfiguration().isNativeEnableCertPresentment()) {
            List<RewardsCertificate> rewardsCertificateList = Utility.sortDataBasedOnExpiredDate(rewardsCertificatesManager.getAvailableRewardsCertificates());
            for (RewardsCertificate activeRewardsCertificate : rewardsCertificateList) {
                MVCItem mvcItem = new MVCItem();
                // false marks a certificate page, which trackPageView uses to pick the analytics
                // state.
                mvcItem.setMVC(false);
                mvcItem.setPinCode(activeRewardsCertificate.getPinCode());
                mvcItem.setAccountNumber(activeRewardsCertificate.getCertificateNo());
                mvcItem.setRewardAmount(activeRewardsCertificate.getRewardAmt());
                mvcItem.setRewardExpireDate(activeRewardsCertificate.getExpireDate());
                mvcItem.setRewardIssueDate(activeRewardsCertificate.getFulfillDate());
                mvcItemsLocal.add(mvcItem);
            }
        }
        return mvcItemsLocal;
    }

    private MVCItem buildDigitalCardItem(){
        MVCItem mvcItem = new MVCItem();
        mvcItem.setCardImageUrl(digitalCardProperties.getCardFrontImageUrl());
        mvcItem.setAccountNumber(plugin.getUser().getAccount().getAccountHandle().getAccountNo());
        mvcItem.setDigitalCardMessage(plugin.getContentConfiguration().getDigitalCardMessage());
        // The spinner URL is the base config URL joined directly to the configured spinner path,
        // with no separator added.
        mvcItem.setSpinnerUrl(baseConfigUrl.getUrl() + plugin.getContentConfiguration().getDigitalCardDisplaySpinner());
        mvcItem.setUserFullName(plugin.getUser().getAccount().getProfile().getName().getFullName());
        mvcItem.setMVC(true);
        return mvcItem;
    }

    @Override
    public void onResume() {
        super.onResume();
        plugin.getFragmentController().unblockScreen();
        if (plugin.getFunctionalConfiguration().isNativeEnableCertPresentment()) {
            // The carousel shows new certificates only when a RewardsCertificateDataUpdatedEvent
            // reaches onRewardsCertificateDataUpdatedEvent.
            rewardsCertificatesManager.requestRewardsCertificates();
        }

        // Animates alpha from 0 to 1 over DURATION_MS, so the done button fades in again on each
        // resume.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cardDone, "alpha", 0, 1f);
        animator.setDuration(DURATION_MS);
        animator.start();
        if (plugin.isOffline()) {
            offlineView.show();
            offlineView.setConfiguration();
            mAnalytics.trackAction("nac.offlineActivity", "MVC Offline");
            displayOfflineSnackbar();
        } else {
            offlineView.hide();
        }
        // ViewPager does not call onPageSelected for the page already showing, so the current page
        // is tracked here directly.
        trackPageView(viewPager.getCurrentItem());
        trackLinkedStatusAnalytics();
        // Paired with the SetBrightnessRequest(false) posted in onStop.
        bus.post(new SetBrightnessRequest(true));
    }
    
    private void displayOfflineSnackbar() {
        // Shows the offline message in a snackbar with a DISMISS action.
        String duration = (String) plugin.getContentConfigurationMap().get("offlineMessageDisplayDelay");
        String offlineTitle = plugin.getContentConfiguration().getSignInOfflineIndicatorBanner();
        String offlineMessageContent = (String) plugin.getContentConfigurationMap().get("offlineMessageContent");
        if (Utility.isNullOrEmpty(offlineMessageContent)) {
            offlineMessageContent = DEFAULT_OFFLINE_MESSAGE_COPY;
        }
        // For example, a title "Offline" gives "Offline: Limited access to account information is
        // available when offline." when no message is configured.
        String offlineTitleAndMessage = offlineTitle + ": " + offlineMessageContent;
        int durationDisplay = DEFAULT_SNACKBAR_DURATION;
        if (!Utility.isNullOrEmpty(duration)) {
            durationDisplay = Integer.parseInt(duration) * 1000;
        }

        // The text is wrapped in a font tag in the secondary action color and rendered with
        // Html.fromHtml; for example, color "#FFFFFF" gives <font color="#FFFFFF">Offline:
        // ...</font>.
        snackBar = snackbarProvider.make(getView(),
                                         Html.fromHtml(MessageFormat.format("<font color=\"{0}\">{1}</font>",
                                                 plugin.getStyleConfiguration().getSecondaryActionColor(),
                                                 offlineTitleAndMessage)),
                                         durationDisplay);
        snackBar.getView().setBackgroundColor(Utility.parseColor(plugin.getStyleConfiguration().getWarningColor()));
        snackBar.setActionTextColor(Utility.parseColor(plugin.getStyleConfiguration().getSecondaryActionColor()));
        // Increase amount of lines possible to display.
        TextView longSnackBarText = (TextView) snackBar.getView().findViewById(R.id.snackbar_text);
        // Longer configured messages can wrap to up to ten lines instead of the snackbar's smaller
        // default limit.
        longSnackBarText.setMaxLines(10);
        // The empty listener still makes the DISMISS button appear, and tapping it dismisses the
        // snackbar.
        snackBar.setAction("DISMISS", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Should not do anything, simply dismissing as per the snackbar
                // default behavior.
            }
        });
        snackBar.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // snackBar stays null until the first offline display, so the check keeps onPause from
        // dereferencing it when online.
        if (snackBar != null) {
            snackBar.dismiss();
        }
    }

    private void trackLinkedStatusAnalytics() {
        // Any state other than LINKED, not only UNLINKED, is reported as "Unlinked".
        if (plugin.getSsoHost().getLinkState().equals(SsoHost.LinkState.LINKED)) {
            mAnalytics.trackAction("nac.linkedStatus", "Linked");
        } else {
            mAnalytics.trackAction("nac.linkedStatus", "Unlinked");
        }
    }

    @Subscribe
    public void onRewardsCertificateDataUpdatedEvent(final RewardsCertificateDataUpdatedEvent event) {
        // createDots only appends, so the old dots must be removed first or every update would add
        // a duplicate set.
        dots.removeAllViews();
        mvcItems = buildMVCItems();
        mvcSlidePagerAdapter.setMVCItems(mvcItems);
        // Tells the pager the page count changed before createDots reads getCount.
        mvcSlidePagerAdapter.notifyDataSetChanged();
        createDots();
    }

    @Subscribe
    public void onCardContainerMeasurementRequest(CardContainerMeasurementRequest request) {
        // Place the carousel dots below the card image.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) dots.getLayoutParams();
        // Combined with the top margin, this places the dots below the card image by the height
        // carried in the request.
        rl.addRule(RelativeLayout.BELOW, com.galdavan.accountcenter.R.id.adsnac_carousel_card_image);
        rl.topMargin = request.measuredHeight;
        dots.setLayoutParams(rl);
    }

    @Subscribe
    public void onShowTermsAndConditionsRequest(ShowTermsAndConditionsRequest request) {
        // While terms are shown, the done button, the dots and paging are all disabled so the user
        // stays on the current page.
        cardDone.setVisibility(View.GONE);
        dots.setVisibility(View.GONE);
        // disable swipe
        viewPager.setSwipeEnabled(false);
    }

    @Subscribe
    public void onDismissTermsAndConditionsRequest(DismissTermsAndConditionsRequest request) {
        cardDone.setVisibility(View.VISIBLE);
        dots.setVisibility(View.VISIBLE);
        // enable swipe
        viewPager.setSwipeEnabled(true);
        // Points the action bar's left button back at handleDoneAndBack when the terms close.
        setLeftListener();
    }

    private void createDots() {
        // With zero or one page, no dots are made and setCurrentDot is not called here.
        int count = mvcSlidePagerAdapter.getCount();
        int padding = Utility.dpToPx(5);

        if (count > 1) {
            RadioButton dotButtonView;
            for (int i = 0; i < count; i++) {
                dotButtonView = new RadioButton(getContext());
                // Each dot's id and child index equal its page index, which setCurrentDot relies
                // on when it looks up a child by position.
                dotButtonView.setId(i);
                dotButtonView.setPadding(padding, padding, padding, padding);
                dotButtonView.setButtonDrawable(getStateDrawableForDots());
                // Disabled so that tapping a dot changes nothing; only page changes move the
                // selection.
                dotButtonView.setEnabled(false);
                dots.addView(dotButtonView);
            }
            // Highlights the page the pager already shows, which after a rebuild may not be page
            // 0.
            setCurrentDot(viewPager.getCurrentItem());
        }

    }

    /**
     * The index must name an existing dot; the RadioGroup unchecks the previously checked dot when
     * this one is toggled on.
     */
    private void setCurrentDot(int index) {
        RadioButton dotButtonView;

        dotButtonView = (RadioButton) dots.getChildAt(index);
        dotButtonView.toggle();
    }

    /**
     * The checked state must be added before the empty state, because a StateListDrawable uses the
     * first state that matches, and the empty set matches every state.
     */
    protected StateListDrawable getStateDrawableForDots() {
        Drawable mNormalDrawable;
        Drawable mCheckedDrawable;

        StateListDrawable states = new StateListDrawable();
        // Both dots are 9dp circles that differ only in color.
        mNormalDrawable = drawCircle(Utility.dpToPx(9), Utility.dpToPx(9), Utility
                .parseColor(plugin.getStyleConfiguration().getCarouselDotUnselectedColor()));
        mCheckedDrawable = drawCircle(Utility.dpToPx(9), Utility.dpToPx(9), Utility
                .parseColor(plugin.getStyleConfiguration().getCarouselDotSelectedColor()));
        // An alpha of 45 out of 255 makes unselected dots faint next to the selected one.
        mNormalDrawable.setAlpha(45);

        states.addState(new int[]{android.R.attr.state_checked}, mCheckedDrawable); // selected
        states.addState(new int[]{}, mNormalDrawable); // default
        return states;
    }

    /**
     * The intrinsic size sets how large the radio button draws the circle.
     */
    private static ShapeDrawable drawCircle(int width, int height, int color) {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.setIntrinsicHeight(height);
        shape.setIntrinsicWidth(width);
        shape.getPaint().setColor(color);
        return shape;
    }

    private void trackPageView(int position) {
        // send page view event only when the page is the MVC barcode or rewards.
        MVCItem item = mvcSlidePagerAdapter.getMvcItem(position);
        // A null item, such as a position the adapter can't resolve, sends no event.
        if (item != null) {
            if (item.isMVC()) {
                mAnalytics.trackState("NAC:Secure:ViewDigitalCard");
                mAnalytics.trackAction("nac.DigitalCardDisplayed", "NAC:DigitalCardDisplayed");
            } else {
                mAnalytics.trackState("NAC:Secure:Rewards:RewardsDetail");
            }
        }
    }

    /**
     * Sets only the reward number, so fromConfiguredHome defaults to false.
     */
    public static MVCFragment newInstance(String rewardCertificateNumber) {
        MVCFragment newFragment = new MVCFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REWARDS_CERTIFICATE_NUMBER, rewardCertificateNumber);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Sets only the flag, so currentReward stays null and the carousel opens on its first page.
     */
    public static MVCFragment newInstance(boolean fromConfiguredHome) {
        MVCFragment newFragment = new MVCFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_CONFIGURED_HOME, fromConfiguredHome);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Linear search for the first item whose account number equals the argument; the card item is
     * included too. For example, with items [card, "A1", "B2"] and argument "B2", the index
     * becomes 2.
     */
    private void goToView(String currentRewards) {
        int index = -1;
        for (int i = 0; i < mvcItems.size(); i++) {
            MVCItem mvcItem = mvcItems.get(i);
            if (mvcItem.getAccountNumber().equals(currentRewards)) {
                index = i;
                break;
            }
        }

        // If nothing matches, the pager stays on its first page.
        if (index >= 0) {
            viewPager.setCurrentItem(index);
            // Dots exist only when there are two or more pages, so the dot is set only then.
            if (mvcSlidePagerAdapter.getCount() > 1) {
                setCurrentDot(index);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.post(new SetBrightnessRequest(false));
    }

    // Wraps snackbar creation so it can be replaced.
    static class SnackbarProvider {
        /**
         * LENGTH_LONG is replaced right away by the given duration in milliseconds.
         */
        Snackbar make(View view, CharSequence text, int duration) {
            return Snackbar.make(view, text, Snackbar.LENGTH_LONG).setDuration(duration);
        }
    }
}
