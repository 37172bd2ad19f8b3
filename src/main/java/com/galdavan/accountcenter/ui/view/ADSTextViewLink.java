/*
 * Link-styled text view that also carries a URL read from the tvlUrl attribute. Outside edit mode
 * it injects again and reads the URL after the base setup; setUrl can replace it later, and this
 * class only stores and returns it. Its configuration has enabled and disabled colour keys, both
 * falling back to the "textLink" style key, plus an optional text key. setConfiguration chooses
 * the colour from the enabled state at the time of the update and sets the text only when
 * configured. It ignores parent overrides and does not override setEnabled, so a later enabled
 * change keeps the old colour until the next updateView.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSTextViewLink extends ADSTextViewBase {
    private static final String DEFAULT_TEXT_COLOR_KEY = "textLink";

    private String url;

    public ADSTextViewLink(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context, attrs);
    }

    public ADSTextViewLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context, attrs);
    }

    /**
     * Runs after the base constructor, which has already called getViewConfiguration, so url is
     * still null during that call.
     */
    private void initializeView(Context context, AttributeSet attrs) {
        if(!isInEditMode()) {
            Injector.inject(this);
            // This overload applies no theme defaults; unlike ADSTextView it does not read through
            // the theme.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ADSTextViewLink);
            url = ta.getString(R.styleable.ADSTextViewLink_tvlUrl);
            // Recycled at once because the TypedArray is a pooled resource.
            ta.recycle();
        }
    }

    //region Property Accessors
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    //endregion

    //region Configurable Methods
    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSTextViewLink)
                .withAttributeKeyAndDefault(R.styleable.ADSTextViewLink_textColorStyleKey, DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSTextViewLink_textDisableColorStyleKey, DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKey(R.styleable.ADSTextViewLink_textContentKey)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> m) {
        // Three cases: enabled with a colour uses textColorStyleKey; disabled uses
        // textDisableColorStyleKey; enabled with no colour value keeps the current text colour.
        if (m.get(R.styleable.ADSTextViewLink_textColorStyleKey) != null && isEnabled()) {
            this.setTextColor(Utility.parseColor(m.get(R.styleable.ADSTextViewLink_textColorStyleKey)));
        }
        else if(!isEnabled())
        {
            // No null check here, so parseColor receives whatever the map holds for the disable
            // key, including null.
            this.setTextColor(Utility.parseColor(m.get(R.styleable.ADSTextViewLink_textDisableColorStyleKey)));
        }

        // A missing text key leaves the existing text, such as text set in XML, unchanged.
        if (m.get(R.styleable.ADSTextViewLink_textContentKey) != null) {
            setText(m.get(R.styleable.ADSTextViewLink_textContentKey));
        }
    }
    //endregion
}
