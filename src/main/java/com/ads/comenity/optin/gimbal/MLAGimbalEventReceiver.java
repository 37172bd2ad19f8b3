/*
 * Starts the gimbal service when the device reports boot completed and stops it on shutdown; any
 * other broadcast action only leads to the log line.
 */
package com.ads.comenity.optin.gimbal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ads.comenity.utility.log.MLALogger;

public class MLAGimbalEventReceiver extends BroadcastReceiver {
    private static String TAG = MLAGimbalEventReceiver.class.getSimpleName();
    public MLAGimbalEventReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The same explicit intent targets the service for both start and stop, so the two actions
        // act on one service.
        Intent receiverIntent = new Intent(context, MLAGimbalService.class);
        if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            context.startService(receiverIntent);
        } else if (intent.getAction().equalsIgnoreCase("android.intent.action.ACTION_SHUTDOWN")) {
            context.stopService(receiverIntent);
        }
        MLALogger.i(TAG, "on receive");
    }
}
