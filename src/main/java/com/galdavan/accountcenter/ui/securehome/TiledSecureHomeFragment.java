/*
 * Secure home screen built on SecureHomeBase. It inflates the tiled layout and wires the scroll
 * view to the base spring, the parallax listener and a snap-on-stop listener. Each resume sets up
 * the container fragment's offline view and digital card, and posts the card click listener while
 * the card is enabled. The animate argument, read in onCreate, makes only the first resume slide
 * the card and then the content in, ending with the rewards dial; later resumes place the card at
 * once. Pausing removes the card listener and hides the card container, and the reset event puts
 * the listener back.
 */
package com.galdavan.accountcenter.ui.securehome;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.MvcClickListenerEvent;
import com.galdavan.accountcenter.bus.ResetDigitalCardButtonViewListeners;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SetRewardsDialRequest;
import com.galdavan.accountcenter.bus.UpdateCreditLimitViewRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.animation.AnimateDialAnimationListener;
import com.galdavan.accountcenter.ui.animation.SmallDeviceAnimation;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView;
import com.galdavan.accountcenter.utility.Constants;

/**
 * Secure home made of rows and tiles (available credit, payments, rewards, action tiles) below the
 * digital card. Tapping the card opens the card carousel.
 */
@AnalyticsPage("NAC:Secure:Home")
public class TiledSecureHomeFragment extends SecureHomeBase {

    private static final String ANIMATE = "animate";
    /**
     * Positions handed to the container fragment: the animation runs from CARD_START_LOCATION to
     * CARD_LOCATION, and the non-animated path goes straight to CARD_LOCATION.
     */
    private static final int CARD_LOCATION = 10;
    private static final int CARD_START_LOCATION = 90;

    /**
     * Starts false, so a new fragment counts as online until setOffline is called.
     */
    private Boolean offline = false;
    private boolean animate;
    /**
     * This fragment's own reference to the scroll view. setScrollViewListener gives the base class
     * the same view.
     */
    private SecureHomeScrollView scrollView;

    /**
     * Opens the carousel once; the card stays inert until the fragment resumes again or the
     * routing asks for the listeners back.
     */
    private final View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The remove event is posted before the route change, so the card stops answering taps
            // before the carousel is requested.
            bus.post(new MvcClickListenerEvent(MvcClickListenerEvent.REMOVE_CLICK_LISTENER));
            showDigitalCard();
        }
    };

    public static TiledSecureHomeFragment newInstance(boolean animate) {
        TiledSecureHomeFragment fragment = new TiledSecureHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ANIMATE, animate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, animate keeps its default of false and the card appears without
            // animation.
            animate = getArguments().getBoolean(ANIMATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's onCreateView runs first, but its result is not used; the tiled layout
        // inflated below is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ads_fragment_tiled_securehome, container, false);
        scrollView = (SecureHomeScrollView) view.findViewById(R.id.adsnac_tiled_securehome_scrollview);
        // The top of the scroll content is left free for the card drawn by the container.
        view.findViewById(R.id.adsnac_tiled_securehome_content).setPadding(0, Constants.NEW_SECURE_HOME_TOPMARGIN, 0, 0);

        initializeSpringSystem(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                handleScrollOnSpringUpdate(scrollView, spring);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                handleScrollViewOnSprintAtRest();
            }
        });
        setScrollViewListener(scrollView);
        // The snap distance equals the top padding set above. For example, with a padding of 200,
        // stopping at 80 scrolls back to 0 and stopping at 120 scrolls on to 200.
        scrollView.setOnScrollStoppedListener(new SecureHomeScrollStoppedListener(scrollView, Constants.NEW_SECURE_HOME_TOPMARGIN));
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stop detection starts only when the finger lifts. Returning false leaves the
                // touch to the scroll view's own handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.startScrollerTask();
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        plugin.getFragmentController().unblockScreen();
        setActionBarTransparent(true);
        hideActionBar();

        ContainerFragment containerFragment = plugin.getFragmentController().getContainerFragment();
        if (isOffline()) {
            containerFragment.getOfflineView().show();
            containerFragment.getOfflineView().setConfiguration();
        } else {
            containerFragment.getOfflineView().hide();
        }
        containerFragment.setDigitalCardImages();
        // The card is configured and made tappable only when it is enabled in configuration;
        // otherwise no click listener is posted.
        if (plugin.isCardEnabledInConfig()) {
            containerFragment.getDigitalCard().setOffline(isOffline());
            containerFragment.getDigitalCard().setConfiguration();
            bus.post(new MvcClickListenerEvent(cardClickListener));
        }
        // Read on every resume as the parallax base: with scroll y of 100, the base class places
        // the card at this Y minus 50.
        setCardContainerOrigY(containerFragment.getCardContainer().getY());
        bus.post(new UpdateCreditLimitViewRequest());

        // The first resume slides the card in and then the content; the rewards dial starts once
        // the content is in place.
        if (animate) {
            // The scroll position and card offset are reset before the content is hidden, so the
            // slide-in starts from the top.
            resetScrollParallax();
            scrollView.setVisibility(View.INVISIBLE);
            // Attached to the content slide-in rather than the card animation, so the dial starts
            // only after both have run.
            final AnimateDialAnimationListener dialListener = new AnimateDialAnimationListener(this);
            containerFragment.animateDigitalCardAndProfile(CARD_START_LOCATION, CARD_LOCATION, false, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
                    slideIn.setAnimationListener(dialListener);
                    scrollView.startAnimation(slideIn);
                    scrollView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Without animation, the card is placed directly and the dial is requested right away.
            containerFragment.showDigitalCardAndProfileWithoutAnimating(CARD_LOCATION);
            bus.post(new SetRewardsDialRequest(true));
        }
        // Cleared after the first resume, so returning to this screen does not replay the entry
        // animation.
        animate = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Takes the listener off the card so it does not react while another screen is shown.
        // onResume or the reset event restores it.
        bus.post(new MvcClickListenerEvent(MvcClickListenerEvent.REMOVE_CLICK_LISTENER));
        plugin.getFragmentController().getContainerFragment().hideCardContainer();
    }

    @Subscribe
    public void onResetDigitalCardButtonViewListeners(ResetDigitalCardButtonViewListeners event) {
        // Same check as onResume: no listener is posted while the card is disabled in
        // configuration.
        if (plugin.isCardEnabledInConfig()) {
            bus.post(new MvcClickListenerEvent(cardClickListener));
        }
    }

    /**
     * The tiled home shows the card in the carousel.
     */
    @Override
    public void showDigitalCard() {
        // Uses the default transition, whereas the card button opens the same workflow with a
        // horizontal slide.
        bus.post(new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.DEFAULT));
    }

    /**
     * The tiled home has no small-device avatar animation.
     */
    @Override
    public SmallDeviceAnimation getSda() {
        return null;
    }

    @Override
    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    @Override
    public Boolean isOffline() {
        return offline;
    }
}
