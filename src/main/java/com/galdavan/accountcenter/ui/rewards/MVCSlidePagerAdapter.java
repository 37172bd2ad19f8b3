/*
 * Pages a list of MVC items, creating one MVCSlidePageFragment per item. After every pager update,
 * finishUpdate looks for the carousel card image or rewards image in the container. It then posts
 * one CardContainerMeasurementRequest with that view's measured height and width on the injected
 * Otto bus. The measured flag limits this to a single post per adapter instance.
 */
package com.galdavan.accountcenter.ui.rewards;

import com.squareup.otto.Bus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.rewards.common.MVCItem;
import com.galdavan.accountcenter.ui.mvc.MVCSlidePageFragment;

import java.util.List;

import javax.inject.Inject;

public class MVCSlidePagerAdapter extends FragmentStatePagerAdapter {

    @Inject
    Bus bus;

    private List<MVCItem> mvcItems;
    /**
     * Set once the measurement request has been posted; it is never reset, so a second post needs
     * a new adapter.
     */
    private boolean measured;
    private int initialCardImageHeight;

    public MVCSlidePagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        Injector.inject(this);
    }

    private boolean hasMVCItems() {
        return mvcItems != null && mvcItems.size() != 0;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        View cardImage = container.findViewById(R.id.adsnac_carousel_card_image);
        View rewardsImage = container.findViewById(R.id.adsnac_carousel_rewards_image);

        // Example: the first non-zero height of 200 is stored, and later passes still at 200 post
        // nothing for the card; a later height of 240 posts 240 with the current width.
        if(cardImage != null && initialCardImageHeight == 0 && cardImage.getMeasuredHeight() != 0) {
            // remember the first measured height; the card measurement is posted once that height has changed
            initialCardImageHeight = cardImage.getMeasuredHeight();
        }

        if(!measured && cardImage != null && cardImage.getMeasuredHeight() != 0 && cardImage.getMeasuredHeight() != initialCardImageHeight) {
            CardContainerMeasurementRequest request = new CardContainerMeasurementRequest(cardImage.getMeasuredHeight(), cardImage.getMeasuredWidth());
            bus.post(request);
            measured = true;
        }

        else if(!measured && rewardsImage != null && rewardsImage.getMeasuredHeight() != 0) {
            CardContainerMeasurementRequest request = new CardContainerMeasurementRequest(rewardsImage.getMeasuredHeight(), rewardsImage.getMeasuredWidth());
            bus.post(request);
            measured = true;
        }
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so getItem is not called for it.
        return hasMVCItems() ? mvcItems.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return MVCSlidePageFragment.newInstance(mvcItems.get(position));
    }

    public MVCItem getMvcItem(int index) {
        // Returns null when there are no items; an index outside a non-empty list still throws.
        return hasMVCItems() ? mvcItems.get(index) : null;
    }

    public void setMVCItems(List<MVCItem> items) {
        // Stores the given list without calling notifyDataSetChanged, so a pager that is already
        // showing pages needs that call after the list is replaced.
        this.mvcItems = items;
    }

    /**
     * Creates adapters bound to a given FragmentManager.
     */
    public static interface Factory {
        MVCSlidePagerAdapter createInstance(FragmentManager supportFragmentManager);
    }
}
