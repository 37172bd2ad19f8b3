/*
 * A payments row cell holding a label and an auto-resizing date text. Construction injects the
 * plugin, inflates the layout and colours the date with the bodyColor entry of the plugin's style
 * map. Callers fill both views through the getters and can switch the date to a warning colour.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.autoresizetextview.AutoResizeTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class PaymentsRowDateView extends RelativeLayout {
    @Inject
    ADSNACPlugin plugin;
    private TextView label;
    private AutoResizeTextView paymentDate;

    public PaymentsRowDateView(Context context) {
        super(context);
        initializeView(context);
    }

    public PaymentsRowDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public PaymentsRowDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        // Must run before the colour lookup below, which reads the injected plugin.
        Injector.inject(this);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_view_payments_row_date, this);

        label = (TextView) findViewById(R.id.adsnac_payment_row_date_view_label);
        paymentDate = (AutoResizeTextView) findViewById(R.id.adsnac_payment_row_date_view_date);

        // The bodyColor entry is cast to String, so that style map value has to be a colour string
        // that Utility.parseColor accepts.
        paymentDate.setTextColor(Utility.parseColor((String) plugin.getStyleConfigurationMap().get("bodyColor")));
    }

    public TextView getLabel() {
        return label;
    }

    public TextView getPaymentDate() {
        return paymentDate;
    }

    /**
     * Disables the date view and then applies the given colour string; there is no method here
     * that re-enables the view or restores bodyColor.
     */
    public void setWarningTextColor(String color) {
        paymentDate.setEnabled(false);
        paymentDate.setTextColor(Utility.parseColor(color));
    }
}
