/*
 * Secure home row that shows the user's current rewards level description. updateView runs on
 * every attach to the window and hides the row when rewards are disabled, the plugin is offline,
 * or there is no user or rewards data. Tapping records an analytics action and posts a route
 * change to the rewards overview.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.view.TappableAnimationView;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * Secure home row with the rewards dial and the current rewards level. It is shown only online,
 * with rewards enabled and rewards data on the account. Tapping it opens the rewards overview.
 */
public class RewardsListItemView extends TappableAnimationView {

    @Inject
    ADSNACPlugin plugin;
    @Inject
    Bus bus;

    private TextView level;

    public RewardsListItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public RewardsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public RewardsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_rewards_list_item, this);
        level = (TextView) findViewById(R.id.adsnac_rewards_list_item_level);

        // The analytics action is recorded before the route request is posted on the bus.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.navElementSelected", "NAC:Secure:Home:Rewards");
                bus.post(new RouteChangeRequest(WorkflowRegistry.REWARDS_OVERVIEW, TransitionType.SLIDE_HORIZONTAL));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Skipped in the layout editor, where plugin is unavailable. Elsewhere visibility and
            // text are recomputed on each attach.
            updateView();
        }
    }

    public void updateView() {
        // Boolean.TRUE.equals treats a null rewards flag as disabled.
        boolean rewardsEnabled = Boolean.TRUE.equals(plugin.getFunctionalConfiguration().isRewardsEnabled());
        if (!rewardsEnabled || plugin.isOffline() || plugin.getUser() == null
                || plugin.getUser().getAccount().getMosaicRewards() == null) {
            setVisibility(GONE);
            return;
        }
        // Made visible again in case an earlier call hid the row.
        setVisibility(VISIBLE);
        level.setText(plugin.getUser().getAccount().getMosaicRewards().getCurrentLevelDescription());
        // The level text uses the configured body colour, parsed by Utility.parseColor.
        level.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
    }

    @Override
    protected View getBackgroundView() {
        // The tap-state animation is applied to this container from the inflated layout.
        return findViewById(R.id.adsnac_rewards_list_item_container);
    }

    @Override
    protected boolean shouldAnimateTapState() {
        return true;
    }
}
