/*
 * A layout that wraps one inflated Button and passes label, color, click and enabled-state calls
 * on to it. Styling comes in two stages. At construction it reads the defaultText attribute and
 * the standard background and text attributes. Later, setConfiguration receives strings keyed by
 * the styleable indices declared in getViewConfiguration, stores the enabled and disabled color
 * strings, and applies the pair that matches the button's current enabled state; setEnabled
 * applies them again. show fades the view in from transparent over 600 ms.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSButtonStickyView extends ADSLinearLayoutBase {

	private static final String DEFAULT_TEXT_COLOR_KEY = "primaryActionColor";
	private static final String DEFAULT_BACKGROUND_COLOR_KEY = "primaryActionBackground";

	private static final String DEFAULT_DISABLED_TEXT_COLOR_KEY = "primaryActionDisabledColor";
	private static final String DEFAULT_DISABLED_BACKGROUND_COLOR_KEY = "primaryActionDisabledBackground";
	private static final long FADE_DURATION = 600;

	private Button button;

	private Context context;

	private String enabledBackgroundColor;
	private String disabledBackgroundColor;
	private String enabledLabelColor;
	private String disabledLabelColor;

	private String defaultTextValue;

	public ADSButtonStickyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeButtonView(context, attrs);
	}

	public ADSButtonStickyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeButtonView(context, attrs);
	}

	/**
	 * A color is applied only when its string is non-null, so a color that is not configured
	 * leaves the current one in place.
	 */
	private void configureLabelAndTextColors() {
		if (button.isEnabled()) {
			if (enabledBackgroundColor != null) {
				setBackgroundColor(Utility.parseColor(enabledBackgroundColor));
			}
			if (enabledLabelColor != null) {
				setLabelColor(Utility.parseColor(enabledLabelColor));
			}
		} else {
			if (disabledBackgroundColor != null) {
				setBackgroundColor(Utility.parseColor(disabledBackgroundColor));
			}
			if (disabledLabelColor != null) {
				setLabelColor(Utility.parseColor(disabledLabelColor));
			}
		}
	}

	private void initializeButtonView(Context context, AttributeSet attrs) {
		this.context = context;
		initializeView(attrs);
	}

	private void initializeView(AttributeSet attributeSet) {

		// The custom attribute is read and its array recycled before the second set of attributes
		// is obtained.
		TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet,
				R.styleable.ADSButtonStickyView);

		defaultTextValue = styledAttributes.getString(R.styleable.ADSButtonStickyView_defaultText);
		styledAttributes.recycle();

		// Indexes into the array read below are positions in this list: 0 is the background and 1
		// is the text.
		int[] attr = { android.R.attr.background, android.R.attr.text };
		TypedArray a = context.obtainStyledAttributes(attributeSet, attr);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_buttonsticky, this);

		button = (Button) findViewById(R.id.adsnac_buttonstickyview_button);

		// The button's background is replaced only when the layout supplies one, but the text is
		// always set, even when the attribute is absent.
		if (a.getDrawable(0) != null) {
			button.setBackground(a.getDrawable(0));
		}

		button.setText(a.getText(1));
		a.recycle();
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
		// Declares the attributes that setConfiguration will receive; the four color keys fall
		// back to the primary-action style keys, while the text key has no default.
		return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSButtonStickyView)
				.withAttributeKeyAndDefault(
						R.styleable.ADSButtonStickyView_backgroundColorStyleKey,
						DEFAULT_BACKGROUND_COLOR_KEY)
				.withAttributeKeyAndDefault(
						R.styleable.ADSButtonStickyView_textColorStyleKey,
						DEFAULT_TEXT_COLOR_KEY)
				.withAttributeKey(R.styleable.ADSButtonStickyView_textContentKey)
				.withAttributeKeyAndDefault(
						R.styleable.ADSButtonStickyView_backgroundColorDisabledStyleKey,
						DEFAULT_DISABLED_BACKGROUND_COLOR_KEY)
				.withAttributeKeyAndDefault(
						R.styleable.ADSButtonStickyView_textColorDisabledStyleKey,
						DEFAULT_DISABLED_TEXT_COLOR_KEY)
				.build();
	}

	/**
	 * GONE frees the view's layout space, while hide's INVISIBLE keeps it.
	 */
	public void gone() {
		this.setVisibility(View.GONE);
	}

	public void hide() {
		this.setVisibility(View.INVISIBLE);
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
	public void setConfiguration(Map<Integer, String> config) {
		
		String text = config.get(R.styleable.ADSButtonStickyView_textContentKey);
		enabledBackgroundColor = config.get(R.styleable.ADSButtonStickyView_backgroundColorStyleKey);
		disabledBackgroundColor = config.get(R.styleable.ADSButtonStickyView_backgroundColorDisabledStyleKey);
		enabledLabelColor = config.get(R.styleable.ADSButtonStickyView_textColorStyleKey);
		disabledLabelColor = config.get(R.styleable.ADSButtonStickyView_textColorDisabledStyleKey);

		// A null or blank text falls back to the defaultText attribute; if that is also null, the
		// label stays as it was.
		if (Utility.isNullOrBlank(text)) {
			text = defaultTextValue;
		}

		if (text != null) {
			this.setLabel(text);
		}
				
		configureLabelAndTextColors();
		
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Both this layout and the inner button change state, because the color choice reads
		// button.isEnabled().
		super.setEnabled(enabled);
		button.setEnabled(enabled);
		configureLabelAndTextColors();
	}

	public void setLabel(String text) {
		this.button.setText(text);
	}

	public void setLabelColor(int color) {
		this.button.setTextColor(color);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The listener is set on the inner Button, so it receives that Button as its View
		// argument.
		this.button.setOnClickListener(listener);
	}

	public void show() {
		// Alpha is reset to 0 first, so the fade always starts from transparent, even if the view
		// was already visible.
		setAlpha(0f);
		this.setVisibility(View.VISIBLE);

		this.animate().alpha(1f).setDuration(FADE_DURATION);

	}
}
