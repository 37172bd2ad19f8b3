package com.galdavan.accountcenter.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the session alarm set by ADSNACPlugin.initializeSessionManager. The session extender
 * then extends the session (the user touched the screen since it started) or shows the warning.
 */
public class SessionAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SessionExtenderHelper sessionExtenderHelper = new SessionExtenderHelper();
        // Without a plugin object graph (the plugin is gone) there is no session to handle.
        if (sessionExtenderHelper.plugin != null) {
            sessionExtenderHelper.handleSession(intent);
        }
    }
}
