/*
 * Robolectric tests of three config-driven alerts on the home screen; each holds a config with one
 * feature flag set, launches home and checks what appears. Forced update and decommission show a
 * non-cancelable dialog whose positive button opens the app's store page. The optional update is a
 * banner, not a dialog, that links to the store, hides after ten seconds and can be swiped away.
 */
package com.ads.comenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ads.comenity.home.activity.MLAHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Forced update, optional update banner and decommission, each turned on by the config the app holds. */
public class AlertsTest extends HostTest {

    @Test
    public void forcedUpdateBlocksHomeUntilTheStoreIsOpened() throws Exception {
        // holdConfig writes the edited config at the server's version, so no download replaces the
        // flag before home reads it.
        holdConfig(config -> features(config).addProperty("androidForceAppUpdate", true));
        MLAHomeActivity home = launchHome();
        assertEquals(Arrays.asList("Update required", "A new version of the app is required to continue.", "Update"), dialogTexts());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Not cancelable: back or an outside tap cannot dismiss it, leaving the store as the only
        // way on.
        assertFalse(shadowOf(dialog).isCancelable());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the started activity is read.
        idle(200);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.example.cardapp", store.getDataString());
    }

    @Test
    public void optionalUpdateBannerShowsForTenSecondsAndOffersTheStore() throws Exception {
        holdConfig(config -> features(config).addProperty("androidOptionalAppUpdate", true));
        MLAHomeActivity home = launchHome();
        assertTrue(dialogTexts().isEmpty());
        View banner = home.findViewById(R.id.mla_optional_update_root_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Arrays.asList("A new version of the app is available.", "Update"), texts(banner));
        home.findViewById(R.id.mla_button_notification_link).performClick();
        assertEquals("market://details?id=com.example.cardapp", shadowOf(home).getNextStartedActivity().getDataString());
        // Advances the clock by the banner's ten-second lifetime.
        idle(10000);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void optionalUpdateBannerSwipesAway() throws Exception {
        holdConfig(config -> features(config).addProperty("androidOptionalAppUpdate", true));
        MLAHomeActivity home = launchHome();
        View banner = home.findViewById(R.id.mla_optional_update_root_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A leftward fling: down at x 150, up 100 ms later at x 20, so 130 px across and 2 px
        // down.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 22, 0));
        // Gives the dismissal time to finish before visibility is checked.
        idle(1000);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void decommissionedAppSendsTheUserToTheStore() throws Exception {
        holdConfig(config -> features(config).addProperty("appDecommission", true));
        MLAHomeActivity home = launchHome();
        assertEquals(Arrays.asList("App retired", "This app is no longer supported.", "OK"), dialogTexts());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        assertEquals("market://details?id=com.example.cardapp", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
