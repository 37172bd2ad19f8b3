package com.galdavan.accountcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.services.DialogAlarmReceiver;
import com.galdavan.accountcenter.services.SessionAlarmReceiver;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.securehome.SecureHomeBase;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/** The session alarm, its warning, keeping the session (button or touches) and the sign-out when the reminder runs out. */
public class SessionTest extends ProgramTest {

    @Test
    public void sessionAlarmWarnsExtendsAndSignsOut() throws Exception {
        MLAHomeActivity home = launchHome();
        signIn(home, "nac/secure_home", "jsmith", "Passw0rd1", SecureHomeBase.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm session = alarm(alarms, SessionAlarmReceiver.class);
        assertNotNull("sign-in starts the session alarm", session);
        long left = session.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("the configured session length, 600 s: " + left, left > 540000 && left <= 600000);

        // No touch since sign-in: the alarm warns and arms the reminder.
        alarms.fireAlarm(session);
        idle(200);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals("Your session is about to end. Do you want to stay signed in?", shadowOf(warning).getMessage().toString());
        assertNotNull(alarm(alarms, DialogAlarmReceiver.class));
        assertNull(alarm(alarms, SessionAlarmReceiver.class));

        // Stay signed in: the reminder stops and a new session alarm runs.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertNull(alarm(alarms, DialogAlarmReceiver.class));
        session = alarm(alarms, SessionAlarmReceiver.class);
        assertNotNull(session);

        left = session.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(left > 540000 && left <= 600000);

        // A touch later than 5 s into the session keeps it without a warning: the session then runs
        // its length from the touch, so the next check comes as long after this alarm as the touch came after the start.
        Thread.sleep(6000);
        touch(waitForScreen(home, ContainerFragment.class).getView());
        alarms.fireAlarm(session);
        idle(500);
        assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(alarm(alarms, DialogAlarmReceiver.class));
        session = alarm(alarms, SessionAlarmReceiver.class);
        left = session.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("next check " + left, left > 3000 && left < 10000);

        // No touch since: the warning again, and when the reminder runs out the user is signed out.
        alarms.fireAlarm(session);
        idle(200);
        assertNotSame(warning, ShadowAlertDialog.getLatestAlertDialog());
        alarms.fireAlarm(alarm(alarms, DialogAlarmReceiver.class));
        waitForScreen(home, SignInFragment.class);
        assertFalse(Injector.resolve(ADSNACPlugin.class).hasActiveUserSession());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(alarm(alarms, SessionAlarmReceiver.class));
        assertNull(alarm(alarms, DialogAlarmReceiver.class));
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                return a;
            }
        }
        return null;
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(100);
    }
}
