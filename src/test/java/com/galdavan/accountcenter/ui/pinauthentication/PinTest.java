package com.galdavan.accountcenter.ui.pinauthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.ui.settings.SettingsFragment;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The PIN: the prompt after sign-in, its settings behind the password, creating and changing it. */
public class PinTest extends ProgramTest {

    /** Settings open from the tiled secure home's settings tile. */
    @BeforeClass
    public static void tiledHome() {
        configure("{\"Content\":{\"useSSOSecureHome\":\"true\"}}");
    }

    private static PinEnableDialog pinPrompt(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof PinEnableDialog && f.isAdded()) return (PinEnableDialog) f;
            PinEnableDialog child = f == null || !f.isAdded() ? null : pinPrompt(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    /** Presses the digits on a key pad whose buttons are labelled with them, then the button given. */
    private static void keyIn(View pad, String digits) {
        for (char d : digits.toCharArray()) {
            findButton(pad, String.valueOf(d)).performClick();
        }
    }

    private static Button findButton(View v, String label) {
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types a PIN on the create screen and taps Continue; returns the error shown, "" if none. */
    private static String enterPin(View create, String pin) {
        keyIn(create.findViewById(R.id.adsnac_pinKeyPad), pin);
        create.findViewById(R.id.adsnac_createpin_bt_continue).performClick();
        idle(100);
        View error = create.findViewById(R.id.adsnac_tv_error);
        return error.getVisibility() == View.VISIBLE ? text(create, R.id.adsnac_tv_error) : "";
    }

    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null || !alert.isShowing() ? null : shadowOf(alert).getMessage().toString();
    }

    /** Confirms the password on the PIN settings' password screen and returns the PIN create screen. */
    private View confirmPassword(MLAHomeActivity home, String password) {
        View confirm = waitForScreen(home, PinConfirmPasswordFragment.class).getView();
        typeInto((ValidationEditText) confirm.findViewById(R.id.adsnac_pin_confirm_et_password), password);
        confirm.findViewById(R.id.ads_pin_confirm_password_submit_bottom).performClick();
        return waitForScreen(home, PinCreateFragment.class).getView();
    }

    /**
     * The prompt after sign-in creates the PIN and returns to the secure home; weak and mismatched
     * PINs are refused; the PIN settings ask for the password; the PIN is changed there and unlocks the stored sign-in.
     */
    @Test
    public void promptCreateChangeAndSignInWithPin() {
        MLAHomeActivity home = launchHome();
        signIn(home, "nac/secure_home", "mgarcia", "Sunny2day", TiledSecureHomeFragment.class);
        waitFor(() -> pinPrompt(home.getSupportFragmentManager()) != null, 20000);
        ((AlertDialog) pinPrompt(home.getSupportFragmentManager()).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View toggle = waitForScreen(home, PinOptToggleFragment.class).getView();
        ((CompoundButton) toggle.findViewById(R.id.adsnac_pin_opt_toggle_switch)).setChecked(true);

        // Just signed in, the prompt's PIN creation asks for no password again.
        View create = waitForScreen(home, PinCreateFragment.class).getView();
        assertEquals("Do not use consecutive digits.", enterPin(create, "3456"));
        assertEquals("This PIN is too easy to guess.", enterPin(create, "1111"));
        assertEquals("Do not repeat one digit.", enterPin(create, "77777"));
        assertEquals("", enterPin(create, "2580"));
        assertEquals("The PINs do not match.", enterPin(create, "2581"));
        assertEquals("", enterPin(create, "2580"));
        waitFor(() -> SharedPrefUtility.getBooleanFromSharedPreferences(home, "PIN_STATE", false), 5000);
        assertTrue(records().matches("(?s).*recordauthfeaturestate\",\"username\":\"mgarcia\",[^}]*ENABLED.*"));
        // The PIN saved, the prompt's flow closes onto the secure home.
        waitFor(() -> find(home.getSupportFragmentManager(), PinCreateFragment.class) == null
                && find(home.getSupportFragmentManager(), PinOptToggleFragment.class) == null, 5000);
        assertTrue(find(home.getSupportFragmentManager(), TiledSecureHomeFragment.class).isVisible());

        tile(find(home.getSupportFragmentManager(), TiledSecureHomeFragment.class).getView(), "Settings").performClick();
        View settings = waitForScreen(home, SettingsFragment.class).getView();
        ListView list = (ListView) settings.findViewById(R.id.adsnac_settings_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle(200);
        if (find(home.getSupportFragmentManager(), PinOptToggleFragment.class) == null) {
            list = (ListView) settings.findViewById(R.id.adsnac_settings_list);
            list.performItemClick(list.getChildAt(0), 0, 0);   // the Security category holds the PIN item
        }
        View pinSettings = waitForScreen(home, PinOptToggleFragment.class).getView();
        waitFor(() -> pinSettings.findViewById(R.id.adsnac_pin_opt_toggle_change_pin).isShown(), 5000);
        pinSettings.findViewById(R.id.adsnac_pin_opt_toggle_change_pin).performClick();
        View confirm = waitForScreen(home, PinConfirmPasswordFragment.class).getView();
        typeInto((ValidationEditText) confirm.findViewById(R.id.adsnac_pin_confirm_et_password), "Sunny3day");
        confirm.findViewById(R.id.ads_pin_confirm_password_submit_bottom).performClick();
        waitFor(() -> "Enter your password to continue.".equals(alertMessage()), 20000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View change = confirmPassword(home, "Sunny2day");
        enterPin(change, "9361");
        assertEquals("", enterPin(change, "9361"));
        waitFor(() -> outbox().contains("PIN changed"), 20000);
        waitForScreen(home, PinOptToggleFragment.class);

        // The stored refresh token opens with the new PIN only. (Signing in with it from the sign-in screen is PinSignInTest's.)
        RefreshTokenManager tokens = Injector.resolve(RefreshTokenManager.class);
        assertTrue(tokens.loadTokenForPIN("9361") != null && tokens.loadTokenForPIN("2580") == null);
        // The next sign-in offers the PIN.
        View signIn = openSignIn(home, "nac/secure_home").getView();
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.adsnac_signin_pin_view_container).getVisibility());
    }
}
