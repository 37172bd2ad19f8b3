/*
 * Shows themed alerts and banners whose text, colors, images and on/off flags come from the card
 * app config held by MLADataManager. The decommission, forced update and optional update checks
 * each do nothing unless their feature flag is set; the rooted-device check does nothing unless
 * the device is detected as rooted. Each alert logs an ACTION_ALERTS analytics event when shown
 * and an ACTION_BUTTON event when its button is tapped. The two offline methods only style views
 * the caller passes in. The singleton instance and the static flag mIsPosted are shared across
 * calls; the flag limits when the optional update banner is made visible.
 */
package com.ads.comenity.utility.theme;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.comenity.R;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.model.AppDecommission;
import com.ads.comenity.utility.model.AppOffline;
import com.ads.comenity.utility.model.ConnectionFailure;
import com.ads.comenity.utility.model.ForceUpdate;
import com.ads.comenity.utility.model.OptionalUpdate;
import com.ads.comenity.utility.model.Theme;
import com.ads.comenity.utility.navigation.MLANavigationCallBackInterface;
import com.ads.comenity.utility.util.MLALayoutSwipeListner;
import com.ads.comenity.utility.util.MLAUIUtility;

/**
 * Takes the responsibility of the showing the theme based alert for predefined scenarios.
 *
 * This is designed as Singleton.
 */

public class MLAAlertThemeManager {

    // member variables
    private static final String TAG = MLAAlertThemeManager.class.getSimpleName();
    /**
     * Created on first use by getInstance; setInstance can replace it, and setting null makes the
     * next getInstance build a new one.
     */
    private static MLAAlertThemeManager mInstance;
    /**
     * Static, so it lasts for the whole process. It starts true and only the delayed runnable in
     * showOptionalUpdate clears it, after which later calls no longer make the banner visible.
     */
    private static boolean mIsPosted = true;

    private MLAAlertThemeManager() {
    }

    /**
     * Replaces the shared instance that getInstance returns.
     */
    public static void setInstance(MLAAlertThemeManager mInstance) {
        MLAAlertThemeManager.mInstance = mInstance;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MLAAlertThemeManager getInstance() {
        if (mInstance == null) {
            mInstance = new MLAAlertThemeManager();
        }
        return mInstance;
    }

    /**
     * Check the status of the app decommission and displays the alert accordingly
     *
     */
    public void checkAppDecommissionStatus(final AppCompatActivity activity, final MLANavigationCallBackInterface callBackInterface) {
        // The whole alert, including its analytics event, is skipped unless the decommission flag
        // is on.
        if (MLADataManager.getMLABaseDataModel().getMLACardAppData().getFeatures().isAppDecommission()) {
            final AppDecommission decommission = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getAppDecommission();
            // The navigation type and value are read once, here, and captured for the click
            // handler below.
            final int navigationType = decommission.getNavigationType();
            final String deepLinkValue = decommission.getNavigationValue();

            // Logs that the alert was shown before the dialog appears, using the alert title as
            // its label.
            MLAAnalyticsData data = new MLAAnalyticsData(decommission.getAlertTitle(), -1, 0, null);
            MLAAnalyticsManager.getInstance(activity).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_ALERTS, data);

            MLAUIUtility.showAlertDialogWithOKButton(activity, decommission.getAlertTitle(), decommission.getAlertMessage(), decommission.getAlertButtonText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The navigation type is logged with the tap, so each destination can be told
                    // apart in analytics.
                    MLAAnalyticsData data = new MLAAnalyticsData(decommission.getAlertButtonText(), 0, navigationType, null);
                    MLAAnalyticsManager.getInstance().trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, data);

                    // The app navigates only when the type is 5 or 4, the deep link is non-empty
                    // and a callback exists. Any other case ends the app. For example, type 4 with
                    // an empty value, or type 5 with a null callback, both finish the activity and
                    // call System.exit(0).
                    if ((navigationType == 5
                            || navigationType == 4)
                            && deepLinkValue != null && !deepLinkValue.isEmpty()
                            && callBackInterface != null) {
                        callBackInterface.navigateToView(activity, navigationType, deepLinkValue, new Bundle());
                    } else {
                        activity.finish();
                        System.exit(0);
                    }
                }
            });
        }
    }

    /**
     * Checks whether the device is rooted and displays alert accordingly
     *
     */
    public void checkForRootedDevices(final AppCompatActivity activity) {


        // Rooted-device detection is done by MLAThemeManager; on other devices nothing is shown or
        // logged.
        if (MLAThemeManager.getInstance().isDeviceRooted(activity)) {

            MLAAnalyticsData data = new MLAAnalyticsData(activity.getString(R.string.rooted_device_alert_title), -1, 0, null);
            MLAAnalyticsManager.getInstance(activity).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_ALERTS, data);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle(activity.getString(R.string.rooted_device_alert_title));
            alertDialog.setMessage(R.string.rooted_device_alert_msg);
            // Back and outside taps can't close the dialog, so the OK button is the only way out.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(activity.getString(R.string.rooted_device_ok_btn), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    MLAAnalyticsData data = new MLAAnalyticsData(activity.getString(R.string.rooted_device_ok_btn), 0, 0, null);
                    MLAAnalyticsManager.getInstance().trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, data);
                    // This closes only the current activity. Unlike the decommission path, the
                    // process is not exited.
                    activity.finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Applies the offline theme to the given background image and button
     *
     */

    public void setNacOfflineCapability(final Context context, ImageView background, Button closeButton) {

        // ButtonText
        String mButtonText = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getAppOffline().getButtonText();
        // A null button text keeps the button's existing label.
        if (mButtonText != null) {
            closeButton.setText(mButtonText);
        }

        // Both colors are applied on every call, whether or not a config text was found above.
        closeButton.setTextColor(MLAThemeManager.getInstance().parseColor(MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme().getOfflineButtonTextColor()));
        closeButton.setBackgroundColor(MLAThemeManager.getInstance().parseColor(MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme().getOfflineButtonBackgroundColor()));
        String backgroundImageName = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getAppOffline().getImageName();
        // The image is looked up by its configured name. A null result leaves the current
        // background unchanged.
        Drawable backgrounDrawable = MLADataManager.getInstance().getImageFromStorage(context, backgroundImageName);
        if (backgrounDrawable != null) {
            background.setBackground(backgrounDrawable);

        }

    }

    /**
     * Styles an offline notification with the banner colors from the theme, a close-button image
     * and a message. Each part is applied only when its value is non-null.
     */
    public void setOfflineCapabilityTheme(final Context context, LinearLayout background, TextView alertMessage, Button closeButton) {

        AppOffline appOfflineConf = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getAppOffline();
        String mMessage = appOfflineConf.getAlertMessage();
        String mCloseButtonImageName = appOfflineConf.getCloseImageName();
        Theme theme = MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme();
        // With no theme, the background and text colors stay as the layout defines them.
        if (theme != null) {
            background.setBackgroundColor(MLAThemeManager.getInstance().parseColor(theme.getNotificationBannerBackgroundColor()));
            alertMessage.setTextColor(MLAThemeManager.getInstance().parseColor(theme.getNotificationBannerInfoLabelColor()));
        }


        // A missing close image leaves the button's current background in place.
        Drawable closeButtonImage = MLADataManager.getInstance().getImageFromStorage(context, mCloseButtonImageName);

        if (closeButtonImage != null) {
            closeButton.setBackground(closeButtonImage);
        }

        if (mMessage != null) {
            alertMessage.setText(mMessage);
        }
    }


    /**
     * Displays the connection failure alert
     *
     */

    public void showConnectionFailureAlert(AppCompatActivity activity) {

        // No feature flag is checked here, so the alert appears on every call. The config object
        // is captured so the click handler can read the button text again.
        final ConnectionFailure data = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getConnectionFailure();

        MLAAnalyticsData analyticData = new MLAAnalyticsData(data.getAlertTitle(), -1, 0, null);
        MLAAnalyticsManager.getInstance(activity).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_ALERTS, analyticData);

        MLAUIUtility.showAlertDialogWithOKButton(activity, data.getAlertTitle(), data.getAlertMessage(), data.getAlertButtonText(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MLAAnalyticsData buttonData = new MLAAnalyticsData(data.getAlertButtonText(), 0, 0, null);
                        MLAAnalyticsManager.getInstance().trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, buttonData);
                        // Tapping the button only logs and dismisses; no navigation follows.
                        dialog.dismiss();
                    }
                });


    }

    /**
     * Checks whether the device needs forced update and displays alert accordingly
     * based on the base config
     *
     * @param callBackInterface - to navigate to appropriate page based on action
     */
    public void showForcedUpdate(final AppCompatActivity activity, final MLANavigationCallBackInterface callBackInterface) {

        // Nothing is shown or logged unless the Android force-update flag is set.
        if (MLADataManager.getMLABaseDataModel().getMLACardAppData().getFeatures().isAndroidForceAppUpdate()) {
            ForceUpdate forceUpgrade = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getForceUpdate();

            final String alertTitle = forceUpgrade.getForceUpdateAlertTitle();
            String alertMessage = forceUpgrade.getForceUpdateAlertMessage();
            final String buttonTitle = forceUpgrade.getForceUpdateAlertButtonText();

            // The third argument 5 matches the navigation type passed to navigateToView on click.
            MLAAnalyticsData data = new MLAAnalyticsData(alertTitle, -1, 5, null);
            MLAAnalyticsManager.getInstance(activity).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_ALERTS, data);

            MLAUIUtility.showAlertDialogWithOKButton(activity, alertTitle, alertMessage, buttonTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MLAAnalyticsData data = new MLAAnalyticsData(buttonTitle, 0, 5, null);
                    MLAAnalyticsManager.getInstance(activity).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, data);

                    // With a null callback the tap is logged but no navigation happens.
                    if (callBackInterface != null) {
                        callBackInterface.navigateToView(activity, 5, "os/app_store", new Bundle());
                    }
                }
            });


        }
    }

    /**
     * Checks whether the device needs optional update
     * and display a notification accordingly
     *
     * @param callBackInterface - to navigate to appropriate page based on action
     */
    public void showOptionalUpdate(final AppCompatActivity context, final MLANavigationCallBackInterface callBackInterface) {

        // The banner is themed and shown only when the optional update flag is on.
        if (MLADataManager.getMLABaseDataModel().getMLACardAppData().getFeatures().isAndroidOptionalAppUpdate()){

            OptionalUpdate optionalInfo = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getOptionalUpdate();

            String alertMessage = optionalInfo.getOptionalAlertMessage();
            String buttonTitle = optionalInfo.getOptionalAlertButtonText();

            // The views are looked up in the activity's current layout. Any of them can be null
            // when that layout lacks the id, which is why each use below is guarded.
            LinearLayout mOptionalUpdateLayout = (LinearLayout) context.findViewById(R.id.mla_optional_update_root_layout);
            final TextView mUpdateInfo = (TextView) context.findViewById(R.id.mla_text_notification_title);
            final Button mUpdateBtn = (Button) context.findViewById(R.id.mla_button_notification_link);

            if (mOptionalUpdateLayout != null) {
                mOptionalUpdateLayout.setBackgroundColor(MLAThemeManager.getInstance().parseColor(MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme().getNotificationBannerBackgroundColor()));
            }
            if (mUpdateInfo != null) {
                mUpdateInfo.setTextColor(MLAThemeManager.getInstance().parseColor(MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme().getNotificationBannerInfoLabelColor()));
            }
            if (mUpdateBtn != null) {
                mUpdateBtn.setTextColor(MLAThemeManager.getInstance().parseColor(MLADataManager.getMLABaseDataModel().getMLACardAppData().getTheme().getNotificationBannerActionTextColor()));
            }
            if (alertMessage != null && mUpdateInfo != null) {
                mUpdateInfo.setText(alertMessage);
            }
            // The single & evaluates both operands; here both are plain null checks, so the result
            // matches &&.
            if ((buttonTitle != null & mUpdateBtn != null)) {
                mUpdateBtn.setText(buttonTitle);
            }

            // This is logged on every call with the flag on, even when mIsPosted is already false
            // and the banner stays hidden.
            MLAAnalyticsManager.getInstance(context).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_ALERTS, new MLAAnalyticsData(alertMessage, -1, 5, null));

            if (mUpdateBtn != null) {
                mUpdateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MLAAnalyticsManager.getInstance(context).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(mUpdateBtn.getText().toString(), 0, 5, null));
                        // Uses navigation type 5 and the same fixed value as the forced update
                        // dialog.
                        callBackInterface.navigateToView(context, 5, "os/app_store", new Bundle());
                    }
                });
            }
            // Show the banner once and hide it after 10 seconds
            if (mIsPosted && mOptionalUpdateLayout != null) {
                // On the first call the banner is shown and a 10000 ms timer hides it and clears
                // mIsPosted. A later call still themes and wires the button but does not show the
                // layout. A second call within those 10 seconds shows it again and posts a second
                // timer.
                mOptionalUpdateLayout.setVisibility(View.VISIBLE);
                // Swipe handling is delegated to MLALayoutSwipeListner, built with the activity.
                mOptionalUpdateLayout.setOnTouchListener(new MLALayoutSwipeListner(context));
                // The runnable is posted through the view, so it runs on the UI thread after the
                // delay.
                mOptionalUpdateLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /* Cancel the layout again */
                        mOptionalUpdateLayout.setVisibility(View.GONE);
                        // The flag is cleared when the banner is hidden, not when it is shown.
                        mIsPosted = false;
                    }
                }, 10000);
            }
        }
    }
}
