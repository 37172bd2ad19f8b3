/*
 * Walks the forgot-username path from the sign-in screen. The look-up form is filled for jsmith
 * with an account number, the last four SSN digits and a ZIP code. One test checks that the
 * recovered name fills the sign-in form. The other checks that a wrong ZIP is refused, then resets
 * the password through a one-time code sent by text, the password rules, and the PIN offer, and
 * signs in with the new password. next() accepts a EULA that may come before any screen, and
 * lastCode() reads the newest code from the outbox.
 */
package com.galdavan.accountcenter.ui.signin;

import static com.galdavan.accountcenter.ui.signin.SignInTest.tapForAlert;
import static com.galdavan.accountcenter.ui.signin.SignInTest.text;
import static com.galdavan.accountcenter.ui.signin.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.view.FloatLabeledSpinner;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Forgot user name, the recovered name, a new password through a one-time code by text. */
public class RecoveryTest extends ProgramTest {

    /** The screen of the type, after accepting the EULA if it comes first. */
    private <T extends Fragment> View next(MLAHomeActivity home, Class<T> type) {
        // Waits until either the wanted screen or the EULA is present, whichever comes first.
        waitFor(() -> find(home.getSupportFragmentManager(), type) != null || find(home.getSupportFragmentManager(), EULAFragment.class) != null, 20000);
        EULAFragment eula = find(home.getSupportFragmentManager(), EULAFragment.class);
        // Accepts the EULA only when the wanted screen is not up yet. If both are present, the
        // wanted screen has already appeared and is returned as is.
        if (eula != null && find(home.getSupportFragmentManager(), type) == null) {
            eula.getView().findViewById(R.id.adsnac_agreement_bt_accept).performClick();
        }
        return waitForScreen(home, type).getView();
    }

    /**
     * Splits the outbox text on "Your code is " and takes the six characters after the last split
     * point, which belong to the newest message. With no such message, split yields one piece, and
     * the first six characters of the whole outbox are returned.
     */
    private static String lastCode() {
        String[] sent = outbox().split("Your code is ");
        return sent[sent.length - 1].substring(0, 6);
    }

    /** Opens the look-up screen (after the EULA) and fills it for jsmith, with SSN as the form of id. */
    private View lookUp(MLAHomeActivity home) {
        View forgot = next(home, ForgotUsernameFragment.class);
        Spinner idType = ((FloatLabeledSpinner) forgot.findViewById(R.id.adsnac_forgotusername_fls_formofid)).getSpinner();
        // Selects the item whose text is "SSN". The loop does not stop, so the last matching item
        // wins.
        for (int i = 0; i < idType.getCount(); i++) {
            if ("SSN".equals(idType.getItemAtPosition(i))) {
                idType.setSelection(i);
            }
        }
        idle(100);
        type(forgot, R.id.adsnac_forgotusername_vet_username, "6035320100001234");
        type(forgot, R.id.adsnac_forgotusername_vet_last4ssn_sin, "6789");
        type(forgot, R.id.adsnac_forgotusername_vet_zip, "43215");
        return forgot;
    }

    @Test
    public void recoveredNameFillsTheSignIn() {
        MLAHomeActivity home = launchHome();
        View signIn = openSignIn(home, "nac/secure_home").getView();
        signIn.findViewById(R.id.adsnac_signin_tv_forgot).performClick();
        View forgot = lookUp(home);
        forgot.findViewById(R.id.adsnac_forgotusername_bt_continue).performClick();
        next(home, VerifyUsernameFragment.class).findViewById(R.id.adsnac_verifyusername_bt_continue).performClick();
        // Waits for the verify screen to go away so that the sign-in screen read is the one it
        // returns to.
        waitFor(() -> find(home.getSupportFragmentManager(), VerifyUsernameFragment.class) == null, 20000);
        assertEquals("jsmith", ((ValidationEditText) waitForScreen(home, SignInFragment.class).getView()
                .findViewById(R.id.adsnac_signin_et_username)).getText().toString());
    }

    @Test
    public void forgotUsernameThenResetPassword() {
        MLAHomeActivity home = launchHome();
        View signIn = openSignIn(home, "nac/secure_home").getView();
        signIn.findViewById(R.id.adsnac_signin_tv_forgot).performClick();
        View forgot = lookUp(home);
        // Replaces the ZIP with one that matches no account, to check the refusal before the real
        // look-up.
        type(forgot, R.id.adsnac_forgotusername_vet_zip, "99999");
        assertEquals("No account was found for those details.", tapForAlert(forgot.findViewById(R.id.adsnac_forgotusername_bt_continue)));
        type(forgot, R.id.adsnac_forgotusername_vet_zip, "43215");
        forgot.findViewById(R.id.adsnac_forgotusername_bt_continue).performClick();

        View username = next(home, VerifyUsernameFragment.class);
        assertEquals("jsmith", text(username.findViewById(R.id.adsnac_verifyusername_lrv_username), R.id.adsnac_listrow_value));
        username.findViewById(R.id.adsnac_verifyusername_tvl_resetpassword).performClick();

        next(home, InitiateOOBFragment.class).findViewById(R.id.adsnac_initiateoob_lb_sendtext).performClick();
        View verify = next(home, VerifyOOBFragment.class);
        View submitCode = verify.findViewById(R.id.adsnac_verifyoob_bt_continue);
        // Typing a character and then clearing the field checks that an empty code leaves continue
        // disabled.
        type(verify, R.id.adsnac_verifyoob_et_idcode, "1");
        type(verify, R.id.adsnac_verifyoob_et_idcode, "");
        assertFalse("continue without a code", submitCode.isEnabled());
        // Picks a wrong code that surely differs from the one sent: 111111 if the sent code is
        // 000000, otherwise 000000.
        type(verify, R.id.adsnac_verifyoob_et_idcode, "000000".equals(lastCode()) ? "111111" : "000000");
        assertEquals("The code is not correct.", tapForAlert(submitCode));
        // Reads the outbox again, so the code typed is the newest one sent.
        type(verify, R.id.adsnac_verifyoob_et_idcode, lastCode());
        submitCode.performClick();

        View reset = next(home, ResetPasswordFragment.class);
        ValidationEditText password = (ValidationEditText) reset.findViewById(R.id.adsnac_resetpassword_vet_password);
        ValidationEditText confirm = (ValidationEditText) reset.findViewById(R.id.adsnac_resetpassword_vet_confirmpassword);
        View submit = reset.findViewById(R.id.adsnac_resetpassword_bt_continue);
        // The server refuses the old password as the new one, with the configured text.
        typeInto(password, "Passw0rd1");
        typeInto(confirm, "Passw0rd1");
        // Calls the focus listener with hasFocus false to act as if the user left the field, which
        // is when validation runs.
        confirm.getEditText().getOnFocusChangeListener().onFocusChange(confirm.getEditText(), false);
        assertEquals("The password could not be changed.", tapForAlert(submit));
        typeInto(password, "Jsmith2024x");
        password.getEditText().getOnFocusChangeListener().onFocusChange(password.getEditText(), false);
        // "Jsmith2024x" starts with a capital J, so this rule matches the user name jsmith
        // regardless of case.
        assertEquals("The password must not contain the user name.", password.getValidationErrorText());
        typeInto(password, "Summer2024x");
        typeInto(confirm, "Summer2024y");
        confirm.getEditText().getOnFocusChangeListener().onFocusChange(confirm.getEditText(), false);
        assertEquals("The passwords do not match.", confirm.getValidationErrorText());
        // Submit stays disabled while the two passwords differ and becomes enabled once they
        // match.
        assertFalse(submit.isEnabled());
        typeInto(confirm, "Summer2024x");
        confirm.getEditText().getOnFocusChangeListener().onFocusChange(confirm.getEditText(), false);
        assertTrue(submit.isEnabled());
        // Keeps the current dialog so the wait below needs a new one, the PIN offer.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        submit.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 20000);
        // Offered to set up a PIN: "no thanks" goes on, signed in.
        assertEquals("Would you like to set up a PIN to sign in faster?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button declines the PIN setup.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForScreen(home, SecureHomeFragment.class);

        // The new password signs in.
        assertTrue(signIn(home, "nac/secure_home", "jsmith", "Summer2024x", SecureHomeFragment.class).isAdded());
    }
}
