/*
 * A keypad button whose text color and background change while pressed. setConfiguration reads two
 * text colors and two background colors from the configuration. It turns them into a
 * ColorStateList and a StateListDrawable, both keyed on the pressed state.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSKeyPadButtonView extends ADSButtonViewBase {

    /**
     * Both text color attributes default to this key and both background attributes to the
     * background key, so unless the XML sets the tap keys, a press shows no color change.
     */
    private static final String DEFAULT_TEXT_COLOR_KEY = "secondaryActionColor";
    private static final String DEFAULT_BACKGROUND_COLOR_KEY = "secondaryActionBackground";
    private static final String DEFAULT_OUTLINE_COLOR_KEY = "secondaryActionBackground";


    public ADSKeyPadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADSKeyPadButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * StateListDrawable picks the first state that matches, and the empty state matches
     * everything, so the pressed entry must be added first or it would never show.
     */
    private StateListDrawable getBackgroundSelectorDrawable(Drawable normalDrawable, Drawable tapDrawable ) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, tapDrawable);
        states.addState(new int[] { }, normalDrawable);
        return states;
    }

    private ColorStateList getColorSelector(String colorNormal, String colorTap ) {

        // Same ordering rule as the drawable selector: pressed first, then the catch-all empty
        // state.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed},  // pressed
                new int[] {}  // not pressed
        };

        // Colors line up with states by index, so the tap color comes first.
        int[] colors = new int[] {
                Utility.parseColor(colorTap),
                Utility.parseColor(colorNormal)
        };

        return new ColorStateList(states, colors);
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSKeyPadButtonView)
                .withAttributeKeyAndDefault(R.styleable.ADSKeyPadButtonView_textColorStyleKey, DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSKeyPadButtonView_textColorStyleTapKey, DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSKeyPadButtonView_backgroundColorStyleNormalKey, DEFAULT_BACKGROUND_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSKeyPadButtonView_backgroundColorStyleTapKey, DEFAULT_BACKGROUND_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSKeyPadButtonView_outlineColorStyleKey, DEFAULT_OUTLINE_COLOR_KEY)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {
        // These two values come from the normal and tap background attributes and feed the
        // background selector below.
        String textNormalColorValue = configurationMap.get(R.styleable.ADSKeyPadButtonView_backgroundColorStyleNormalKey);
        String textTapColorValue = configurationMap.get(R.styleable.ADSKeyPadButtonView_backgroundColorStyleTapKey);

        String textColorValue = configurationMap.get(R.styleable.ADSKeyPadButtonView_textColorStyleKey);
        String textColorTapValue = configurationMap.get(R.styleable.ADSKeyPadButtonView_textColorStyleTapKey);

        // The text color switches on press through the color state list.
        setTextColor(getColorSelector(textColorValue, textColorTapValue));

        // Each background color becomes a ColorDrawable; for example, with both background keys
        // left at secondaryActionBackground, the pressed and normal drawables get the same color.
        setBackground(getBackgroundSelectorDrawable(
                new ColorDrawable(Utility.parseColor(textNormalColorValue)),
                new ColorDrawable(Utility.parseColor(textTapColorValue))));
    }
}
