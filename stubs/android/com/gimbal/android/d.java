package com.gimbal.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Gimbal SDK entry class (the proximity SDK's "Gimbal", called "d" by the host
 * app). It keeps the API key and the started state; the application instance identifier is created
 * on the first start and kept in the app's preferences. No server is contacted.
 */
public final class d {

    private static final String PREFS = "gimbal_stand_in";
    private static final String KEY_INSTANCE_ID = "application_instance_identifier";

    private static Context sContext;
    private static String sApiKey;
    private static boolean sStarted;

    private d() {
    }

    public static synchronized void setApiKey(Application application, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("Gimbal API key is empty");
        }
        sContext = application.getApplicationContext();
        sApiKey = apiKey;
    }

    /**
     * Starts place monitoring; requires setApiKey first.
     */
    public static synchronized void start() {
        if (sApiKey == null) {
            throw new IllegalStateException("Gimbal API key is not set");
        }
        SharedPreferences prefs = sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_INSTANCE_ID)) {
            prefs.edit().putString(KEY_INSTANCE_ID, UUID.randomUUID().toString()).apply();
        }
        sStarted = true;
    }

    public static synchronized void stop() {
        sStarted = false;
    }

    public static synchronized boolean isStarted() {
        return sStarted;
    }

    /**
     * The application instance identifier, or null before Gimbal has first started.
     */
    public static synchronized String a() {
        if (sContext == null) {
            return null;
        }
        return sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_INSTANCE_ID, null);
    }
}
