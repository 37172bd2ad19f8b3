/*
 * Inflates a layout holding one Button and passes label, color, click and enabled-state calls on
 * to it. Colors arrive through setConfiguration as strings keyed by styleable index. The enabled
 * pair defaults to the secondary-action style keys, while the disabled pair has no default key.
 * Stored strings are parsed and applied for the button's current enabled state, both when
 * configuration arrives and on every setEnabled. hide and show change opacity rather than
 * visibility.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

/**
 * ButtonView is an ADS embeddable view providing a generic button implementation that allows
 * most standard button activities (i.e. setting text, setting text color, setting background color).
 * The button controls are all named 'Label' instead of (text, font, etc...) so as to avoid confusion with the
 * Button's underlying implementation which is also a View, and allows us to update the button's look and feel.
 */
public class ADSButtonView extends ADSRelativeLayoutBase {

	private static final String DEFAULT_TEXT_COLOR_KEY = "secondaryActionColor";
	private static final String DEFAULT_BACKGROUND_COLOR_KEY = "secondaryActionBackground";
	private static final long FADE_DURATION = 600;

	private Button button;
	private Context context;

	private String enabledTextColor;
	private String disabledTextColor;

	private String enabledBackgroundColor;
	private String disabledBackgroundColor;

	public ADSButtonView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initializeButtonView(context);
	}

	public ADSButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeButtonView(context);
	}

	private void initializeButtonView(Context context) {
		this.context = context;
		initializeView();
	}

	private void initializeView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_button, this);

		button = (Button) findViewById(R.id.adsnac_buttonview_button);
	}

	/**
	 * Each color is applied only when its string is non-null; with no disabled colors configured,
	 * a disabled button keeps the colors it already had.
	 */
	private void setLabelAndBackgroundColors() {
		if (button.isEnabled()) {
			if (enabledTextColor != null) {
				setLabelColor(Utility.parseColor(enabledTextColor));
			}
			if (enabledBackgroundColor != null) {
				setBackgroundColor(Utility.parseColor(enabledBackgroundColor));
			}
		} else {
			if (disabledTextColor != null) {
				setLabelColor(Utility.parseColor(disabledTextColor));
			}
			if (disabledBackgroundColor != null) {
				setBackgroundColor(Utility.parseColor(disabledBackgroundColor));
			}
		}
	}

	/**
	 * Reads the color from the button's background as a ColorDrawable, which it is after
	 * setBackgroundColor.
	 */
	public int getBackgroundColor() {
		ColorDrawable colorDrawable = (ColorDrawable) button.getBackground();
		return colorDrawable.getColor();
	}

	public String getLabel() {
		return button.getText().toString();
	}

	public int getLabelColor() {
		return button.getCurrentTextColor();
	}

	@Override
	public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
		// The disabled keys have no default, so disabled colors stay null unless the configuration
		// supplies them.
		return ViewConfiguration.Builder
				.createViewConfiguration(attrs, R.styleable.ADSButtonView)
				.withAttributeKeyAndDefault(
						R.styleable.ADSButtonView_textColorStyleKey,
						DEFAULT_TEXT_COLOR_KEY)
				.withAttributeKeyAndDefault(
						R.styleable.ADSButtonView_backgroundColorStyleKey,
						DEFAULT_BACKGROUND_COLOR_KEY)
				.withAttributeKey(R.styleable.ADSButtonView_textContentKey)
				.withAttributeKey(
						R.styleable.ADSButtonView_textColorDisabledStyleKey)
				.withAttributeKey(
						R.styleable.ADSButtonView_backgroundColorDisabledStyleKey)
				.build();
	}
	

	/**
	 * Hides the button view by setting the alpha to 0.
	 */
	public void hide() {
		// Visibility is not changed, so the view keeps its layout space and can still receive
		// touches.
		this.setAlpha(0f);
	}

	@Override
	public boolean performClick() {
		return button.performClick();
	}

	@Override
	public void setBackgroundColor(int color) {
		this.button.setBackgroundColor(color);
	}
	
	@Override
	public void setConfiguration(Map<Integer,String> config) {
		
		// There is no fallback text here: the label changes only when the configuration holds a
		// non-null text.
		if (config.get(R.styleable.ADSButtonView_textContentKey) != null) {
			this.setLabel(config.get(R.styleable.ADSButtonView_textContentKey));
		}

		enabledBackgroundColor = config.get(R.styleable.ADSButtonView_backgroundColorStyleKey);
		disabledBackgroundColor = config.get(R.styleable.ADSButtonView_backgroundColorDisabledStyleKey);
		enabledTextColor = config.get(R.styleable.ADSButtonView_textColorStyleKey);
		disabledTextColor = config.get(R.styleable.ADSButtonView_textColorDisabledStyleKey);
		
		setLabelAndBackgroundColors();
	}

	@Override
	public void setEnabled(boolean enabled)   {
		// Both this layout and the inner button change state, because the color choice reads
		// button.isEnabled().
		super.setEnabled(enabled);
		button.setEnabled(enabled);
		setLabelAndBackgroundColors();
	}

	public void setLabel(String text) {
		this.button.setText(text);
	}

	public void setLabelColor(int color) {
		this.button.setTextColor(color);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		this.button.setOnClickListener(listener);
	}

	/**
	 * Shows a hidden button view (alpha 0) by making it visible and fading
	 * the alpha in to 1.
	 */
	public void show() {
		// Only a fully transparent view is faded in; a view caught mid-fade, at alpha 0.5 for
		// example, is left as it is.
		if (this.getAlpha() == 0f) {

			this.setAlpha(0f);
			this.setVisibility(View.VISIBLE);
			this.animate().alpha(1f).setDuration(FADE_DURATION);
		}
	}
	
}
