package com.galdavan.accountcenter;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ui.securehome.SecureHomeBase;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.InitiateOOBFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.signin.VerifyOOBFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

/** Tests of screens behind sign-in (until ProgramTest's own signIn helper lands). */
public abstract class SignedInTest extends ProgramTest {

    /** Signs jsmith in from the drawer (EULA, one-time code by e-mail from the server's outbox). */
    protected SecureHomeBase signIn(MLAHomeActivity home) {
        selectMenuItem(home, "nac/secure_home");
        View screen = waitForScreen(home, SignInFragment.class).getView();
        ((ValidationEditText) screen.findViewById(R.id.adsnac_signin_et_username)).getEditText().setText("jsmith");
        ((ValidationEditText) screen.findViewById(R.id.adsnac_signin_et_password)).getEditText().setText("Passw0rd1");
        screen.findViewById(R.id.adsnac_signin_bt_signin).performClick();
        Object step = null;
        long end = System.currentTimeMillis() + 60000;
        while (find(home.getSupportFragmentManager(), SecureHomeBase.class) == null) {
            assertTrue("not signed in", System.currentTimeMillis() < end);
            idle(50);
            Fragment shown = find(home.getSupportFragmentManager(), EULAFragment.class) != null ? find(home.getSupportFragmentManager(), EULAFragment.class)
                    : find(home.getSupportFragmentManager(), VerifyOOBFragment.class) != null ? find(home.getSupportFragmentManager(), VerifyOOBFragment.class)
                    : find(home.getSupportFragmentManager(), InitiateOOBFragment.class);
            if (shown == null || shown == step) {
                continue;
            }
            step = shown;
            View view = shown.getView();
            if (shown instanceof EULAFragment) {
                view.findViewById(R.id.adsnac_agreement_bt_accept).performClick();
            } else if (shown instanceof InitiateOOBFragment) {
                view.findViewById(R.id.adsnac_initiateoob_lb_sendemail).performClick();
            } else {
                waitFor(() -> outbox().contains("Your code is "), 20000);
                String[] sent = outbox().split("Your code is ");
                ((ValidationEditText) view.findViewById(R.id.adsnac_verifyoob_et_idcode)).getEditText()
                        .setText(sent[sent.length - 1].substring(0, 6));
                view.findViewById(R.id.adsnac_verifyoob_bt_continue).performClick();
            }
        }
        return waitForScreen(home, SecureHomeBase.class);
    }
}
