/*
 * Wraps a Spinner in a labelled form field with an underline and an error text, all inflated from
 * ads_form_dropdown. Both constructors look up the child views, so every method below that touches
 * sData, tvLabel, errorText or line depends on that having run. Styling comes in through
 * setConfiguration, which reads back the keys declared in getViewConfiguration(AttributeSet). The
 * rest is a thin API that passes adapter, selection, enabled state and error text on to the inner
 * views.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;

public class ADSFormDropdown extends ADSLinearLayoutBase
{
    /**
     * Used as the default for the labelColor attribute in getViewConfiguration(AttributeSet), so a
     * dropdown whose XML sets no labelColor still has a value under that key.
     */
    private static final String DEFAULT_TEXT_COLOR_KEY = "primaryActionColor";

    private static final long FADE_DURATION = 600;

    private static final String TAG = ADSFormDropdown.class.getSimpleName();

    private Context context;

    private String label;

    private Spinner sData;

    private TextView tvLabel;

    private TextViewError errorText;

    private View line;

    public ADSFormDropdown(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initializeButtonView(context, attrs);
    }

    public ADSFormDropdown(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initializeButtonView(context, attrs);
    }

    /**
     * Stores the context and initializes the view.
     *
     * @param context
     * @param attrs
     */
    private void initializeButtonView(Context context, AttributeSet attrs)
    {
        this.context = context;
        initializeView(attrs);
    }

    /**
     * Initialize the component of the view.
     *
     * @param attrs
     */
    private void initializeView(AttributeSet attrs)
    {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this layout, which
        // is why findViewById on this finds them below.
        li.inflate(R.layout.ads_form_dropdown, this);
        tvLabel = (TextView) findViewById(R.id.ads_enac_form_dropdown_tv_label);
        sData = (Spinner) findViewById(R.id.ads_enac_form_dropdown_spinner_data);
        errorText = (TextViewError) findViewById(R.id.adsnac_listbuttonvalue_error_text);
        line = findViewById(R.id.ads_line);
    }

    /**
     * @return adapter.
     */
    public SpinnerAdapter getAdapter()
    {
        return sData.getAdapter();
    }

    /**
     * @return current String set to the label.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * @return label current color.
     */
    public int getLabelColor()
    {
        return tvLabel.getCurrentTextColor();
    }

    /**
     * @return the view configuration.
     */
    public ViewConfiguration getViewConfiguration()
    {
        // Returns the field kept by the base class; the overload below instead builds a new
        // configuration from XML attributes.
        return viewConfiguration;

    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs)
    {
        // Declares the three attributes that setConfiguration reads back: label and prefix default
        // to empty strings, and labelColor defaults to DEFAULT_TEXT_COLOR_KEY.
        ViewConfiguration viewConfiguration = ViewConfiguration.Builder
                .createViewConfiguration(attrs, R.styleable.ADSFormDropdown)
                .withAttributeKeyAndDefault(R.styleable.ADSFormDropdown_label, "")
                .withAttributeKeyAndDefault(R.styleable.ADSFormDropdown_labelColor, DEFAULT_TEXT_COLOR_KEY)
                .withAttributeKeyAndDefault(R.styleable.ADSFormDropdown_prefix, "")
                .build();
        return viewConfiguration;
    }

    /**
     * @return the {@link Spinner}
     */
    public Spinner getsData()
    {
        return sData;
    }

    /**
     * API method. This will change the adapter of the Spinner object.
     */
    public void setAdapter(SpinnerAdapter adapter)
    {
        sData.setAdapter(adapter);
    }

    @Override
    public void setConfiguration(Map<Integer, String> hashMapConfiguration)
    {
        // The map is keyed by the same styleable indices declared in
        // getViewConfiguration(AttributeSet). The prefix goes in front of the label, so prefix "*
        // " and label "Country" give "* Country".
        String prefix = validateIsNullOrEmpty(hashMapConfiguration.get(R.styleable.ADSFormDropdown_prefix));
        String label = prefix + hashMapConfiguration.get(R.styleable.ADSFormDropdown_label);
        String labelColor = hashMapConfiguration.get(R.styleable.ADSFormDropdown_labelColor);
        // One parsed color is used for both the underline and the label text, so the two always
        // match.
        line.setBackground(new ColorDrawable(Utility.parseColor(labelColor)));
        setLabel(label);
        setLabelColor(Utility.parseColor(labelColor));
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Forwarded because disabling this container does not disable its children, so without it
        // the Spinner could still be opened.
        sData.setEnabled(enabled);
    }

    /**
     * API method. Set the label by a string.
     *
     * @param label
     *         text to set.
     */
    public void setLabel(String label)
    {
        // getLabel returns this stored string, including any prefix added by setConfiguration.
        this.label = label;
        this.tvLabel.setText(label);
    }

    /**
     * API method. Sets the label color.
     */
    public void setLabelColor(int color)
    {
        tvLabel.setTextColor(color);
    }

    public void setSelection(int position)
    {
        sData.setSelection(position);
    }

    public void setTextViewErrorText(String message)
    {
        errorText.setText(message);
    }

    public void setTextViewErrorVisibility(boolean validationSuccess)
    {
        errorText.setVisibility(validationSuccess ? View.VISIBLE : View.GONE);
    }

}
