package com.galdavan.accountcenter.ui.securehome;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

import android.view.View;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollViewListener;

/**
 * Shared behaviour of the secure home screens: the spring that slides the scroll view down (end
 * value 1, card shown) and up (end value 0, card hidden), and the parallax that moves the card
 * container at half the scroll speed.
 */
public abstract class SecureHomeBase extends ADSNACFragment implements SecureHome {

    private static final float PARALLAX_FACTOR = 0.5f;

    protected Spring scrollViewSpring;
    private SecureHomeScrollView scrollView;
    private float cardContainerOrigY;

    public abstract void setOffline(Boolean offline);

    public abstract Boolean isOffline();

    /**
     * Keeps buttons that must stay on screen in place while the content scrolls.
     */
    protected void refreshStickyButton() {
    }

    protected void initializeSpringSystem(SimpleSpringListener springListener) {
        scrollViewSpring = SpringSystem.create().createSpring();
        scrollViewSpring.addListener(springListener);
    }

    /**
     * Moves the scroll view down by its own height times the spring value, so at 1 it sits just
     * below the screen and the card above it is free.
     */
    protected void handleScrollOnSpringUpdate(SecureHomeScrollView scrollView, Spring spring) {
        int distance = scrollView.getHeight() > 0 ? scrollView.getHeight() : getResources().getDisplayMetrics().heightPixels;
        float translation = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 0, distance);
        scrollView.setTranslationY(translation);
    }

    /**
     * Once the spring settles at the top the content is back in place and can be tapped again.
     */
    protected void handleScrollViewOnSprintAtRest() {
        if (scrollView == null || scrollViewSpring == null) {
            return;
        }
        if (scrollViewSpring.getEndValue() == 0) {
            scrollView.setTranslationY(0);
            scrollView.setVisibility(View.VISIBLE);
            refreshStickyButton();
        }
    }

    /**
     * Scrolls back to the top and returns the card container to where the layout put it.
     */
    protected void resetScrollParallax() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
        plugin.getFragmentController().getContainerFragment().getCardContainer().setTranslationY(0);
    }

    protected void setCardContainerOrigY(float cardContainerOrigY) {
        this.cardContainerOrigY = cardContainerOrigY;
    }

    protected void setScrollViewListener(SecureHomeScrollView secureHomeScrollView) {
        scrollView = secureHomeScrollView;
        scrollView.setScrollViewListener(new SecureHomeScrollViewListener() {
            @Override
            public void onScrollChanged(SecureHomeScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Scrolling up moves the card at half speed; pulling down past the top drags it
                // along with the content.
                float offset = y > 0 ? y * PARALLAX_FACTOR : y;
                plugin.getFragmentController().getContainerFragment().getCardContainer().setY(cardContainerOrigY - offset);
                refreshStickyButton();
            }
        });
    }

    protected int getScrollY() {
        return scrollView != null ? scrollView.getScrollY() : 0;
    }
}
