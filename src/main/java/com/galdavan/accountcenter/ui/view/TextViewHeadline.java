/*
 * Headline text view built on ADSTextViewLink that injects the plugin and sets the headline text
 * size when it is constructed. getViewConfiguration builds a configuration from the
 * TextViewHeadline attributes, keyed by the disabled-color attribute. setConfiguration gets a map
 * of style values: an enabled view takes the plugin's headline color, and a disabled view takes
 * the value stored under that key. show and hide switch its visibility.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

import javax.inject.Inject;

public class TextViewHeadline extends ADSTextViewLink {

    @Inject
    protected ADSNACPlugin plugin;

    public TextViewHeadline(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView();
	}

	public TextViewHeadline(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView();
	}

	private void initializeView() {
        Injector.inject(this);
		// The pixel dimension from resources is converted to dp and used as the text size.
		setTextSize(Utility.pxToDp((int)getResources().getDimension(R.dimen.adsnac_text_headline_size)));
	}

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet set) {
        // This attribute index is the same key setConfiguration looks up in the style map, so the
        // two must stay in step.
        return ViewConfiguration.Builder.createViewConfiguration(set, R.styleable.TextViewHeadline)
                .withAttributeKey(R.styleable.TextViewHeadline_textDisableColorStyleKey)
                .build();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void setConfiguration(Map<Integer,String> styleConfiguration) {
        // An enabled view with no configured headline color keeps its current color, since neither
        // branch runs.
        if(plugin.getStyleConfiguration() != null && plugin.getStyleConfiguration().getBodyHeadline() != null && this.isEnabled()) {
            setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyHeadline()));
        }
        else if(!this.isEnabled()) {
            // if the view is disabled, use the configured disabled text color
            setTextColor(Utility.parseColor(styleConfiguration.get(R.styleable.TextViewHeadline_textDisableColorStyleKey)));
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
