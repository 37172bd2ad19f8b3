/*
 * Checks PIN sign-in and a declined EULA. A first sign-in as mgarcia is declined at the EULA,
 * which ends on the sign-in screen with no active session. After a normal sign-in, the test stores
 * the PIN data directly instead of going through the PIN setup screens. It then expects the PIN
 * pad, an inline error for a wrong PIN, a sign-in as mgarcia with the right PIN, and, after three
 * wrong PINs, an alert and the username/password form.
 */
package com.galdavan.accountcenter.ui.signin;

import static com.galdavan.accountcenter.ui.signin.SignInTest.tapForAlert;
import static com.galdavan.accountcenter.ui.signin.SignInTest.text;
import static com.galdavan.accountcenter.ui.signin.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

import org.junit.Test;

/** Sign-in with the PIN set up after an online sign-in; the EULA declined at a first sign-in. */
public class PinSignInTest extends ProgramTest {

    /**
     * Keypad button ids indexed by digit, so DIGITS[7] is the button for 7.
     */
    private static final int[] DIGITS = {R.id.btnDigit0, R.id.btnDigit1, R.id.btnDigit2, R.id.btnDigit3, R.id.btnDigit4,
            R.id.btnDigit5, R.id.btnDigit6, R.id.btnDigit7, R.id.btnDigit8, R.id.btnDigit9};

    /**
     * Presses one keypad button per character. c - '0' turns '5' into index 5; a non-digit
     * character gives an index outside 0 to 9 and throws ArrayIndexOutOfBoundsException.
     */
    private static void keyIn(View screen, String pin) {
        for (char c : pin.toCharArray()) {
            screen.findViewById(DIGITS[c - '0']).performClick();
        }
    }

    @Test
    public void signInWithPin() {
        MLAHomeActivity home = launchHome();
        // A first sign-in asks for the EULA; declining it signs out.
        View screen = openSignIn(home, "nac/secure_home").getView();
        type(screen, R.id.adsnac_signin_et_username, "mgarcia");
        type(screen, R.id.adsnac_signin_et_password, "Sunny2day");
        screen.findViewById(R.id.adsnac_signin_bt_signin).performClick();
        // Declines the EULA shown at the first sign-in.
        waitForScreen(home, EULAFragment.class).getView().findViewById(R.id.adsnac_agreement_bt_decline).performClick();
        waitFor(() -> find(home.getSupportFragmentManager(), EULAFragment.class) == null, 20000);
        waitForScreen(home, SignInFragment.class);
        ADSNACPlugin plugin = Injector.resolve(ADSNACPlugin.class);
        // The session may end after the sign-in screen is back, so the test waits for it
        // separately.
        waitFor(() -> !plugin.hasActiveUserSession(), 20000);

        signIn(home, "nac/secure_home", "mgarcia", "Sunny2day", SecureHomeFragment.class);
        // What the PIN set-up stores when a PIN is created: the refresh token and user under the PIN's key, and the flag.
        assertTrue(Injector.resolve(RefreshTokenManager.class).generateAndStoreEncryptedTokenForPIN("2580"));
        SharedPrefUtility.saveBooleanToSharedPreferences(plugin.getApplication(), "PIN_STATE", true);

        screen = openSignIn(home, "nac/secure_home").getView();
        // With the PIN data and flag stored, the sign-in screen opens on the PIN pad.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adsnac_signin_pin_view_container).getVisibility());
        keyIn(screen, "1111");
        screen.findViewById(R.id.btnEnter).performClick();
        // A wrong PIN shows its error in a text view on the screen, not in an alert.
        assertEquals("The PIN is not correct.", text(screen, R.id.adsnac_tv_error_pin));
        keyIn(screen, "2580");
        screen.findViewById(R.id.btnEnter).performClick();
        waitForScreen(home, SecureHomeFragment.class);
        // The PIN sign-in restores the user stored under that PIN.
        assertEquals("mgarcia", plugin.getUser().getUsername());

        // A fresh sign-in screen: the third wrong PIN entered here brings the alert, and the
        // password form comes back.
        screen = openSignIn(home, "nac/secure_home").getView();
        keyIn(screen, "1234");
        screen.findViewById(R.id.btnEnter).performClick();
        keyIn(screen, "4321");
        screen.findViewById(R.id.btnEnter).performClick();
        keyIn(screen, "9999");
        assertEquals("Too many wrong PINs. Sign in with your password.", tapForAlert(screen.findViewById(R.id.btnEnter)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adsnac_signin_username_password_view_container).getVisibility());
    }
}
