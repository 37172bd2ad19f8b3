package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

/**
 * A tappable row with a label, a value, error text and a detail arrow, inflated from
 * ads_view_listbuttonvalue.
 */
public class ListButtonValueView extends TappableAnimationView {
    
    @Inject
    protected
    ImageLoader imageLoader;
    
    @Inject
    protected ADSNACPlugin plugin;
    
    private RelativeLayout container;
    /** This holds the value of the label in the cell. */
    private TextView label;
    /** This holds the value of the field in the cell. */
    private TextView value;
    /** This holds the value of the error text in the cell. */
    private TextViewError errorText;
    /** This is a reference the the detail arrow so that things like hiding can occur. */
    protected
    ImageView detailArrow;

    public ListButtonValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListRowView(context);
    }

    @Override
    protected View getBackgroundView() {
        return container;
    }

    /**
     * Gets the detail arrow as an ImageView so that it can be tweaked.
     * 
     * @return the detail arrow image view
     */
    public ImageView getDetailArrowImageView() {
        return detailArrow;
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    public String getValue() {
        // Returns null only when the layout has no value view.
        if (value != null) {
            return value.getText().toString();
        }
        return null;
    }

    /**
     * Gets the value text view.
     * 
     * @return the value text view
     */
    public TextView getValueTextView() {
        return value;
    }

    /**
     * Sets the typical chevron icon on a list view that goes to another position in the hierarchy. This will make sure
     * that the icon is set.
     */
    public void setChevron() {
        if (detailArrow != null) {
            // Clears the warning tint that setDetailArrowToErrorIcon applies, so the chevron shows
            // in its own colors. The tag holds the drawable id of the chevron.
            detailArrow.setColorFilter(null);
            detailArrow.setImageResource(R.drawable.listview_arrow);
            detailArrow.setTag(R.drawable.listview_arrow);
        }
    }

    /**
     * Changes the detail arrow to the configured info alert icon, tinted with the warning color.
     */
    public void setDetailArrowToErrorIcon() {
        if (detailArrow != null) {
        	// load the error icon at a fixed 60x60 size
        	imageLoader.loadImage(plugin.getContentConfigurationMap().get("infoAlertImage"), detailArrow,60,60);
        	// The tint uses the "warningColor" style entry and is applied straight after the image
        	// load is requested.
        	Utility.changeImageColor(
        		detailArrow,
        		Utility.parseColor(plugin.getStyleConfigurationMap().get("warningColor"))
    		);
        }
    }

    /**
     * This sets the error text view padding.
     * 
     * @param left
     *            the left
     * @param top
     *            the top
     * @param right
     *            the right
     * @param bottom
     *            the bottom
     */
    public void setErrorTextViewPadding(int left, int top, int right, int bottom) {
        // Unlike setLabel and setValue, this has no null check, so the layout must contain the
        // error view.
        errorText.setPadding(left, top, right, bottom);
    }

    /**
     * Sets the label.
     * 
     * @param labelString
     *            the new label
     */
    public void setLabel(String labelString) {
        if (label != null) {
            label.setText(labelString);
            label.setContentDescription(labelString);
            // Each call re-applies the text link color, so a style configuration must be present.
            label.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getTextLink()));
        }
    }

    /**
     * This sets the label text view padding.
     * 
     * @param left
     *            the left
     * @param top
     *            the top
     * @param right
     *            the right
     * @param bottom
     *            the bottom
     */
    public void setLabelTextViewPadding(int left, int top, int right, int bottom) {
        label.setPadding(left, top, right, bottom);
    }

    /**
     * Sets the row background.
     * 
     * @param last
     *            the new row background
     */
    public void setRowBackground(Boolean last) {
        // last is unboxed, so it must not be null; true selects the background for the final row.
        if (container != null) {
            if (last) {
                container.setBackgroundResource(R.drawable.listbutton_last_background);
            }
            else {
                container.setBackgroundResource(R.drawable.listbutton_background);
            }
        }
    }

    /**
     * Sets the text view error text.
     * 
     * @param errorString
     *            the new text view error text
     */
    public void setTextViewErrorText(String errorString) {
        errorText.setText(errorString);
    }

    /**
     * Sets the text view error visibility.
     * 
     * @param errorVisibility
     *            the new text view error visibility
     */
    public void setTextViewErrorVisibility(boolean errorVisibility) {
        errorText.setVisibility(errorVisibility ? TextView.VISIBLE : TextView.GONE);
    }

    /**
     * Sets the value.
     * 
     * @param h
     *            the new value
     */
    public void setValue(String h) {
        if (value != null) {
            value.setText(h);
            value.setContentDescription(h);
            // Every call resets the color to the form label field color. A custom color from
            // setValueTextColor therefore has to be set after setValue.
            setValueTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));
        }
    }

    /**
     * Sets the value text color.
     * 
     * @param color
     *            the new value text color
     */
    public void setValueTextColor(int color) {
        value.setTextColor(color);
    }

    /**
     * Initializes the variables.
     * 
     * @param context
     */
    protected void setupListRowView(Context context) {
    	// Injection comes first because setLabel, setValue and the error icon read plugin. A
    	// subclass that overrides this method must still inject.
    	Injector.inject(this);
        // inflate the layout and contents
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.ads_view_listbuttonvalue, this);
        // setup our references
        container = (RelativeLayout) findViewById(R.id.adsnac_view_listbuttonvalue_container);
        label = (TextView) findViewById(R.id.adsnac_listbuttonvalue_label);
        value = (TextView) findViewById(R.id.adsnac_listbuttonvalue_value);
        errorText = (TextViewError) findViewById(R.id.adsnac_listbuttonvalue_error_text);
        detailArrow = (ImageView) findViewById(R.id.adsnac_listbuttonvalue_detailarrow);
        // Every row starts with the chevron showing.
        setChevron();
    }

    @Override
    protected boolean shouldAnimateTapState() {
        // Enable the touch state behavior
        return true;
    }
}
