package com.ads.comenity.optin.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.ads.comenity.R;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseActivity;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.util.MLAUtility;

/**
 * The Class MLAOptInActivity.
 */

public class MLAOptInActivity extends MLABaseActivity {

    /**
     * Called when the activity is first created.
     * This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on.  This method is passed a
     * Bundle object containing the activity's previous state, if that state was
     * captured.
     * <p>
     * <p>Always followed by <code>onStart()</code>.</p>
     *
     * @param savedInstanceState Saved Instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mla_activity_opt_in);

        MLAAlertThemeManager.getInstance().checkForRootedDevices(this);

        if (callBackInterface != null) {
            // Nothing is navigated when callBackInterface is null, and the screen then shows only
            // the inflated layout.
            callBackInterface.navigateToView(this, 1, "native/opt_in", new Bundle());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the only one handled. Any other code does nothing beyond the super
        // call.
        switch (requestCode) {
            case 0: {
                // The outcome is read from the current permission state rather than grantResults,
                // so an empty grantResults array still gives "allow" or "dontallow".
                String action = MLAUtility.isLocationPermissionGranted(this) ? "allow" : "dontallow";
                // Track action - Permission
                MLAAnalyticsManager.getInstance(this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_OPT_IN_LOCATION, new MLAAnalyticsData(action, 1, 1, "CardApp:Opt-InScreen"));

                //* Start gimbal service after permission
                MLAUtility.startGimbalService(this);

                // The home screen opens whether or not permission was granted, and finish()
                // removes this activity from the back stack.
                Intent intent = new Intent(this, MLAHomeActivity.class);
                startActivity(intent);
                finish();

            }
        }
    }
}
