/*
 * Text view whose colours and text come from the remote configuration, with optional HTML and
 * clickable links. The constructors first run the base setup, then read the allCaps and
 * defaultText attributes. setConfiguration picks the enabled colour, parent override first, plus
 * the disabled and link colours. It then sets the text: the configured text, else defaultText,
 * upper-cased when allCaps is set, and rendered as HTML when it looks like HTML. Both colours are
 * kept in fields so changeStateColors, called from setConfiguration and setEnabled, can switch
 * them when the enabled state changes without reloading the configuration.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSTextView extends ADSTextViewBase {
    private final String TAG = ADSTextView.class.getSimpleName();
    private static final String DEFAULT_TEXT_COLOR_KEY = "bodyColor";
    /**
     * The layout's defaultText, kept for the view's lifetime so that setConfiguration can read it
     * on each update.
     */
    private String defaultText;
    /**
     * Stored only by this class's constructors; nothing in this class reads it.
     */
    private Context context;

    /**
     * Null means no colour resolved yet; both stay null until the first setConfiguration, normally
     * on attach.
     */
    private Integer disabledColor = null;
    private Integer enabledColor = null;

    /**
     * Read only in setConfiguration, so a listener set after attach takes effect on the next
     * updateView.
     */
    protected OnTextLinkClicked listener;
    private boolean allCaps = false;

    //region Constructors
    public ADSTextView(Context context) {
        super(context);
        this.context = context;
    }

    public ADSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setAttrs(attrs);
    }

    public ADSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setAttrs(attrs);
    }

    private void setAttrs(AttributeSet attrs) {
        // Reads attributes separate from the ones the configuration builder uses; the theme-based
        // overload also applies theme defaults.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ADSTextView, 0, 0);
        try {
            allCaps = ta.getBoolean(R.styleable.ADSTextView_allCaps, false);
            defaultText = ta.getString(R.styleable.ADSTextView_defaultText);
        } catch (Exception e) {
            // Errors are only logged, so allCaps and defaultText may stay unset; e.getMessage()
            // can be null.
            Log.e(TAG, e.getMessage());
        } finally {
            // TypedArray is a pooled resource and must be recycled even when reading fails.
            ta.recycle();
        }
    }

    //endregion

    //region Property Accessors
    public void changeStateColors() {
        // Example: enabled=false with both colours set uses disabledColor; enabled=false with
        // disabledColor null falls back to enabledColor; with enabledColor null nothing changes.
        if (enabledColor != null) {
            setTextColor(isEnabled() || disabledColor == null ? enabledColor : disabledColor);
        }
    }

    public void setListener(OnTextLinkClicked listener) {
        this.listener = listener;
    }

    //endregion

    //region Configurable Methods
    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // Both colour keys fall back to "bodyColor", so without XML attributes enabled and
        // disabled colours match; the link colour and text key have no default.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSTextView)
                .withAttributeKeyAndDefault(R.styleable.ADSTextView_textColorStyleKey, DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKey(R.styleable.ADSTextView_linkTextColorStyleKey)
                .withAttributeKey(R.styleable.ADSTextView_textContentKey)
                .withAttributeKeyAndDefault(R.styleable.ADSTextView_textDisableColorStyleKey, DEFAULT_TEXT_COLOR_KEY)
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> m) {
        // A parent override beats the configured value, but only for the enabled colour; the
        // disabled and link colours ignore overrides.
        if (getParentOverrides().containsKey(R.styleable.ADSTextView_textColorStyleKey)) {
            enabledColor = Utility.parseColor(getParentOverrides().get(R.styleable.ADSTextView_textColorStyleKey));
        } else {
            enabledColor = Utility.parseColor(m.get(R.styleable.ADSTextView_textColorStyleKey));
        }

        // If the key is absent, disabledColor keeps its value from an earlier update rather than
        // being reset.
        if (m.containsKey(R.styleable.ADSTextView_textDisableColorStyleKey)) {
            disabledColor = Utility.parseColor(m.get(R.styleable.ADSTextView_textDisableColorStyleKey));
        }

        if (m.containsKey(R.styleable.ADSTextView_linkTextColorStyleKey))
            this.setLinkTextColor(Utility.parseColor(m.get(R.styleable.ADSTextView_linkTextColorStyleKey)));

        // Runs after both colours are resolved so the current enabled state picks the right one.
        changeStateColors();

        String text = m.get(R.styleable.ADSTextView_textContentKey);
        // Example: a configured value of "   " counts as blank, so defaultText is used instead.
        if (Utility.isNullOrBlank(text))
            text = defaultText;

        // Upper-casing happens before the HTML check, so tag names are upper-cased too.
        if (text != null && allCaps)
            text = text.toUpperCase();

        // Empty text leaves the current text untouched, including text set by earlier updates.
        if (!Utility.isNullOrEmpty(text)) {
            if (Utility.isHtml(text)) {
                // FROM_HTML_MODE_LEGACY requires API 24; older versions fall back to the
                // single-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    this.setText(Html.fromHtml(text));
                }
            } else this.setText(text);

            if (listener != null)
                this.setMovementMethod(CustomLinkMovementMethod.getInstance(listener));
        }
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Recolours at once, so toggling enabled needs no new configuration pass.
        changeStateColors();

    }

    //endregion
}
