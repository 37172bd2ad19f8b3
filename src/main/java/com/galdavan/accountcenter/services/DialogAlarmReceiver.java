package com.galdavan.accountcenter.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;

import javax.inject.Inject;

/**
 * Receives the alarm set by ADSNACPlugin.initializeDialogTimer when the session warning is shown.
 * The user has not chosen to stay signed in before the reminder ran out, so the user is signed
 * out (the logout closes the warning and stops both alarms).
 */
public class DialogAlarmReceiver extends BroadcastReceiver {

    @Inject protected Bus bus;
    @Inject protected RequestFactory requestFactory;

    @Override
    public void onReceive(Context context, Intent intent) {
        Injector.inject(this);
        // Without a plugin object graph (the plugin is gone) there is no session to end.
        if (bus != null) {
            bus.post(requestFactory.create(LogoutRequest.class));
        }
    }
}
