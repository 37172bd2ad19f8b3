/*
 * A frame layout that paints its background with a color from the view configuration, using the
 * bodyBackground style key unless the XML names another.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

/***
 * A frame layout whose background color is taken from the style configuration.
 */
public class ADSFrameLayout extends ADSFrameLayoutBase {

    private static final String DEFAULT_COLOR_BACKGROUND_KEY = "bodyBackground";

    public ADSFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast holds once setConfiguration has run, because setBackgroundColor leaves a
     * ColorDrawable as the background; with any other background it throws ClassCastException.
     */
    public int getBackgroundColor() {
        return ((ColorDrawable) getBackground()).getColor();
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSFrameLayout)
                .withAttributeKeyAndDefault(R.styleable.ADSFrameLayout_backgroundColorStyleKey, DEFAULT_COLOR_BACKGROUND_KEY)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {
        // The value for the style-key attribute is parsed as a color string and applied as the
        // background.
        String backgroundColorValue = configurationMap.get(R.styleable.ADSFrameLayout_backgroundColorStyleKey);
        setBackgroundColor(Utility.parseColor(backgroundColorValue));
    }
}
