/*
 * Builds a labelled multi-select dropdown by inflating a layout that holds a label, an
 * ADSMultiSelectorSpinner and an underline view, and keeping references to them.
 * getViewConfiguration declares the styleable attributes with their default style keys, and
 * setConfiguration reads the same keys back from the map to set the label text, label color and
 * underline color. Callers fill and read the choices through getSpinner, while the label text is
 * kept both in a field and in its TextView.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSMultiSelectionDropdown extends ADSLinearLayoutBase {

    /**
     * Style key used when no label color attribute is given; setConfiguration turns it into a
     * color with Utility.parseColor.
     */
    private static final String DEFAULT_TEXT_COLOR_KEY = "primaryActionColor";

    private Context context;
    private TextView tvLabel;
    private String label;
    private ADSMultiSelectorSpinner spinner;
    private View underLince;

    public ADSMultiSelectionDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeButtonView(context, attrs);
    }

    public ADSMultiSelectionDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeButtonView(context, attrs);
    }

    /**
     * Both constructors store the context before inflation because initializeView needs it to
     * obtain the LayoutInflater.
     */
    private void initializeButtonView(Context context, AttributeSet attrs) {
        this.context = context;
        initializeView(attrs);
    }

    private void initializeView(AttributeSet attrs) {
        String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);
        // Inflating with this as the root attaches the layout's views to this layout, so the
        // findViewById lookups below search them.
        inflater.inflate(R.layout.ads_multi_selection_dropdown, this);

        tvLabel = (TextView) findViewById(R.id.ads_enac_multi_dropdown_tv_label);
        spinner = (ADSMultiSelectorSpinner) findViewById(R.id.ads_multi_selection_sp);
        underLince = findViewById(R.id.ads_line);
    }

    public String getLabel() {
        return label;
    }

    public int getLabelColor() {
        return tvLabel.getCurrentTextColor();
    }

    public ADSMultiSelectorSpinner getSpinner() {
        return spinner;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // The label and prefix default to empty strings and the two colors to style keys;
        // setConfiguration reads each value back by the same styleable index.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSMultiSelectionDropdown)
                .withAttributeKeyAndDefault(R.styleable.ADSMultiSelectionDropdown_label, "")
                .withAttributeKeyAndDefault(R.styleable.ADSMultiSelectionDropdown_labelColor, DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSMultiSelectionDropdown_prefix, "")
                .withAttributeKeyAndDefault(R.styleable.ADSMultiSelectionDropdown_underLineColor, "standardTextColor")
                .build();
    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap) {

        String label = configurationMap.get(R.styleable.ADSMultiSelectionDropdown_label);
        String prefix = configurationMap.get(R.styleable.ADSMultiSelectionDropdown_prefix);
        // The prefix is joined with a single space only when it is non-empty, e.g. prefix "Select"
        // and label "Accounts" give "Select Accounts", while an empty prefix leaves "Accounts"
        // unchanged.
        label = (!Utility.isNullOrEmpty(prefix) ? prefix + " " : "") + label;

        String labelColorKey = configurationMap.get(R.styleable.ADSMultiSelectionDropdown_labelColor);
        String underLineKey = configurationMap.get(R.styleable.ADSMultiSelectionDropdown_underLineColor);

        setLabel(label);
        // The stored color values are strings, such as the default primaryActionColor key, and
        // Utility.parseColor converts them to the ints the setters need.
        setLabelColor(Utility.parseColor(labelColorKey));
        setUnderLineColor(Utility.parseColor(underLineKey));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Keeps the text in the label field so getLabel returns it without reading the TextView.
     */
    public void setLabel(String label) {
        this.label = label;
        tvLabel.setText(label);
    }

    public void setLabelColor(int color) {
        tvLabel.setTextColor(color);
    }

    public void setUnderLineColor(int color) {
        underLince.setBackgroundColor(color);
    }
}
