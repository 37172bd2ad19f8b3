/*
 * Body-text view that injects the plugin during construction. It takes its text color from the
 * configured body color when one is present and sets a fixed text size from resources.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class TextViewBody extends TextView {

    @Inject
    protected ADSNACPlugin plugin;

	public TextViewBody(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView();
	}

	public TextViewBody(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView();
	}

	private void initializeView() {
        Injector.inject(this);
        if(plugin.getStyleConfiguration() != null && plugin.getStyleConfiguration().getBodyColor() != null) {
            setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
        }
		// The pixel dimension is cut to an int and converted by pxToDp; setTextSize reads a plain
		// number as sp.
		setTextSize(Utility.pxToDp((int) getResources().getDimension(R.dimen.adsnac_text_size)));
	}
}
