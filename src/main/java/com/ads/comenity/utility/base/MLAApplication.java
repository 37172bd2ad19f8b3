package com.ads.comenity.utility.base;

import android.support.multidex.MultiDexApplication;

import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.navigation.MLABackgroundManager;
import com.ads.comenity.utility.network.MLANetworkManager;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.theme.MLAHomeThemeManager;
import com.ads.comenity.utility.theme.MLALandingThemeManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.ads.comenity.utility.util.MLAUtility;
import com.google.firebase.a_2;

/**
 * MLAApplication class initialises logging, the MLA managers, the config data
 * and the Gimbal service when the application starts.
 */
public class MLAApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        // The superclass setup runs before any manager, logger or service below is touched.
        super.onCreate();
        // Initialise Firebase
        a_2.a(getApplicationContext());
        // For Logger
        MLALogger mlaLogger = MLALogger.getInstance();
        // Logging is switched on unconditionally, whatever the build type.
        mlaLogger.setLog(true);
        // Instantiation of all the MLA Managers
        MLANetworkManager.getInstance(this);
        MLABackgroundManager.getInstance(this);
        MLAThemeManager.getInstance();
        MLAHomeThemeManager.getInstance();
        MLALandingThemeManager.getInstance();
        MLAAlertThemeManager.getInstance();
        // Get the config file when app is opened
        MLADataManager.getInstance().parseJsonDataFromConfigFile(this);
        // create and start Gimbal service
        MLAUtility.startGimbalService(getApplicationContext());
    }
}
