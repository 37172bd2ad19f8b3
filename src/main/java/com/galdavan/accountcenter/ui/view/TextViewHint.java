/*
 * Hint-text view that injects the plugin during construction. It colors its text with the
 * configured body color and uses the same small text size as TextViewError.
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

public class TextViewHint extends TextView {

	@Inject
	protected ADSNACPlugin plugin;

	public TextViewHint(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView();
	}

	public TextViewHint(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView();
	}

	private void initializeView() {
		// Injection must run before the plugin is read on the next line.
		Injector.inject(this);
		// Without a style configuration, the view keeps its default text color.
		if(plugin.getStyleConfiguration() != null) {
			setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getBodyColor()));
		}
		// The pixel dimension from resources is converted to dp and used as the text size.
		setTextSize(Utility.pxToDp((int)getResources().getDimension(R.dimen.adsnac_text_small_size)));
	}

}
