/*
 * Tracks whether the home activity is showing by registering itself as the application's activity
 * lifecycle listener and keeping two flags that callers read through isBackground and isClosed. A
 * single instance is created by init, either directly or through the getInstance overloads that
 * take an Application or a Context. The no-argument getInstance only returns that instance and
 * throws IllegalStateException if none exists yet. Callbacks for other activities leave the flags
 * unchanged.
 */
package com.ads.comenity.utility.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.utility.log.MLALogger;

public class MLABackgroundManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created once by init and registered as a lifecycle callback at the same moment; nothing in
     * this class unregisters it, so it keeps receiving callbacks afterwards.
     */
    private static MLABackgroundManager sInstance;
    private boolean mInBackground = false;
    /**
     * Starts true, so before the home activity is first started the manager reports closed and not
     * backgrounded.
     */
    private boolean mInClosed = true;
    private final static String TAG = MLABackgroundManager.class.getSimpleName();

    private MLABackgroundManager() {
    }

    /**
     * Requires an earlier call to init or to one of the getInstance overloads that take an
     * Application or a Context.
     */
    public static MLABackgroundManager getInstance() {
        if (null == sInstance) {
            throw new IllegalStateException(
                "Foreground is not initialised - invoke "
                    + "at least once with parameterized init/get");
        }
        return sInstance;
    }

    /**
     * Delegates to init, so the first caller's Application is the one the callbacks are registered
     * on; later calls ignore the argument.
     */
    public static MLABackgroundManager getInstance(Application application) {
        if (null == sInstance) {
            init(application);
        }
        return sInstance;
    }

    /**
     *
     * Self initialising instance, convenient to be called from
     * Application class when a context is available but
     * {@link Application} isn't, if the instance isn't already
     * initialised.
     * @param context any context
     * @return for convenience already initialised instance
     */
    public static MLABackgroundManager getInstance(Context context) {
        if (null == sInstance) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            } else {
                throw new IllegalStateException(
                    "Foreground is not initialised and cannot obtain the Application object");
            }
        }
        return sInstance;
    }

    /**
     *
     * Use in the onCreate() of your Application class.
     * @param application an Application instance (this)
     * @return an initialised instance
     */
    public static MLABackgroundManager init(Application application) {
        // A later call with a different Application returns the existing instance without
        // registering on that Application.
        if (null == sInstance) {
            sInstance = new MLABackgroundManager();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public boolean isBackground() {
        return mInBackground;
    }

    public boolean isClosed() {
        return mInClosed;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MLALogger.log(TAG,"onActivityCreated " + activity.getClass().getSimpleName());

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof MLAHomeActivity) {
            mInClosed = true;
            mInBackground = false;
        }
        MLALogger.log(TAG,"onActivityDestroyed " + activity.getClass().getSimpleName());
    }

    /**
     * Pausing the home activity is the only transition that sets isBackground to true; a later
     * start or resume clears it, and a stop or destroy clears it while setting isClosed.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof MLAHomeActivity) {
            mInClosed = false;
            mInBackground = true;
        }
        MLALogger.log(TAG,"onActivityPaused " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof MLAHomeActivity) {
            mInClosed = false;
            mInBackground = false;
        }
        MLALogger.log(TAG,"onActivityResumed " + activity.getClass().getSimpleName());
    }

    @Override    
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override    
    public void onActivityStarted(Activity activity) {
        if (activity instanceof MLAHomeActivity) {
            mInClosed = false;
            mInBackground = false;
        }
        MLALogger.log(TAG,"onActivityStarted " + activity.getClass().getSimpleName());

    }

    @Override    
    public void onActivityStopped(Activity activity) {
        // After a stop the flags read closed and not backgrounded, the same as after a destroy, so
        // callers cannot tell those two states apart.
        if (activity instanceof MLAHomeActivity) {
            mInClosed = true;
            mInBackground = false;
        }
        MLALogger.log(TAG,"onActivityStopped " + activity.getClass().getSimpleName());
    }
}
