package com.ads.comenity.utility.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ads.comenity.R;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.optin.fragment.MLAOptInActivity;
import com.ads.comenity.splash.MLASplashActivity;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.navigation.MLANavigationCallBackInterface;
import com.ads.comenity.utility.navigation.MLANavigationManager;
import com.ads.comenity.utility.network.MLANetworkRequestHandler;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLADataManager;

/**
 * Base class for all the Activity from which they inherit
 */
public abstract class MLABaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate, so it is null before then. onResume passes it to the forced-update
     * check.
     */
    public MLANavigationCallBackInterface callBackInterface;

    /**
     * onActivityResult Method for getting the result from the called activity
     *
     * @param requestCode - Int value - Given for the request from the called activity
     * @param resultCode  - Int value - Given back by the called activity in finish()
     * @param data        - Intent Object
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 reloads the config. The result code and data are ignored for it,
        // and every request code still reaches the superclass.
        if (requestCode == 1000) {
            // Reload the config file data.
            MLADataManager.getInstance().parseJsonDataFromConfigFile(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onCreate() method for initialising the activity
     *
     * @param savedInstanceState - Bundle object
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass starts with the base layout. A subclass that calls setContentView again
        // replaces it.
        setContentView(R.layout.mla_activity_base);
        callBackInterface = MLANavigationManager.getInstance();
        MLAAnalyticsManager.getInstance(this);

        // Only the opt-in and home screens request the app config file download
        if (this.getClass().getSimpleName().equalsIgnoreCase(MLAOptInActivity.class.getSimpleName()) ||
                this.getClass().getSimpleName().equalsIgnoreCase(MLAHomeActivity.class.getSimpleName())) {
            // The match is on the simple class name, ignoring case. A subclass with another name
            // does not download, but any class sharing one of these simple names does.
            MLANetworkRequestHandler.makeAppConfigDataJsonFileDownloadRequest(this);
        }
    }

    /**
     * onDestroy() called when activity destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * onResume() method to handle resume state of the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The splash screen, also matched by simple name, never shows the forced-update prompt.
        if (!this.getClass().getSimpleName().equalsIgnoreCase(MLASplashActivity.class.getSimpleName())) {
            MLAAlertThemeManager.getInstance().showForcedUpdate(this, this.callBackInterface);
        }
    }
}
