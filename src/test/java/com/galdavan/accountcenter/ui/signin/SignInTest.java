/*
 * Checks password sign-in from the host's drawer and its error paths, and holds the helpers that
 * the other sign-in tests import. A good sign-in shows the last transaction and the available
 * credit on the secure home. The sign-in button needs both fields. Repeated wrong passwords move
 * from two wordings to a lock that then refuses the right password too.
 */
package com.galdavan.accountcenter.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in with username and password from the host's drawer and its error paths. */
public class SignInTest extends ProgramTest {

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The field must be a ValidationEditText; typing goes through typeInto.
     */
    static void type(View screen, int id, String text) {
        typeInto((ValidationEditText) screen.findViewById(id), text);
    }

    /** Taps the view and returns the message of the alert it brings up (dismissed). */
    static String tapForAlert(View button) {
        // Keeps the latest dialog before the tap, so that an older dialog still on screen cannot
        // satisfy the wait.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        button.performClick();
        // Waits for a different dialog that is also showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        // Pressing the positive button dismisses the alert, so the next tap starts with no alert
        // open.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        return message;
    }

    @Test
    public void signInWithPasswordShowsTheAccount() {
        MLAHomeActivity home = launchHome();
        View secureHome = signIn(home, "nac/secure_home", "jsmith", "Passw0rd1", SecureHomeFragment.class).getView();
        // The value is filled in after the screen appears, so the test waits until it starts with
        // "$".
        waitFor(() -> text(secureHome, R.id.adsnac_securehome_tv_lasttransaction_value).startsWith("$"), 20000);
        assertEquals("$64.18", text(secureHome, R.id.adsnac_securehome_tv_lasttransaction_value));
        // A dollar sign, digits with optional commas, and two decimals, such as "$2,935.82".
        assertTrue(text(secureHome, R.id.adsnac_securehome_tv_availablecredit_value).matches("\\$[\\d,]+\\.\\d\\d"));
    }

    @Test
    public void wrongOrMissingCredentialsAreRefused() {
        MLAHomeActivity home = launchHome();
        View screen = openSignIn(home, "nac/secure_home").getView();
        View signIn = screen.findViewById(R.id.adsnac_signin_bt_signin);

        type(screen, R.id.adsnac_signin_et_username, "mgarcia");
        // Username alone leaves the button disabled.
        assertFalse("sign in without a password", signIn.isEnabled());
        type(screen, R.id.adsnac_signin_et_password, "Wrong1234");
        assertTrue(signIn.isEnabled());

        // The first two failures give different wordings. The messages of the third and fourth are
        // not checked, and the fifth reports the lock.
        assertEquals("The user name or password is not right.", tapForAlert(signIn));
        assertEquals("The user name or password is not correct.", tapForAlert(signIn));
        tapForAlert(signIn);
        tapForAlert(signIn);
        assertEquals("Your account is locked. Reset your password to unlock it.", tapForAlert(signIn));
        // After the lock, the right password gets the same lock message.
        type(screen, R.id.adsnac_signin_et_password, "Sunny2day");
        assertEquals("Your account is locked. Reset your password to unlock it.", tapForAlert(signIn));
    }
}
