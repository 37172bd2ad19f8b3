/*
 * Shows the account's available credit split into a dollars field and a cents field. The view
 * registers on the event bus when it is built and refreshes both fields on each
 * UpdateCreditLimitViewRequest. The amount is read from the plugin's user account at that moment,
 * formatted as currency, and then cut into its two parts. The registered flag keeps bus
 * registration in step with window attach and detach.
 */
package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.UpdateCreditLimitViewRequest;
import com.galdavan.accountcenter.utility.Utility;

import javax.inject.Inject;

public class AvailableCreditView extends RelativeLayout {

    @Inject
    ADSNACPlugin plugin;
    @Inject
    Bus bus;

    private TextView dollars;
    private TextView cents;
    /**
     * True while this view is registered on the bus. Because construction already registers, the
     * first attach skips registering again, and a reattach after a detach registers anew.
     */
    private boolean registered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!registered) {
            bus.register(this);
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops a removed view from still receiving update events.
        if (registered) {
            bus.unregister(this);
            registered = false;
        }
        super.onDetachedFromWindow();
    }

    public AvailableCreditView(Context context) {
        super(context);
        initializeView(context);
    }

    public AvailableCreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public AvailableCreditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    /**
     * Returns everything after the first ".", e.g. "$1,234.56" gives "56". If there is no "." at
     * all, indexOf gives -1 and the whole string is returned.
     */
    private String getCents(String formattedAmount) {
        return formattedAmount.substring(formattedAmount.indexOf(".") + 1);
    }

    /**
     * Drops the leading symbol character and stops at the first ".", e.g. "$1,234.56" gives "1,234".
     * A leading "-" or "(" is kept, e.g. "-$1,234.56" gives "-1,234". This expects exactly one
     * symbol character and a decimal point.
     */
    private String getDollars(String formattedAmount) {
        String sign = formattedAmount.startsWith("-") || formattedAmount.startsWith("(") ? formattedAmount.substring(0, 1) : "";
        return sign + formattedAmount.substring(sign.length() + 1, formattedAmount.indexOf("."));
    }

    private void initializeView(Context context) {
        // Must come before bus.register, since bus is an injected field.
        Injector.inject(this);
        bus.register(this);
        registered = true;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_view_available_credit, this);
        dollars = (TextView) findViewById(R.id.adsnac_available_credit_dollars);
        cents = (TextView) findViewById(R.id.adsnac_available_credit_cents);
    }

    /**
     * The event carries no amount; it only triggers a fresh read. If the formatter yields
     * "$1,234.56", the dollars field shows "1,234" and the cents field shows "56".
     */
    @Subscribe
    public void onUpdateCreditLimitViewRequest(UpdateCreditLimitViewRequest request) {
        String formattedAmount = Utility.getCurrencyInstance().format(plugin.getUser().getAccount().getCreditLimit().getAvailableCredit());
        dollars.setText(getDollars(formattedAmount));
        cents.setText(getCents(formattedAmount));
    }
}
