/*
 * TableLayout whose background colour comes from the remote configuration. It declares one key,
 * backgroundColorStyleKey, which falls back to the "bodyBackground" style key. setConfiguration
 * parses the resolved value and applies it as a solid background colour. Parent overrides are not
 * consulted.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSTableLayout extends ADSTableLayoutBase {
    private static final String DEFAULT_COLOR_BACKGROUND_KEY = "bodyBackground";


    //region Constructor
    public ADSTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //endregion

    //region Property Accessors
    public int getBackgroundColor() {
        // Throws ClassCastException if the background is not a ColorDrawable, for example a
        // layout-supplied shape or when no background is set; after setConfiguration has run,
        // setBackgroundColor guarantees a ColorDrawable.
        final ColorDrawable bgColor = (ColorDrawable) getBackground();
        return bgColor.getColor();
    }
    //endregion

    //region Configurable Methods
    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // Without a backgroundColorStyleKey attribute in XML, the key resolves to the
        // "bodyBackground" default.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSTableLayout)
                .withAttributeKeyAndDefault(R.styleable.ADSTableLayout_backgroundColorStyleKey, DEFAULT_COLOR_BACKGROUND_KEY)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> m) {
        // Each update replaces the background with a fresh solid colour, discarding any drawable
        // set in XML.
        setBackgroundColor(Utility.parseColor(m.get(R.styleable.ADSTableLayout_backgroundColorStyleKey)));
    }
    //endregion
}
