/*
 * Tests of the location communications built on the Gimbal SDK, and of analytics. The main test
 * opts in with the location permission and runs the Gimbal service, then shows that a boot
 * broadcast restarts the service and that a delivered communication becomes a dialog in the
 * foreground or a notification in the background, with Go opening the menu item named by its link.
 * Analytics are checked through log lines tagged Analytics; a config with analytics off leaves
 * that tag empty.
 */
package com.ads.comenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.ads.comenity.contactus.fragment.MLAContactUsFragment;
import com.ads.comenity.hamburgermenu.adapter.MLANavigationDrawerAdapter;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.optin.fragment.MLAOptInActivity;
import com.ads.comenity.optin.fragment.MLAOptInFragment;
import com.ads.comenity.optin.gimbal.MLAGimbalService;
import com.ads.comenity.utility.theme.MLADataManager;
import com.gimbal.android.Communication;
import com.gimbal.android.CommunicationManager;
import com.gimbal.android.a_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Gimbal service, boot receiver and communications; analytics through the stand-in SDK. */
public class GimbalTest extends HostTest {

    @Test
    public void communicationsOfferGoInTheForegroundAndANotificationInTheBackground() {
        // Opt in with the location permission; the service starts Gimbal.
        MLAOptInActivity optIn = (MLAOptInActivity) launch();
        waitForScreen(optIn, MLAOptInFragment.class).mOptInInfoGetStartedButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        optIn.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The opt-in started the service only by intent; building it from that intent and running
        // create and start command is what starts Gimbal here.
        Robolectric.buildService(MLAGimbalService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        MLAHomeActivity home = (MLAHomeActivity) startNext(optIn);

        // After a reboot the receiver starts the service again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(200);
        // The boot broadcast must start the Gimbal service again.
        assertEquals(MLAGimbalService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // In the foreground: Go or Cancel, and Go opens the linked screen with its drawer row selected.
        assertTrue(CommunicationManager.getInstance().deliver(communication("Visit us", "Questions? Call us today.", "native/contact")));
        idle(200);
        // A linked message offers Cancel and Go, with Go as the positive button.
        assertEquals(Arrays.asList("Visit us", "Questions? Call us today.", "Cancel", "Go"), dialogTexts());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        waitForScreen(home, MLAContactUsFragment.class);
        MLANavigationDrawerAdapter drawer = (MLANavigationDrawerAdapter) ((RecyclerView) home.findViewById(R.id.mla_drawer_list)).getAdapter();
        // The drawer's selected row must be the menu item whose navigation value matched the link,
        // so the menu follows the screen.
        assertEquals("native/contact", MLADataManager.getInstance().getMenuItemForPosition(drawer.getSelectedPosition()).getNavigationValue());

        // After a Go, the next message without a link offers OK only, and OK closes it.
        assertTrue(CommunicationManager.getInstance().deliver(communication("Thanks", "Thanks for visiting.", null)));
        idle(200);
        assertEquals(Arrays.asList("Thanks", "Thanks for visiting.", "OK"), dialogTexts());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        assertTrue(dialogTexts().isEmpty());

        // In the background: a notification, whose tap brings home back with the same choice.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(home);
        assertTrue(CommunicationManager.getInstance().deliver(communication("Sale", "Sale starts today.", "native/landing/rewards")));
        idle(200);
        List<Notification> notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification: the messages delivered while home was in the foreground posted
        // none.
        assertEquals(1, notifications.size());
        assertEquals("Sale", shadowOf(notifications.get(0)).getContentTitle().toString());
        // The saved intent is what a tap on the notification would deliver to home.
        Intent tap = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        // New intent then resume, the order a notification tap brings a paused activity back; the
        // dialog is expected only after resume.
        instrumentation.callActivityOnNewIntent(home, tap);
        instrumentation.callActivityOnResume(home);
        idle(200);
        assertEquals(Arrays.asList("Sale", "Sale starts today.", "Cancel", "Go"), dialogTexts());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(200);
        assertTrue(dialogTexts().isEmpty());
        waitForScreen(home, MLAContactUsFragment.class);

        // Analytics: the stand-in SDK logged the screens, the received communication's campaign and the launch by message.
        List<String> analytics = ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).collect(Collectors.toList());
        // Page views are logged as state lines naming app and screen.
        assertTrue(analytics.contains("state CardApp:SplashScreen"));
        // The campaign name from the communication's attributes must reach the pushToken action.
        assertTrue(analytics.stream().anyMatch(msg -> msg.startsWith("action card.pushToken") && msg.contains("spring-sale")));
        assertTrue(analytics.stream().anyMatch(msg -> msg.startsWith("action card.launchOptions") && msg.contains("message")));
        assertTrue(analytics.stream().anyMatch(msg -> msg.startsWith("lifecycle start")));
    }

    @Test
    public void analyticsOffInTheConfigTracksNothing() throws Exception {
        // With analytics off in the held config, visiting a screen must log nothing under the tag.
        holdConfig(config -> features(config).addProperty("analyticsEnabled", false));
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "native/contact");
        waitForScreen(home, MLAContactUsFragment.class);
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }

    private static Communication communication(String title, String description, String link) {
        // Every test communication carries navigation type 1 and the campaign name that the
        // analytics check looks for.
        Map<String, String> attributes = new HashMap<>();
        attributes.put("navigationType", "1");
        attributes.put("msg_campaign_name", "spring-sale");
        return new Communication(title, description, link, new a_2(attributes));
    }
}
