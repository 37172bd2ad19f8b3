/*
 * Builds a label, submessage and value row from the ListRowView styleable attributes, then
 * recolours it from the injected plugin's style configuration. The isDate and isAmount flags are
 * read once in the constructor and decide how every later setValue call formats its text. Borders
 * depend on two flags, topBar and lastRow. setLastRow and disableTopBar change them, and
 * updateBorders turns them into one of four container backgrounds. Injection happens before
 * setConfiguration, which reads the plugin; when the plugin stays null, the layout's colours
 * remain.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import java.sql.Date;

import javax.inject.Inject;

/**
 * A read-only row: label, submessage below it (shown once one is set), value on the right. Rows are drawn with
 * a top border; the last row also gets a bottom border.
 */
public class ListRowView extends TappableAnimationView {

    /**
     * May be null. Only setConfiguration reads it, and it checks for null first.
     */
    @Inject
    protected ADSNACPlugin plugin;
    private RelativeLayout container;
    private TextView label;
    private TextView submessage;
    private TextView value;
    private ImageView detailArrow;

    /**
     * setValue checks isAmount before isDate, so a row with both flags set formats its value as an
     * amount.
     */
    private boolean isDate;
    private boolean isAmount;
    /**
     * Starts true and is cleared only by disableTopBar; nothing shown sets it back.
     */
    private boolean topBar = true;
    private boolean lastRow;

    public ListRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection comes first so that the plugin is available when setConfiguration runs at the
        // end of the constructor.
        Injector.inject(this);
        LayoutInflater.from(context).inflate(R.layout.ads_view_listrow, this);

        container = (RelativeLayout) findViewById(R.id.adsnac_view_listrow_container);
        label = (TextView) findViewById(R.id.adsnac_listrow_label);
        submessage = (TextView) findViewById(R.id.adsnac_listrow_submessage);
        value = (TextView) findViewById(R.id.adsnac_listrow_value);
        detailArrow = (ImageView) findViewById(R.id.adsnac_listrow_detailarrow);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListRowView, 0, 0);
        // Declared outside the try block so the attribute values are still usable after the
        // TypedArray is recycled.
        String attrLabel;
        String attrSubmessage;
        String attrValue;
        boolean hasDetail;
        try {
            isDate = a.getBoolean(R.styleable.ListRowView_isDate, false);
            isAmount = a.getBoolean(R.styleable.ListRowView_isAmount, false);
            hasDetail = a.getBoolean(R.styleable.ListRowView_hasDetail, false);
            attrLabel = a.getString(R.styleable.ListRowView_label);
            attrSubmessage = a.getString(R.styleable.ListRowView_submessage);
            attrValue = a.getString(R.styleable.ListRowView_value);
        } finally {
            a.recycle();
        }

        // The detail arrow is decided here only, from the hasDetail attribute, which defaults to
        // false.
        detailArrow.setVisibility(hasDetail ? VISIBLE : GONE);
        setLabel(attrLabel);
        setSubmessageText(attrSubmessage);
        // A missing or empty value attribute hides the value view instead of calling setValue.
        // This means the amount or date parsing never receives an empty string from the layout.
        if (attrValue != null && !attrValue.equals("")) {
            setValue(attrValue);
        } else {
            value.setVisibility(GONE);
        }
        // With the defaults (topBar true, lastRow false), this picks the top-border-only
        // background.
        updateBorders();
        // Runs last so that configured colours override the colours set by the layout.
        setConfiguration();
    }

    private void setConfiguration() {
        // Each colour is applied only when configured; a missing colour leaves the layout's colour
        // in place.
        if (plugin != null && plugin.getStyleConfiguration() != null) {
            if (plugin.getStyleConfiguration().getFormLabelFieldTextColor() != null) {
                label.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));
            }
            if (plugin.getStyleConfiguration().getPlaceHolderTextColor() != null) {
                value.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getPlaceHolderTextColor()));
            }
        }
    }

    private void updateBorders() {
        // Four cases: both flags give top and bottom borders, topBar alone gives a top border,
        // lastRow alone (after disableTopBar) gives a bottom border, and neither flag removes the
        // background.
        if (topBar && lastRow) {
            container.setBackgroundResource(R.drawable.cell_bordertopbottom_with_padding);
        } else if (topBar) {
            container.setBackgroundResource(R.drawable.cell_bordertop_with_padding);
        } else if (lastRow) {
            container.setBackgroundResource(R.drawable.cell_borderbottom);
        } else {
            // Resource id 0 clears the container's background.
            container.setBackgroundResource(0);
        }
    }

    @Override
    protected View getBackgroundView() {
        return container;
    }

    /**
     * Returns the TextView itself so that callers can restyle it directly.
     */
    public TextView getLabel() {
        return label;
    }

    public TextView getSubmessageTextView() {
        return submessage;
    }

    public void setLabel(String text) {
        label.setText(text);
        label.setContentDescription(text);
    }

    /**
     * @param hexColor colour with alpha, e.g. #FF333333
     */
    public void setLabel(String text, float textSize, String hexColor) {
        setLabel(text);
        // The size is in sp, the unit TextView.setTextSize(float) assumes.
        label.setTextSize(textSize);
        label.setTextColor(Utility.parseColor(hexColor));
    }

    public void setLabelTextColor(int color) {
        label.setTextColor(color);
    }

    public void setSubmessageText(String text) {
        // A null or empty text hides the submessage but leaves its previous text in the view.
        if (text != null && !text.isEmpty()) {
            submessage.setText(text);
            submessage.setContentDescription(text);
            submessage.setVisibility(VISIBLE);
        } else {
            submessage.setVisibility(GONE);
        }
    }

    public void setSubmessageColor(int color) {
        submessage.setTextColor(color);
    }

    /**
     * Amount rows format the text as currency, date rows (yyyy-mm-dd) as MM/dd/yyyy.
     */
    public void setValue(String text) {
        String shown = text;
        // Amount rows parse the text with Double.valueOf, so non-numeric text throws
        // NumberFormatException. Date rows use java.sql.Date.valueOf, which takes only the
        // year-month-day form and otherwise throws IllegalArgumentException.
        if (text != null && isAmount) {
            shown = Utility.formatAmount(Double.valueOf(text));
        } else if (text != null && isDate) {
            shown = Utility.formatDate(Date.valueOf(text), "MM/dd/yyyy");
        }
        // A null text skips both formats and still makes the value view visible.
        value.setText(shown);
        value.setContentDescription(shown);
        value.setVisibility(VISIBLE);
    }

    /**
     * Shows a username exactly as given, without the amount or date formatting.
     */
    public void setValueForUsername(String username) {
        // This also makes the value visible on rows whose layout gave no value attribute.
        value.setText(username);
        value.setContentDescription(username);
        value.setVisibility(VISIBLE);
    }

    public void setValueSize(int unit, float size) {
        // unit is one of the TypedValue complex unit constants, for example sp or dp.
        value.setTextSize(unit, size);
    }

    public void setLastRow(boolean lastRow) {
        // Both setLastRow and disableTopBar recompute from both flags, so the order in which
        // callers use them does not matter.
        this.lastRow = lastRow;
        updateBorders();
    }

    public void disableTopBar() {
        topBar = false;
        updateBorders();
    }
}
