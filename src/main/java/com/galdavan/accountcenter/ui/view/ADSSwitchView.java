/*
 * Switch whose thumb and track tint colours come from the remote configuration.
 * getViewConfiguration declares four keys, enabled and disabled colours for both thumb and track,
 * each with a fallback style key. When the base calls setConfiguration, each colour is taken from
 * the parent override map if it has that key, otherwise from the resolved map m. Each pair then
 * becomes a two-state ColorStateList: index 0 for checked, index 1 for unchecked. Parent overrides
 * are checked per key, so a parent can replace one colour and leave the other three to the
 * configuration.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSSwitchView extends ADSSwitchViewBase  {

    private static final String DEFAULT_TOGGLE_DISABLE_COLOR = "toggleDisableColor";
    private static final String DEFAULT_TOGGLE_ENABLE_COLOR = "toggleEnableColor";
    private static final String DEFAULT_TOGGLE_ENABLE_THUMB_COLOR = "toggleEnableThumbColor";
    private static final String DEFAULT_TOGGLE_DISABLE_THUMB_COLOR = "toggleDisableThumbColor";

    /**
     * Row order must match the colour arrays below: row 0 is state_checked and row 1 is its
     * negation, so index 0 holds the enabled colour and index 1 the disabled colour.
     */
    int[][] states = new int[][] {
            new int[] { android.R.attr.state_checked }, // checked
            new int[] { -android.R.attr.state_checked }, // unchecked
    };

    public ADSSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADSSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //region Configurable Methods
    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // Each key is the styleable index of an XML attribute; when the layout omits the
        // attribute, the named default style key is used instead.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSSwitchView)
                .withAttributeKeyAndDefault(R.styleable.ADSSwitchView_toggleEnableThumbColor, DEFAULT_TOGGLE_ENABLE_THUMB_COLOR)
                .withAttributeKeyAndDefault(R.styleable.ADSSwitchView_toggleDisableThumbColor, DEFAULT_TOGGLE_DISABLE_THUMB_COLOR)
                .withAttributeKeyAndDefault(R.styleable.ADSSwitchView_toggleEnableColor, DEFAULT_TOGGLE_ENABLE_COLOR)
                .withAttributeKeyAndDefault(R.styleable.ADSSwitchView_toggleDisableColor, DEFAULT_TOGGLE_DISABLE_COLOR)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> m) {
        // Set up by the base-class constructor's initializeView, which has no edit-mode check, so
        // this map is non-null for views inflated from XML.
        Map<Integer, String> parentOverrides = getParentOverrides();
        int[] intColorsThumb = new int[2];
        // Example: overrides holding only toggleEnableThumbColor make the checked thumb use that
        // value, while the unchecked thumb still uses m's value.
        if (parentOverrides.containsKey(R.styleable.ADSSwitchView_toggleEnableThumbColor)) {
            intColorsThumb[0] = Utility.parseColor(parentOverrides.get(R.styleable.ADSSwitchView_toggleEnableThumbColor));
        }
        else {
            intColorsThumb[0] = Utility.parseColor(m.get(R.styleable.ADSSwitchView_toggleEnableThumbColor));
        }
        if (parentOverrides.containsKey(R.styleable.ADSSwitchView_toggleDisableThumbColor)) {
            intColorsThumb[1] = Utility.parseColor(parentOverrides.get(R.styleable.ADSSwitchView_toggleDisableThumbColor));
        }
        else {
            intColorsThumb[1] = Utility.parseColor(m.get(R.styleable.ADSSwitchView_toggleDisableThumbColor));
        }
        // The list matches states in order, so the first row that fits the current state wins:
        // checked gets intColorsThumb[0], otherwise intColorsThumb[1].
        ColorStateList thumbTintColorStateList = new ColorStateList(states,intColorsThumb);
        this.setThumbTintList(thumbTintColorStateList);

        // Same override-then-configuration lookup as for the thumb, applied to the track colours.
        int[] intColorsTrack = new int[2];
        if (parentOverrides.containsKey(R.styleable.ADSSwitchView_toggleEnableColor)) {
            intColorsTrack[0] = Utility.parseColor(parentOverrides.get(R.styleable.ADSSwitchView_toggleEnableColor));
        }
        else {
            intColorsTrack[0] = Utility.parseColor(m.get(R.styleable.ADSSwitchView_toggleEnableColor));
        }
        if (parentOverrides.containsKey(R.styleable.ADSSwitchView_toggleDisableColor)) {
            intColorsTrack[1] = Utility.parseColor(parentOverrides.get(R.styleable.ADSSwitchView_toggleDisableColor));
        }
        else {
            intColorsTrack[1] = Utility.parseColor(m.get(R.styleable.ADSSwitchView_toggleDisableColor));
        }
        ColorStateList trackTintColorStateList = new ColorStateList(states,intColorsTrack);
        // Replaces any track tint set earlier, so each updateView fully redraws both tints.
        this.setTrackTintList(trackTintColorStateList);

    }

    //endregion

}
