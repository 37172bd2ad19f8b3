/*
 * Exposes PIN authentication as a user setting: it is offered only while the SSO host is not
 * linked and PIN configuration is on, and starting it reports the stored PIN state to analytics,
 * then asks for the PIN workflow by posting a route change on the bus. The constructor injects all
 * four fields, so both public methods rely on it having run first.
 */
package com.galdavan.accountcenter.settings;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.client.api.SsoHost;

import javax.inject.Inject;

public class PinAuthenticationSetting implements UserSetting {

    @Inject PinAuthenticationManager pinAuthenticationManager;
    @Inject ADSNACPlugin plugin;
    @Inject Bus bus;
    @Inject IAnalytics mAnalytics;

    public PinAuthenticationSetting() {
        // The fields are filled here rather than passed in, so plugin, manager, bus and analytics
        // are only usable after this call.
        Injector.inject(this);
    }

    @Override
    public boolean isEnabled() {
        // Both conditions must hold: a LINKED host hides the setting even when PIN configuration
        // is enabled.
        return !SsoHost.LinkState.LINKED.equals(plugin.getSsoHost().getLinkState()) && pinAuthenticationManager.isPinConfigurationEnabled();
    }

    @Override
    public void startWorkFlow() {
        boolean val = getSettingStatePreference();
        // Analytics gets the stored PIN state as it was before the route changes. When nothing was
        // saved it reads as false and is tracked as Off.
        mAnalytics.trackAction("nac.buttonClick", val ?  "NAC:Settings:Pin:On" : "NAC:Settings:Pin:Off");
        RouteChangeRequest request = new RouteChangeRequest(WorkflowRegistry.PIN_AUTHENTICATION, TransitionType.SLIDE_VERTICAL_IN_VERTICAL_OUT);
        // The property travels with the request posted on the bus, so subscribers can read it
        // under the FROM_SETTINGS_PAGE key.
        request.setProperty("FROM_SETTINGS_PAGE", true);
        bus.post(request);
    }

    private boolean getSettingStatePreference() {
        // Uses the same key and false default as the PIN row in SettingsManager.formatSubLabel, so
        // both read the same stored state.
        return SharedPrefUtility.getBooleanFromSharedPreferences(plugin.getApplication(), "PIN_STATE", false);
    }
}
