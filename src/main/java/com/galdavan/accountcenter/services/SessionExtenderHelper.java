/*
 * When a session-timer Intent arrives, decides whether to quietly extend the user's session or to
 * show a sign-out/extend dialog, and then carries out the user's choice. handleSession compares
 * the last touch time with the session start time held in the plugin's ApplicationConfiguration.
 * Recent activity extends the session and restarts the session manager; otherwise the dialog
 * appears and the dialog timer starts; missing data triggers a logout. The static
 * sessionAlertDialog holds the dialog that is showing, and either button resets it to null.
 */
package com.galdavan.accountcenter.services;

import com.squareup.otto.Bus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.ContinueUserSession;
import com.galdavan.accountcenter.bus.SessionTimeoutAlertEvent;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.login.extendsession.ExtendSessionRequest;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;

import javax.inject.Inject;

public class SessionExtenderHelper {

    public static final String CONFIGURATION_KEY = "SESSION_EXTENDER_CONFIGURATION";

    private static final String TAG = SessionExtenderHelper.class.getSimpleName();
    private static final int MIN_EXTEND_SESSION_LENGTH = 5;
    /**
     * Static, so the current dialog can be reached without this instance. It is set in
     * createSessionAlertDialog and cleared by either button.
     */
    public static AlertDialog sessionAlertDialog;
    private SessionExtenderHelper instance;

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected Bus bus;

    @Inject
    protected RequestFactory requestFactory;

    @Inject
    protected GlobalBusListener globalBusListener;

    /**
     * One-shot override taken from the Intent. initializeDialogTimer uses it once and clears it,
     * so later calls fall back to the native reminder length.
     */
    private Integer dialogTimerLength;

    /**
     * Posts SessionTimeoutAlertEvent before the dialog is built. The first button signs out, and
     * the second extends the session in the given mode.
     */
    private void createSessionAlertDialog(SessionExtenderConfiguration.Configs configuration) {
        bus.post(new SessionTimeoutAlertEvent());
        SessionExtenderConfiguration extenderConfiguration = SessionExtenderConfiguration.build(plugin.getContentConfiguration(), configuration);

        SessionExtenderHelper.sessionAlertDialog = Utility.alertTwoButtonsTitle(plugin.getFragmentController().getActivity(),
                extenderConfiguration.getTitle(),
                extenderConfiguration.getMessage(),
                extenderConfiguration.getButton1(),
                signoutClickListener,
                extenderConfiguration.getButton2(),
                new ExtendSessionClickListener(configuration));

    }

    private DialogInterface.OnClickListener signoutClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            SessionExtenderHelper.sessionAlertDialog = null;
            bus.post(requestFactory.create(LogoutRequest.class));
        }
    };
    
    private class ExtendSessionClickListener implements DialogInterface.OnClickListener {
        
        private SessionExtenderConfiguration.Configs sessionExtenderConfigurationType;

        public ExtendSessionClickListener(SessionExtenderConfiguration.Configs sessionExtenderConfigurationType) {
            this.sessionExtenderConfigurationType = sessionExtenderConfigurationType;
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Re-injects the outer helper before plugin, bus and requestFactory are read.
            Injector.inject(instance);
            ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();

            // The extend request goes out only when online with a session id. The local dates
            // below are reset in every case, so timing restarts even offline.
            if (!plugin.isOffline() && applicationConfiguration.getSessionId() != null && applicationConfiguration.getSessionId().getjSessionId() != null) {
                ExtendSessionRequest er = requestFactory.create(ExtendSessionRequest.class).initialize(applicationConfiguration.getSessionId().getjSessionId());
                er.setShowsNetworkError(true);
                bus.post(er);
                bus.post(new ContinueUserSession());
            }

            applicationConfiguration.setLastSessionStartDate(new Date());
            applicationConfiguration.setLastTouchEvent(new Date());
            Log.d(TAG, " posting ApplicationConfigurationChanged event");
            bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
            // The restarted session manager uses the full native session length and keeps the mode
            // the dialog was opened with.
            int sessionLength = plugin.getFunctionalConfiguration().getNativeSessionLength();
            plugin.initializeSessionManager(sessionLength, sessionExtenderConfigurationType);
            plugin.stopDialogAlarmManager();
            SessionExtenderHelper.sessionAlertDialog = null;

        }
    }

    public SessionExtenderHelper() {
        Injector.inject(this);
        instance = this;
    }
    
    private void initializeDialogTimer() {
        int nativeReminderLength = plugin.getFunctionalConfiguration().getNativeReminderLength();
        // Example: an Intent carrying dialogTimerLength 30 gives a timer of 30 for this call only.
        // Without that extra, the native reminder length is used.
        int timerLength = dialogTimerLength != null ? dialogTimerLength : nativeReminderLength;
        plugin.initializeDialogTimer(timerLength);
        dialogTimerLength = null;
    }

    public void handleSession(Intent intent) {
        bus.register(this);
        Date now = new Date();
        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();

        // Bundle.getInt returns 0 for a missing key, so only a positive extra replaces the
        // default.
        if (intent.getExtras() != null && intent.getExtras().getInt("dialogTimerLength") > 0) {
            dialogTimerLength = intent.getExtras().getInt("dialogTimerLength");
        }

        if (applicationConfiguration != null && applicationConfiguration.getLastTouchEvent() != null && applicationConfiguration.getLastSessionStartDate() != null) {
            // Example: a session start at 0 ms and a last touch at 12,400 ms give 12,400 ms, which
            // truncates to 12 seconds.
            long timeElapsed = applicationConfiguration.getLastTouchEvent().getTime() - applicationConfiguration.getLastSessionStartDate().getTime();
            int timeElapsedInSeconds = (int) (timeElapsed / 1000L);
            // The Intent must carry the mode bytes written by Configs.toBytes under
            // CONFIGURATION_KEY; without them, fromBytes fails.
            SessionExtenderConfiguration.Configs configuration = SessionExtenderConfiguration.Configs.fromBytes(intent.getByteArrayExtra(CONFIGURATION_KEY));

            // A touch after the session started, before now, and more than 5 seconds in counts as
            // activity. In the 12-second example the session is extended, and the session manager
            // restarts with 12 as its length. Anything else shows the dialog instead.
            if (applicationConfiguration.getLastTouchEvent().after(applicationConfiguration.getLastSessionStartDate()) && applicationConfiguration.getLastTouchEvent().before(now) && timeElapsedInSeconds > 5) {
                
                if (!plugin.isOffline() && applicationConfiguration.getSessionId() != null && applicationConfiguration.getSessionId().getjSessionId() != null) {
                    bus.post(requestFactory.create(ExtendSessionRequest.class).initialize(applicationConfiguration.getSessionId().getjSessionId()));
                }
                applicationConfiguration.setLastSessionStartDate(new Date());
                bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
                plugin.stopSessionManager();
                plugin.initializeSessionManager(timeElapsedInSeconds, configuration);
            } else {
                createSessionAlertDialog(configuration);
                plugin.stopSessionManager(); // stop the session timer before starting the dialog timer
                initializeDialogTimer();
            }
        } else {
            //logout
            bus.post(requestFactory.create(LogoutRequest.class));
        }
    }
}
