/*
 * Shows the account's total credit limit as one formatted currency string. The view registers on
 * the event bus when it is built and rewrites its text on each UpdateCreditLimitViewRequest,
 * reading the limit from the plugin's user account at that moment. The registered flag pairs
 * unregistering on detach with registering again on a later attach.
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

public class CreditLimitView extends RelativeLayout {

    @Inject
    ADSNACPlugin plugin;
    @Inject
    Bus bus;
    private TextView creditLimitView;
    private boolean registered;

    public CreditLimitView(Context context) {
        super(context);
        initializeView(context);
    }

    public CreditLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public CreditLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        // Injection has to run before bus.register, because bus is an injected field.
        Injector.inject(this);
        bus.register(this);
        registered = true;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_view_credit_limit, this);
        creditLimitView = (TextView) findViewById(R.id.adsnac_credit_limit_value);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips the first attach because construction already registered; it registers again only
        // after a detach has cleared the flag.
        if (!registered) {
            bus.register(this);
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (registered) {
            bus.unregister(this);
            registered = false;
        }
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onUpdateCreditLimitViewRequest(UpdateCreditLimitViewRequest request) {
        String formattedAmount = Utility.getCurrencyInstance().format(plugin.getUser().getAccount().getCreditLimit().getCreditLimit());
        creditLimitView.setText(formattedAmount);
    }
}
