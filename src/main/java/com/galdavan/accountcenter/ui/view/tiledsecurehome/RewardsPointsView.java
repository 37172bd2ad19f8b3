/*
 * Points balance and its label, coloured with the configured body colour. The label text is
 * upper-cased from the content configuration. RewardsPointsDialView pushes the balance through
 * setPoints, which formats it with the locale from the view's resource configuration.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import java.text.NumberFormat;

import javax.inject.Inject;

/**
 * The points balance with its label, shown inside the rewards dial.
 */
public class RewardsPointsView extends RelativeLayout {

    @Inject
    ADSNACPlugin plugin;
    private TextView points;
    private TextView label;

    public RewardsPointsView(Context context) {
        super(context);
        initializeView(context);
    }

    public RewardsPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public RewardsPointsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_view_rewards_points, this);
        points = (TextView) findViewById(R.id.adsnac_rewards_points_value);
        label = (TextView) findViewById(R.id.adsnac_rewards_points_label);
        // In the layout editor only the inflation and lookups run, so the preview shows the raw
        // layout.
        if (isInEditMode()) {
            return;
        }
        // Injected here, after inflation and the edit-mode check, so plugin is set before it is
        // read below.
        Injector.inject(this);
        points.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
        label.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
        // The label is upper-cased with the default locale.
        label.setText(plugin.getContentConfiguration().getSecureHomeRewardsFieldLabelText().toUpperCase());
    }

    /**
     * Grouped in the device locale, e.g. 12345 shows as "12,345" in US English.
     */
    public void setPoints(int value) {
        // Reads the locale at each call, so a value formats for the configuration current at that
        // moment.
        points.setText(NumberFormat.getNumberInstance(getResources().getConfiguration().locale).format(value));
    }
}
