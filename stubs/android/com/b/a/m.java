package com.b.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's Config class (called "m" by the host app). It reads the
 * configuration JSON and records lifecycle calls in the device log (tag "Analytics"); nothing
 * leaves the machine. A "privacyDefault" of "optedout" in the "analytics" section turns recording
 * off, as the SDK's privacy status does.
 */
public final class m {

    static final String TAG = "Analytics";

    private static JSONObject sConfig = new JSONObject();
    private static Context sContext;
    private static boolean sLifecycleRunning;

    private m() {
    }

    /**
     * Overrides the configuration with the JSON read from the stream.
     */
    public static synchronized void a(InputStream configStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = configStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            sConfig = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Unreadable analytics configuration: " + e.getMessage());
        }
    }

    /**
     * Sets the application context.
     */
    public static synchronized void a(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Starts or resumes lifecycle collection with the given context data.
     */
    public static synchronized void a(Activity activity, Map<String, Object> contextData) {
        sLifecycleRunning = true;
        record("lifecycle start " + activity.getClass().getSimpleName(), contextData);
    }

    /**
     * Pauses lifecycle collection.
     */
    public static synchronized void a() {
        if (sLifecycleRunning) {
            sLifecycleRunning = false;
            record("lifecycle pause", null);
        }
    }

    static synchronized void record(String what, Map<String, Object> data) {
        if (sContext == null) {
            return;
        }
        JSONObject analytics = sConfig.optJSONObject("analytics");
        if (analytics != null && "optedout".equalsIgnoreCase(analytics.optString("privacyDefault"))) {
            return;
        }
        Log.i(TAG, what + (data == null ? "" : " " + new JSONObject(data)));
    }
}
