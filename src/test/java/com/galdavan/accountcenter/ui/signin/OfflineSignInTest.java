/*
 * Checks offline sign-in against the user kept from the last online sign-in. The test signs in
 * online as mgarcia, then disconnects. It expects a different user to be refused, mgarcia to get
 * in while the plug-in reports offline, and, after sign-out, wrong passwords to use up the offline
 * attempts so that even the right password is refused.
 */
package com.galdavan.accountcenter.ui.signin;

import static com.galdavan.accountcenter.ui.signin.SignInTest.tapForAlert;
import static com.galdavan.accountcenter.ui.signin.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;

import org.junit.After;
import org.junit.Test;

/** Offline sign-in with the user stored at the last online sign-in. */
public class OfflineSignInTest extends ProgramTest {

    @After
    public void online() {
        // Runs after each test even when an assertion fails, so later tests start connected.
        setConnected(true);
    }

    private static void fill(View screen, String user, String password) {
        type(screen, R.id.adsnac_signin_et_username, user);
        type(screen, R.id.adsnac_signin_et_password, password);
    }

    @Test
    public void offlineSignInWithTheStoredUser() {
        MLAHomeActivity home = launchHome();
        // This online sign-in is what stores mgarcia for the offline checks; jsmith has not signed
        // in during this test.
        signIn(home, "nac/secure_home", "mgarcia", "Sunny2day", SecureHomeFragment.class);
        ADSNACPlugin plugin = Injector.resolve(ADSNACPlugin.class);
        View screen = openSignIn(home, "nac/secure_home").getView();
        View signIn = screen.findViewById(R.id.adsnac_signin_bt_signin);
        // Disconnects only after the sign-in screen is open, so the refusal below comes from the
        // offline path.
        setConnected(false);
        fill(screen, "jsmith", "Passw0rd1");
        // jsmith is not the stored user, so the offline path refuses him with this message.
        assertEquals("Sign in online once before signing in offline.", tapForAlert(signIn));

        fill(screen, "mgarcia", "Sunny2day");
        signIn.performClick();
        waitForScreen(home, SecureHomeFragment.class);
        assertTrue(plugin.isOffline());

        waitForScreen(home, SecureHomeFragment.class).getView().findViewById(R.id.adsnac_securehome_bt_signout).performClick();
        // Waits for the secure home to go away so that the sign-in screen found next is the one
        // shown after sign-out.
        waitFor(() -> find(home.getSupportFragmentManager(), SecureHomeFragment.class) == null, 20000);
        screen = waitForScreen(home, SignInFragment.class).getView();
        signIn = screen.findViewById(R.id.adsnac_signin_bt_signin);
        // A wrong password for the stored user.
        fill(screen, "mgarcia", "Sunny2day1");
        // The first two failures give two different wordings, and the third gives the
        // too-many-attempts message.
        assertEquals("The user name or password is not right.", tapForAlert(signIn));
        assertEquals("The user name or password is not correct.", tapForAlert(signIn));
        assertEquals("Too many offline sign-in attempts.", tapForAlert(signIn));
        // The stored user is gone: the right password is refused too.
        fill(screen, "mgarcia", "Sunny2day");
        assertEquals("Too many offline sign-in attempts.", tapForAlert(signIn));
    }
}
