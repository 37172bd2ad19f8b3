package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdavan.accountcenter.R;

/**
 * This class provides the view for an rewards activity row.
 */
public class RewardsActivityRow extends TappableAnimationView {

    public RewardsActivityRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is the view within our layout that should perform animations when the TappableAnimationView is animated.
     * Specific animation in our context includes changing the background color when in a tapped state.
     * A custom getBackgroundView must be overridden in cases that this layout does not explicitly refer to this view.
     */
    @Override
    protected View getBackgroundView(){
        // Falls back to the row itself when the layout has no table, so the tap animation never
        // gets a null target.
        View view = findViewById(R.id.adsnac_rewards_activity_table);

        return (view != null) ? view : this;
    }
}
