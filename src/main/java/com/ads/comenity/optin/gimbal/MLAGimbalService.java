/*
 * Routes each delivered Gimbal communication either to the event bus or to a notification.
 * onStartCommand checks location permission, sets the API key from an encrypted string resource,
 * registers the listener and calls d.start; onDestroy reverses these steps. The listener passes
 * each communication to handleCommunication. That method reads the campaign name and navigation
 * type, tracks the receipt when analytics exist, and then posts on the bus through the main looper
 * or calls showNotification.
 */
package com.ads.comenity.optin.gimbal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.ads.comenity.R;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.constant.MLAAppConstants;
import com.ads.comenity.utility.event.MLABusProvider;
import com.ads.comenity.utility.log.MLALogger;
import com.ads.comenity.utility.navigation.MLABackgroundManager;
import com.ads.comenity.utility.navigation.MLANavigationManager;
import com.ads.comenity.utility.util.MLAEncryption;
import com.ads.comenity.utility.util.MLAUtility;
import com.gimbal.android.Communication;
import com.gimbal.android.CommunicationListener;
import com.gimbal.android.CommunicationManager;
import com.gimbal.android.a_2;
import com.gimbal.android.d;

import java.util.List;

/**
 * Runs the Gimbal SDK while location permission is granted. Each communication it delivers is
 * tracked (ACTION_PUSH_RECIEVE), then posted on the bus when MLAHomeActivity is in the foreground,
 * or else shown as a notification that opens MLAHomeActivity with the communication in its extras.
 */
public class MLAGimbalService extends Service {

    private static final String TAG = MLAGimbalService.class.getSimpleName();
    private static final String NOTIFICATION_CHANNEL_ID = "mla_gimbal_communications";
    /**
     * This is static, so ids keep rising across service instances in one process. Because it is
     * pre-incremented, the first notification gets 1. Each id is also used as the PendingIntent
     * request code.
     */
    private static int sNotificationId = 0;

    /**
     * Created in onCreate, which runs before onStartCommand registers the listener, so it exists
     * before any communication can arrive.
     */
    private Handler mMainHandler;
    /**
     * Communications are handled one at a time in list order; an empty list does nothing.
     */
    private final CommunicationListener mCommunicationListener = new CommunicationListener() {
        @Override
        public void onCommunicationsReceived(List<Communication> communications) {
            for (Communication communication : communications) {
                handleCommunication(communication);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without location permission Gimbal cannot monitor places, so the service ends.
        if (!MLAUtility.isLocationPermissionGranted(this)) {
            stopSelf();
            // START_NOT_STICKY keeps the system from recreating a service that stopped for lack of
            // permission.
            return START_NOT_STICKY;
        }
        d.setApiKey(getApplication(), MLAEncryption.decryption(getString(R.string.key_gimbal_api_key)));
        // onStartCommand runs on every start request, so the listener is removed before being
        // added rather than added once per start.
        CommunicationManager.getInstance().removeListener(mCommunicationListener);
        CommunicationManager.getInstance().addListener(mCommunicationListener);
        CommunicationManager.getInstance().startReceivingCommunications();
        d.start();
        MLALogger.i(TAG, "Gimbal started");
        // START_STICKY lets the system recreate the service after killing it, calling
        // onStartCommand again; the intent is not read, so a null one is harmless.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The listener is removed first so no communication reaches handleCommunication while
        // teardown proceeds.
        CommunicationManager.getInstance().removeListener(mCommunicationListener);
        CommunicationManager.getInstance().stopReceivingCommunications();
        d.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    private void handleCommunication(final Communication communication) {
        // With no attributes, navigationType stays 0 and campaignName stays null.
        int navigationType = 0;
        String campaignName = null;
        a_2 attributes = communication.getAttributes();
        if (attributes != null) {
            campaignName = attributes.a(MLAAppConstants.KEY_GIMBAL_CAMPAIGN_NAME);
            try {
                // Integer.parseInt throws NumberFormatException for null too, so a missing or
                // non-numeric value leaves 0.
                navigationType = Integer.parseInt(attributes.a(MLANavigationManager.NAVIGATION_TYPE));
            } catch (NumberFormatException e) {
                navigationType = 0;
            }
        }

        // The analytics manager exists once an activity has run; a boot-time delivery is not tracked.
        MLAAnalyticsManager analyticsManager = MLAAnalyticsManager.getInstance();
        if (analyticsManager != null) {
            MLAAnalyticsData data = new MLAAnalyticsData(communication.getTitle(), -1, navigationType, null, MLAUtility.getGimbalUserId(), campaignName);
            data.setDeepLink(communication.getURL());
            analyticsManager.trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_PUSH_RECIEVE, data);
        }

        MLABackgroundManager backgroundManager = MLABackgroundManager.getInstance(this);
        // Only when the app is neither in the background nor closed does the communication go to
        // the bus; otherwise the user sees a notification.
        if (!backgroundManager.isBackground() && !backgroundManager.isClosed()) {
            // The bus post runs on the main looper, so subscribers get the communication on the
            // main thread whatever thread delivered it.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MLABusProvider.getInstance().post(communication);
                }
            });
        } else {
            showNotification(communication, navigationType);
        }
    }

    private void showNotification(Communication communication, int navigationType) {
        Intent intent = new Intent(this, MLAHomeActivity.class);
        // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP lets an
        // instance already on top receive the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(MLAAppConstants.KEY_IS_FROM_GIMBAL_SERVICE, true);
        intent.putExtra(MLANavigationManager.NAVIGATION_TYPE, navigationType);
        intent.putExtra(MLANavigationManager.DEEP_LINK_URI, communication.getURL());
        intent.putExtra(MLAAppConstants.KEY_GIMBAL_ALERT_TITLE, communication.getTitle());
        intent.putExtra(MLAAppConstants.KEY_GIMBAL_ALERT_MESSAGE, communication.getDescription());

        int notificationId = ++sNotificationId;
        // PendingIntents that differ only in extras would be matched as one. The distinct request
        // code keeps each notification's extras, so FLAG_UPDATE_CURRENT does not overwrite an
        // earlier one.
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, pendingFlags);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26; creating one with an existing id does not add a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.gimbal_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.mla_ic_notification)
                .setContentTitle(communication.getTitle())
                .setContentText(communication.getDescription())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A distinct id means a new notification is added beside the earlier ones instead of
        // replacing them.
        notificationManager.notify(notificationId, builder.build());
    }
}
