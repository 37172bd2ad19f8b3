package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (called "a_2" by the host app): the default app, set up once
 * with the application context. Nothing is contacted.
 */
public class a_2 {

    private static a_2 sDefaultApp;

    private final Context mContext;

    private a_2(Context context) {
        mContext = context;
    }

    /**
     * Sets up the default app on the first call and returns it; later calls return the same one.
     */
    public static synchronized a_2 a(Context context) {
        if (sDefaultApp == null) {
            sDefaultApp = new a_2(context.getApplicationContext());
        }
        return sDefaultApp;
    }

    /**
     * The default app; throws while it is not set up, as the real SDK does.
     */
    public static synchronized a_2 getInstance() {
        if (sDefaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return sDefaultApp;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
