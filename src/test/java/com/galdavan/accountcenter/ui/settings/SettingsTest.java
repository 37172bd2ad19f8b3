/*
 * Drives the settings list reached from the Settings tile of the tiled secure home. The test finds
 * one Security category, opens it, and sees PIN sign-in as Off. It then turns PIN sign-in on
 * through password confirmation and two PIN entries, returns to settings to read On, and turns it
 * off again. The helpers always act on the last level in the settings container and on the first
 * row of that level's list, so which list they read depends on how far the test has opened.
 */
package com.galdavan.accountcenter.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.pinauthentication.PinConfirmPasswordFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinCreateFragment;
import com.galdavan.accountcenter.ui.pinauthentication.PinOptToggleFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

import org.junit.BeforeClass;
import org.junit.Test;

/** The settings list from the tiled secure home's settings tile, and its PIN row. */
public class SettingsTest extends ProgramTest {

    @BeforeClass
    public static void tiledHome() {
        // Same class-level configuration as the tiled home test, so the Settings tile exists on
        // the secure home.
        configure("{\"Content\":{\"useSSOSecureHome\":\"true\"}}");
    }

    /**
     * Each opened level of settings is a child of the container, and the last child is taken.
     * After a category is opened, this returns that category's list, not the top-level one.
     */
    private static ListView list(SettingsFragment settings) {
        ViewGroup levels = (ViewGroup) settings.getView().findViewById(R.id.adsnac_settings_container);
        return (ListView) levels.getChildAt(levels.getChildCount() - 1).findViewById(R.id.adsnac_settings_list);
    }

    /**
     * Reads a TextView from the first laid-out row of the current list. This is position 0 only
     * while the list is at its top.
     */
    private static String row(SettingsFragment settings, int id) {
        return ((TextView) list(settings).getChildAt(0).findViewById(id)).getText().toString();
    }

    private static void open(SettingsFragment settings) {
        ListView list = list(settings);
        // Clicks position 0 with id 0. The first call opens the Security category, and the second
        // opens that category's first row, the PIN setting.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle(1000);
    }

    @Test
    public void listsTheSettingsAndTurnsPinSignInOnAndOff() {
        MLAHomeActivity home = launchHome();
        View secureHome = signedIn(home, "nac/secure_home", "jsmith", "Passw0rd1", TiledSecureHomeFragment.class).getView();
        tile(secureHome, "Settings").performClick();
        SettingsFragment settings = waitForScreen(home, SettingsFragment.class);
        idle(500);
        // The top level holds one category only.
        assertEquals(1, list(settings).getCount());
        assertEquals("Security", row(settings, R.id.adsnac_listrow_label));
        open(settings);
        assertEquals("Off", row(settings, R.id.adsnac_listrow_submessage));
        // Opening the PIN row brings up the toggle screen waited for below.
        open(settings);

        // On: the password is confirmed and a PIN created and confirmed.
        View toggle = waitForScreen(home, PinOptToggleFragment.class).getView();
        ((CompoundButton) toggle.findViewById(R.id.adsnac_pin_opt_toggle_switch)).setChecked(true);
        // Turning the switch on leads to password confirmation first.
        View confirm = waitForScreen(home, PinConfirmPasswordFragment.class).getView();
        typeInto((ValidationEditText) confirm.findViewById(R.id.adsnac_pin_confirm_et_password), "Passw0rd1");
        // The submit button is nested inside a sticky button view, so the inner id is looked up
        // within the outer one.
        confirm.findViewById(R.id.ads_pin_confirm_password_submit_bottom).findViewById(R.id.adsnac_buttonstickyview_button).performClick();
        // Two passes through the PIN creation screen with the same digits: the first to create the
        // PIN, the second to confirm it.
        for (int step = 0; step < 2; step++) {
            View create = waitForScreen(home, PinCreateFragment.class).getView();
            ((EditText) create.findViewById(R.id.adsnac_ed_input_pin)).setText("2580");
            create.findViewById(R.id.adsnac_createpin_bt_continue).findViewById(R.id.adsnac_buttonstickyview_button).performClick();
            idle(500);
        }
        // Waits until no PIN creation screen remains before the toggle is looked up again, so the
        // toggle checked is the one shown after setup.
        waitFor(() -> find(home.getSupportFragmentManager(), PinCreateFragment.class) == null, 10000);
        toggle = waitForScreen(home, PinOptToggleFragment.class).getView();
        CompoundButton pin = (CompoundButton) toggle.findViewById(R.id.adsnac_pin_opt_toggle_switch);
        assertTrue(pin.isChecked());
        // The change-PIN entry is visible only while PIN sign-in is on. The check at the end
        // expects GONE once it is off.
        assertEquals(View.VISIBLE, toggle.findViewById(R.id.adsnac_pin_opt_toggle_change_pin).getVisibility());
        // The action bar's left button goes back to the settings category, where the row now reads
        // its label directly.
        home.findViewById(R.id.adsnac_actionbar_ib_left).performClick();
        settings = waitForScreen(home, SettingsFragment.class);
        idle(500);
        // Back on the category it came from, the row tells the new state.
        assertEquals("Sign in with PIN", row(settings, R.id.adsnac_listrow_label));
        assertEquals("On", row(settings, R.id.adsnac_listrow_submessage));

        // Off again.
        open(settings);
        toggle = waitForScreen(home, PinOptToggleFragment.class).getView();
        pin = (CompoundButton) toggle.findViewById(R.id.adsnac_pin_opt_toggle_switch);
        assertTrue(pin.isChecked());
        // Unchecking needs no password or PIN step in this flow; the change-PIN entry hides right
        // away.
        pin.setChecked(false);
        idle(500);
        assertEquals(View.GONE, toggle.findViewById(R.id.adsnac_pin_opt_toggle_change_pin).getVisibility());
        home.findViewById(R.id.adsnac_actionbar_ib_left).performClick();
        settings = waitForScreen(home, SettingsFragment.class);
        idle(500);
        assertEquals("Off", row(settings, R.id.adsnac_listrow_submessage));
    }
}
