/*
 * Relative layout whose background and optional border come from style keys. The constructor hands
 * the border attributes to an ADSBorderDrawable. setConfiguration then resolves the background and
 * border colors, and it uses the drawable only when a border is configured and its color is not
 * transparent, applying a plain background color otherwise.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSRelativeLayout extends ADSRelativeLayoutBase {

    /**
     * Created in a field initializer, which runs after the superclass constructor, so getContext
     * returns the context already passed to it.
     */
    protected ADSBorderDrawable borderDrawable = new ADSBorderDrawable(getContext());

    private int backgroundColor;
    private int borderColor;

    /**
     * Default style keys used when the layout gives no color key attributes.
     */
    private static final String DEFAULT_BORDER_COLOR_STYLE_KEY = "tableBorderColor";
    private static final String DEFAULT_COLOR_BACKGROUND_KEY = "bodyBackground";

    public ADSRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passes the styleable indexes for the overall border and for each side to the drawable.
        borderDrawable.setBorderAttributes(attrs, R.styleable.ADSRelativeLayout, R.styleable.ADSRelativeLayout_border,
                R.styleable.ADSRelativeLayout_borderLeft, R.styleable.ADSRelativeLayout_borderTop,
                R.styleable.ADSRelativeLayout_borderRight, R.styleable.ADSRelativeLayout_borderBottom);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSRelativeLayout)
                .withAttributeKeyAndDefault(R.styleable.ADSRelativeLayout_backgroundColorStyleKey, DEFAULT_COLOR_BACKGROUND_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSRelativeLayout_borderColorStyleKey, DEFAULT_BORDER_COLOR_STYLE_KEY)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {

        // Both colors are kept in fields so the getters return the last configured values.
        this.backgroundColor =
                Utility.parseColor(configurationMap.get(R.styleable.ADSRelativeLayout_backgroundColorStyleKey));

        this.borderColor =
                Utility.parseColor(configurationMap.get(R.styleable.ADSRelativeLayout_borderColorStyleKey));

        // use the border drawable only when a visible border is configured
        if (!Utility.isTransparentColor(borderColor) && borderDrawable.isBorderAvailable()) {

            borderDrawable.setBackgroundColor(backgroundColor);
            borderDrawable.setBorderColor(borderColor);

            setBackground(borderDrawable.getBorderDrawable());

        } else {
            // With a transparent border color, or with no border available in the drawable, only
            // the background color is applied.
            setBackgroundColor(backgroundColor);
        }
    }
}
