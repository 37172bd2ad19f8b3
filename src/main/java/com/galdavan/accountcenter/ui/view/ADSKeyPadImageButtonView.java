/*
 * An image key for the PIN keypad whose icon tint and backgrounds come from style keys resolved by
 * the configuration machinery. getViewConfiguration names three style attributes, each defaulting
 * to a secondary-action key, and setConfiguration receives their resolved values keyed by
 * styleable index and applies them. The pressed and normal backgrounds are combined into one
 * StateListDrawable, and enabling state also sets the opacity.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

/**
 * An image key of the PIN keypad (clear, enter), coloured like ADSKeyPadButtonView. A disabled
 * key is drawn half transparent.
 */
public class ADSKeyPadImageButtonView extends ADSImageButtonViewBase {

    /**
     * Both background states default to the same key, so unless the layout sets the tap key,
     * pressing shows no colour change.
     */
    private static final String DEFAULT_IMAGE_COLOR_KEY = "secondaryActionColor";
    private static final String DEFAULT_BACKGROUND_COLOR_KEY = "secondaryActionBackground";

    public ADSKeyPadImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADSKeyPadImageButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSKeyPadImageButtonView)
                .withAttributeKeyAndDefault(R.styleable.ADSKeyPadImageButtonView_imageColorKey, DEFAULT_IMAGE_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSKeyPadImageButtonView_backgroundColorStyleNormalKey, DEFAULT_BACKGROUND_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSKeyPadImageButtonView_backgroundColorStyleTapKey, DEFAULT_BACKGROUND_COLOR_KEY)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {
        // Tints the image itself with the resolved image colour.
        setColorFilter(Utility.parseColor(configurationMap.get(R.styleable.ADSKeyPadImageButtonView_imageColorKey)));

        // Order matters: a StateListDrawable uses the first state set that matches, and the empty
        // set matches everything, so the pressed state must be added before it.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed},
                new ColorDrawable(Utility.parseColor(configurationMap.get(R.styleable.ADSKeyPadImageButtonView_backgroundColorStyleTapKey))));
        states.addState(new int[] { },
                new ColorDrawable(Utility.parseColor(configurationMap.get(R.styleable.ADSKeyPadImageButtonView_backgroundColorStyleNormalKey))));
        setBackground(states);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Every setEnabled call sets the alpha, so enabling again restores full opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
