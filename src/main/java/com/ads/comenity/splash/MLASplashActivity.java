package com.ads.comenity.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ads.comenity.R;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.optin.fragment.MLAOptInActivity;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseActivity;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.util.MLASharedPreferancesUtility;
import com.ads.comenity.utility.util.MLAUtility;

/**
 * Splash screen that waits SPLASH_DISPLAY_LENGTH, then opens either the opt-in screen or the home
 * screen and closes itself.
 */
public class MLASplashActivity extends MLABaseActivity {

    /**
     * Delay in milliseconds, so 2000 gives a two-second splash.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    private Handler splashHandler;

    /**
     * This method at first delays for a specified time then check
     * whether user has already opted for particular client app or not.
     * if not then it will open the MLAOptInActivity or else it will display
     * MLAHomeActivity
     */
    public void execute() {

        // The Handler is created on the main thread (execute runs from onCreate), so run() also
        // runs there and may start activities.
        splashHandler = new Handler();
        splashHandler.postDelayed(new Runnable() {


            /*
             * Showing splash screen with a timer. This will be useful when you
			 * want to show case your app logo / company
			 */

            @Override
            public void run() {

                //First check for opt-in feature if enable then check is optin was shown or not.

                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(MLASplashActivity.this);
                Intent i = null;
                // With the opt-in feature off, the home screen is always opened and no opt-in
                // flags are touched.
                if (MLADataManager.getMLABaseDataModel().getMLACardAppData().getFeatures().isOptIn()) {
                    if (MLASharedPreferancesUtility.isOptInShown(MLASplashActivity.this)) {
                        i = new Intent(MLASplashActivity.this, MLAHomeActivity.class);
                    } else {
                        // Only the key's presence is checked, not its value. When present, the
                        // flags below are set so the next launch goes straight to home through
                        // isOptInShown.
                        if (preferences.contains("oneshot_optin_taken")) {
                            // The service is started before home opens, and only on this path, not
                            // when isOptInShown was already true.
                            MLAUtility.startGimbalService(MLASplashActivity.this);
                            // start home screen.
                            i = new Intent(MLASplashActivity.this, MLAHomeActivity.class);
                            MLASharedPreferancesUtility.setOptInShownFlag(MLASplashActivity.this, true);
                            MLASharedPreferancesUtility.setReInitiateOptInFlag(MLASplashActivity.this, false);

                        } else {
                            // if not shown show opt-screen
                            // start optin screen.
                            i = new Intent(MLASplashActivity.this, MLAOptInActivity.class);
                        }
                    }
                } else {
                    i = new Intent(MLASplashActivity.this, MLAHomeActivity.class);
                }

                // Every branch above assigns i, so it is never null here.
                startActivity(i);
				/* Kill this splash activity */
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    /**
     * execute() runs before the state is tracked. The delay starts in onCreate, so tracking time
     * does not lengthen the splash.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mla_activity_splash);
        execute();
        // If this is the first getInstance(Activity) call, this activity is the one the analytics
        // manager keeps.
        MLAAnalyticsManager.getInstance(MLASplashActivity.this).trackState(this.getClass().getSimpleName(), null);
    }


    @Override
    protected void onDestroy() {
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: lifecycle collection pauses here and resumes there.
        MLAAnalyticsManager.getInstance(MLASplashActivity.this).pauseCollectingLifeCycleData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLAAnalyticsManager.getInstance(MLASplashActivity.this).collectLifeCycleDataWithContextData();
    }
}
