/*
 * Applies one configurable background colour to a linear layout: getViewConfiguration registers
 * the backgroundColorStyleKey attribute with bodyBackground as its default key, and
 * setConfiguration parses the resolved colour string and sets it.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

/**
 * A linear layout whose background colour is the style key in backgroundColorStyleKey
 * (bodyBackground by default).
 */
public class ADSLinearLayout extends ADSLinearLayoutBase {

    private static final String DEFAULT_COLOR_BACKGROUND_KEY = "bodyBackground";

    public ADSLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSLinearLayout)
                .withAttributeKeyAndDefault(R.styleable.ADSLinearLayout_backgroundColorStyleKey, DEFAULT_COLOR_BACKGROUND_KEY)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {
        // Reached through the base class's updateView, which runs on every attach, so the colour
        // is reapplied whenever the layout returns to a window.
        setBackgroundColor(Utility.parseColor(configurationMap.get(R.styleable.ADSLinearLayout_backgroundColorStyleKey)));
    }
}
