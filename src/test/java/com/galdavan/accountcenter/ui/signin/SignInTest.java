package com.galdavan.accountcenter.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;

import org.junit.Test;

/** Sign-in with username and password from the host's drawer (P1) and its error paths. */
public class SignInTest extends ProgramTest {

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signInWithPasswordShowsTheAccount() {
        MLAHomeActivity home = launchHome();
        View secureHome = signIn(home, "nac/secure_home", "jsmith", "Passw0rd1", SecureHomeFragment.class).getView();
        waitFor(() -> text(secureHome, R.id.adsnac_securehome_tv_lasttransaction_value).startsWith("$"), 20000);
        assertEquals("$64.18", text(secureHome, R.id.adsnac_securehome_tv_lasttransaction_value));
        assertTrue(text(secureHome, R.id.adsnac_securehome_tv_availablecredit_value).matches("\\$[\\d,]+\\.\\d\\d"));
    }
}
