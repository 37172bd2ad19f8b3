/*
 * Tappable row showing a label and a value, colored from the plugin's style configuration.
 * setupView injects the plugin, inflates the row layout and looks up the container and both text
 * views; both constructors run it, and getBackgroundView hands the container to the base class.
 */
package com.galdavan.accountcenter.ui.view.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.view.TappableAnimationView;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;

import javax.inject.Inject;

public class PaymentDetailRowView extends TappableAnimationView {

    @Inject protected ADSNACPlugin plugin;
    private LinearLayout container;
    private TextView label;
    private TextView value;

    public PaymentDetailRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public PaymentDetailRowView(Context context, AttributeSet attrs, Date date) {
        super(context, attrs);
        setupView(context);
    }

    public TextView getLabel() {
        return label;
    }

    public TextView getValue() {
        return value;
    }

    /**
     * A null string is ignored and the previous text stays; setValueText behaves the same way.
     */
    public void setLabelText(String string) {
        if(string != null) {
            label.setText(string);
        }
    }

    public void setValueText(String string) {
        if(string != null) {
            value.setText(string);
        }
    }

    private void setupView(Context context)
    {
        // Injection must come first, because the colors below are read from plugin.
        Injector.inject(this);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_payment_detail_row, this);
        container = (LinearLayout) findViewById(R.id.ads_enac_view_payment_detail_row_selectable_container);
        label = (TextView) findViewById(R.id.ads_enac_row_label);
        value = (TextView) findViewById(R.id.ads_enac_row_value);

        // The label uses the placeholder text color and the value uses the form label field color,
        // each passed through Utility.parseColor.
        label.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getPlaceHolderTextColor()));
        value.setTextColor(Utility.parseColor(plugin.getStyleConfiguration().getFormLabelFieldTextColor()));
    }

    @Override
    protected View getBackgroundView()
    {
        return container;
    }
}
