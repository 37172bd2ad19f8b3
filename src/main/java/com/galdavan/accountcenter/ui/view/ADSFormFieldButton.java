/*
 * A form row that shows a tappable value in place of an editable text field, with a label, an
 * underline, an error text and a clear button. It has two display states chosen by textChanged:
 * with no value, the sub-label shows the label text as a hint in the hint color, and the label and
 * clear button are hidden; with a value, the label sits above, the sub-label shows the value and
 * the clear button appears. setValue and clearValue switch states, and both end in
 * changeManageSubLabelStates, which redraws from the stored fields. The clear icon is kept on the
 * shared plugin so later instances reuse a fetched drawable.
 */
package com.galdavan.accountcenter.ui.view;

import com.squareup.otto.Bus;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.FilterSearchClearDateEvent;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

import javax.inject.Inject;

/**
 * The form field that allows a button to be clicked
 * instead of a user typing into an EditText
 */
public class ADSFormFieldButton extends ADSLinearLayoutBase {

    private static final String TAG = ADSFormFieldButton.class.getSimpleName();

    /**
     * Used to register this view and to post the clear event; it must already be injected when
     * initializeView runs, since that method uses it right after inflating.
     */
    @Inject
    protected Bus bus;

    /**
     * Supplies the shared clear icon and the style and content maps; like bus, it must be injected
     * before initializeView runs.
     */
    @Inject
    ADSNACPlugin plugin;

    /**
     * True once a non-empty value has been set, false after construction and after clearValue; it
     * decides which of the two display states changeManageSubLabelStates draws.
     */
    protected boolean textChanged = false;

    private Context context;
    private String label;
    /**
     * Holds the current value that getValue returns; it is reset to empty whenever the no-value
     * state is drawn.
     */
    private String subLabel = "";
    /**
     * Color strings from the configuration: subLabelColor colors a set value, and hintColor colors
     * the hint shown when empty.
     */
    private String subLabelColor;
    private String hintColor;

    private ImageButton ibClear;
    private TextView tvLabel;
    private TextView tvSublabel;
    private TextViewError errorText;
    private View line;

    public ADSFormFieldButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeButtonView(context, attrs);
    }

    public ADSFormFieldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initializeButtonView(context, attrs);
    }

    /**
     * Redraws the label, sub-label and clear button from textChanged and the stored fields. For
     * example, with label "Account" and value "Savings", the set state shows "Account" above
     * "Savings" in subLabelColor with the clear button visible; the empty state puts "Account" in
     * the sub-label in hintColor and hides both the label and the clear button.
     */
    private void changeManageSubLabelStates(){
        String subLabelColor;
        String labelValueHint;
        String valueOfField;

        if(textChanged) {
            subLabelColor = this.subLabelColor;
            labelValueHint = this.label;
            valueOfField = this.subLabel;
            tvLabel.setVisibility(View.VISIBLE);
            ibClear.setVisibility(View.VISIBLE);
        } else {
            subLabelColor = this.hintColor;
            valueOfField = this.label;
            labelValueHint = "";
            // Discards any stored value so getValue returns empty while the hint is shown.
            this.subLabel = "";
            tvLabel.setVisibility(View.GONE);
            ibClear.setVisibility(View.GONE);
        }

        setSubLabelColor(Utility.parseColor(subLabelColor));
        setSubLabel(valueOfField);
        setLabel(labelValueHint);
    }

    /**
     * Reads the drawable cached on the plugin rather than a local copy, so it shows whatever icon
     * loadIconImage stored there.
     */
    private void configureIcon() {
        Drawable drawable = plugin.getClearFormIcon();

        ibClear.setImageDrawable(drawable);
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Keeps the context for inflating and for the icon download before any child view is built.
     */
    private void initializeButtonView(Context context, AttributeSet attrs) {
        this.context = context;

        initializeView(attrs);
    }

    /**
     * Inflates the layout into this view and looks up its children; this must happen before most
     * other methods, which all touch these child fields.
     */
    private void initializeView(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_form_field_button, this);

        tvLabel = findViewById(R.id.ads_enac_form_field_button_tv_label);
        tvSublabel = findViewById(R.id.ads_enac_form_field_button_tv_sublabel);
        errorText = findViewById(R.id.adsnac_listbuttonvalue_error_text);
        line = findViewById(R.id.ads_line);
        ibClear = findViewById(R.id.adsnac_edit_text_clear);

        bus.register(this);
        loadIconImage();

        // The clear button's background is a selector built from transparent and the style map's
        // formHintTextColor value.
        ibClear.setBackground(Utility.makeSelector(Color.TRANSPARENT, Utility.parseColor(plugin.getStyleConfigurationMap().get("formHintTextColor")), 80));

        setListeners();
    }

    /**
     * Uses the icon cached on the plugin if present. Otherwise it downloads fieldClearImage from
     * the content map at 15 by 15 dp into a throwaway ImageView, caches the result on the plugin
     * and then applies it.
     */
    private void loadIconImage() {
        if (plugin.getClearFormIcon() != null) {
            configureIcon();
        } else {
            final ImageView imageView = new ImageView(context);

            Picasso.with(context)
                    .load(plugin.getContentConfigurationMap().get("fieldClearImage"))
                    .resize(Utility.dpToPx(15), Utility.dpToPx(15))
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Caching here lets later instances skip the download and take the
                            // first branch.
                            plugin.setClearFormIcon(imageView.getDrawable());

                            configureIcon();
                        }

                        @Override
                        public void onError() {
                            // On failure nothing is cached or set, so the clear button stays
                            // without an icon and the next instance tries the download again.
                            Log.d(TAG, "onError: ");
                        }
                    });
        }
    }

    /**
     * Returns to the empty state; unlike the clear button, this posts no bus event.
     */
    public void clearValue() {
        textChanged = false;

        subLabel = "";

        changeManageSubLabelStates();
    }

    public ImageButton getIbClear() {
        return ibClear;
    }

    /**
     * Returns the configured prefix plus label, not the on-screen text, which is empty in the
     * no-value state.
     */
    public String getLabel() {
        return label;
    }

    public int getLabelColor() {
        return tvLabel.getCurrentTextColor();
    }

    public int getSubLabelColor() {
        return tvSublabel.getCurrentTextColor();
    }

    public TextView getSubLabelTV() {
        return tvSublabel;
    }

    public boolean getTextChanged() {
        return textChanged;
    }

    public String getValue() {
        return subLabel;
    }

    public ViewConfiguration getViewConfiguration() {
        return viewConfiguration;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // Declares the six attributes that setConfiguration reads, each defaulting to an empty
        // string when absent from XML.
        ViewConfiguration config = ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSFormFieldButton)
                .withAttributeKeyAndDefault(R.styleable.ADSFormFieldButton_label, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormFieldButton_labelColor, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormFieldButton_sublabel, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormFieldButton_sublabelColor, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormFieldButton_hintColor, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormFieldButton_prefix, "")
                .build();
        return config;
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {
        String labelColor;

        String prefix = configurationMap.get(R.styleable.ADSFormFieldButton_prefix);

        // The style elements need validation
        prefix = validateIsNullOrEmpty(prefix);

        // The label is the validated prefix followed by the label attribute.
        label = prefix + configurationMap.get(R.styleable.ADSFormFieldButton_label);
        labelColor = configurationMap.get(R.styleable.ADSFormFieldButton_labelColor);
        // A configured sub-label survives into the display only if textChanged is already true;
        // otherwise the redraw below resets it to empty.
        subLabel = configurationMap.get(R.styleable.ADSFormFieldButton_sublabel);
        subLabelColor = configurationMap.get(R.styleable.ADSFormFieldButton_sublabelColor);
        hintColor = configurationMap.get(R.styleable.ADSFormFieldButton_hintColor);

        setLabelColor(Utility.parseColor(labelColor));
        // The underline takes the label color as well.
        line.setBackground(new ColorDrawable(Utility.parseColor(labelColor)));

        changeManageSubLabelStates();
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
    }

    public void setLabelColor(int labelColor) {
        tvLabel.setTextColor(labelColor);
    }

    public void setListeners() {
        ibClear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the field, hides the soft keyboard tied to the sub-label, then posts
                // FilterSearchClearDateEvent so bus subscribers can react to the clear.
                clearValue();
                Utility.hideSoftKeyBoard(getContext(), tvSublabel);
                bus.post(new FilterSearchClearDateEvent());
            }
        });
    }

    public void setOnSubLabelClickListener(View.OnClickListener listener) {
        // A null listener is ignored, leaving any earlier listener in place.
        if (listener != null) {
            tvSublabel.setOnClickListener(listener);
        }
    }

    public void setSubLabel(String subLabel) {
        tvSublabel.setText(subLabel);
    }

    public void setSubLabelColor(int subLabelColor) {
        tvSublabel.setTextColor(subLabelColor);
    }

    public void setTextViewErrorText(String text) {
        errorText.setText(text);
    }

    public void setTextViewErrorVisibility(boolean flag) {
        errorText.setVisibility((flag) ? View.VISIBLE : View.GONE);
    }

    public void setValue(String value) {
        // Null or empty input is ignored and does not clear the field; clearValue does that.
        if (value != null && !value.equals("")) {
            textChanged = true;

            this.subLabel = value;
            setSubLabel(value);
            changeManageSubLabelStates();
        }
    }

    /**
     * Shows the clear button whatever the state; the next redraw hides it again if no value is
     * set.
     */
    public void setXVisible() {
        ibClear.setVisibility(View.VISIBLE);
    }
}
