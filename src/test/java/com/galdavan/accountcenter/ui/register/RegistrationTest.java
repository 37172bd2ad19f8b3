/*
 * Drives the registration screens end to end from the launched home activity. accountDetails opens
 * registration from the sign-in screen and submits the first form, and credentials fills the
 * second form and reports whether its Continue button became enabled. Text goes in through type,
 * which focuses each field before typing and clears focus afterwards. alertMessage reads the
 * newest dialog only while it is showing. One test registers and signs back in with the new login,
 * one checks the apply link's page, and one walks through an unmatched account, rejected passwords
 * and a user name already in use.
 */
package com.galdavan.accountcenter.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Registering a new online account from the sign-in screen's link, and what registration refuses. */
public class RegistrationTest extends ProgramTest {

    /**
     * Focus is requested on the inner edit text before typing and cleared afterwards, so each
     * field goes through a full focus-in and focus-out cycle, as when a user moves past it; the
     * validation error read in the refusal test is checked only after this cycle.
     */
    private static void type(View root, int id, String text) {
        ValidationEditText field = (ValidationEditText) root.findViewById(id);
        field.getEditText().requestFocus();
        typeInto(field, text);
        field.getEditText().clearFocus();
    }

    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null both when no dialog has been shown and when the latest one is no longer
        // showing, so a waitFor that compares against an expected message keeps polling until a
        // dialog with that text is up.
        return alert == null || !alert.isShowing() ? null : shadowOf(alert).getMessage().toString();
    }

    /** Opens registration from the sign-in screen and submits the account details. */
    private void accountDetails(MLAHomeActivity home, String accountNo, String ssnLast4, String zip) {
        // While no one is signed in, the secure home drawer route lands on the sign-in screen,
        // whose register card starts registration.
        selectMenuItem(home, "nac/secure_home");
        waitForScreen(home, SignInFragment.class).getView().findViewById(R.id.adsnac_signin_register_card).performClick();
        View v = waitForScreen(home, RegistrationAccountDetailsFragment.class).getView();
        type(v, R.id.adsnac_registration_account_details_vet_account_no, accountNo);
        type(v, R.id.adsnac_registration_account_details_vet_last4ssn_sin, ssnLast4);
        type(v, R.id.adsnac_registration_account_details_vet_zip, zip);
        // A short idle lets the three fields' input settle before Continue is pressed; the
        // server's lookup of these details then decides whether the credentials screen or an alert
        // follows.
        idle(100);
        v.findViewById(R.id.adsnac_registration_account_details_bt_continue).performClick();
    }

    /** Fills the credentials screen (no mobile phone) and says whether Continue is enabled. */
    private static boolean credentials(View c, String user, String password, String confirm) {
        type(c, R.id.adsnac_registration_create_account_vet_username, user);
        type(c, R.id.adsnac_registration_create_account_vet_password, password);
        type(c, R.id.adsnac_registration_create_account_vet_confirmpassword, confirm);
        type(c, R.id.adsnac_registration_create_account_vet_email, "alex.lee@mail.example");
        ((CheckBox) c.findViewById(R.id.adsnac_registration_create_account_cb_optionalphone)).setChecked(true);
        idle(100);
        // The enabled state of Continue is read as the form's verdict on all the fields together,
        // so false means at least one entry failed validation.
        return c.findViewById(R.id.adsnac_registration_create_account_bt_continue).isEnabled();
    }

    /**
     * Registers with valid details, opts into paperless statements and declines the next
     * enrollment offer, then checks secure home, the recorded paperless enrollment, and a fresh
     * sign-in with the new user name and password.
     */
    @Test
    public void registersWithPaperlessThenSignsIn() {
        MLAHomeActivity home = launchHome();
        // Account number, last four SSN digits and ZIP that match an existing account; the refusal
        // test changes only the account number to get a miss.
        accountDetails(home, "6035320100009012", "8901", "60601");
        View c = waitForScreen(home, RegistrationCreateAccountFragment.class).getView();
        assertTrue(credentials(c, "alee2026", "Lakeside7", "Lakeside7"));
        c.findViewById(R.id.adsnac_registration_create_account_bt_continue).performClick();

        View benefits = waitForScreen(home, PaperlessEnrollmentBenefitsFragment.class).getView();
        benefits.findViewById(R.id.adsnac_paperless_benefits_bt_enroll).performClick();
        waitForScreen(home, PaperlessEnrollmentAgreement.class).getView().findViewById(R.id.adsnac_agreement_bt_accept).performClick();
        // Declining the MvcEnrollment agreement lets the flow go straight on to secure home.
        waitForScreen(home, MvcEnrollmentFragment.class).getView().findViewById(R.id.adsnac_agreement_bt_decline).performClick();
        View secureHome = waitForScreen(home, SecureHomeFragment.class).getView();
        TextView last = (TextView) secureHome.findViewById(R.id.adsnac_securehome_tv_lasttransaction_value);
        // Account figures load after the screen appears, so the test waits up to 20 seconds for a
        // dollar amount before comparing.
        waitFor(() -> last.getText().toString().startsWith("$"), 20000);
        assertEquals("$27.80", last.getText().toString());
        // The records log must hold a paperless ENROLL entry under the new user name, showing that
        // the enroll tap reached the server as that user.
        assertTrue(records().contains("\"paperless\",\"username\":\"alee2026\",\"detail\":\"ENROLL\""));

        // Signing out and back in with the same credentials shows that registration created a
        // lasting login, not only a session for this flow.
        secureHome.findViewById(R.id.adsnac_securehome_bt_signout).performClick();
        waitForScreen(home, SignInFragment.class);
        View again = signIn(home, "nac/secure_home", "alee2026", "Lakeside7", SecureHomeFragment.class).getView();
        TextView lastAgain = (TextView) again.findViewById(R.id.adsnac_securehome_tv_lasttransaction_value);
        // The same amount after the fresh sign-in ties the new login to the same account.
        waitFor(() -> lastAgain.getText().toString().equals("$27.80"), 20000);
    }

    /** The sign-in screen's apply link opens the configured application page. */
    @Test
    public void applyLinkOpensTheApplicationPage() {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "nac/secure_home");
        waitForScreen(home, SignInFragment.class).getView().findViewById(R.id.adsnac_signin_apply_card).performClick();
        GenericWebViewFragment page = waitForScreen(home, GenericWebViewFragment.class);
        // The web content loads after the fragment appears, so the shadow WebView's last loaded
        // address is polled for up to 20 seconds rather than asserted once.
        waitFor(() -> "https://config-uat.service.example/pages/apply".equals(shadowOf(page.getWebContent()).getLastLoadedUrl()), 20000);
    }

    /**
     * Three refusals in one pass: details with no matching account raise an alert, weak or
     * mismatched passwords keep Continue disabled, and a user name already in use is refused only
     * by the server after Continue.
     */
    @Test
    public void refusesBadAccountTakenNameAndWeakCredentials() {
        MLAHomeActivity home = launchHome();
        accountDetails(home, "6035320100000000", "8901", "60601");
        waitFor(() -> "No account was found for those details.".equals(alertMessage()), 20000);
        // The positive button closes the alert on the account details form; the SSN and ZIP typed
        // earlier stay in place, so only the account number is retyped.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        View v = waitForScreen(home, RegistrationAccountDetailsFragment.class).getView();
        type(v, R.id.adsnac_registration_account_details_vet_account_no, "6035320100009012");
        idle(100);
        v.findViewById(R.id.adsnac_registration_account_details_bt_continue).performClick();
        View c = waitForScreen(home, RegistrationCreateAccountFragment.class).getView();
        // Each call types over the same form; this pair is refused because the password contains
        // the user name.
        assertFalse("password holds the user name", credentials(c, "alee2026", "alee2026x1", "alee2026x1"));
        assertFalse("passwords differ", credentials(c, "alee2026", "Lakeside7", "Lakeside8"));
        // With the passwords differing, the confirm field carries the mismatch message as its
        // validation error.
        assertEquals("The passwords do not match.", ((ValidationEditText) c.findViewById(
                R.id.adsnac_registration_create_account_vet_confirmpassword)).getValidationErrorText());
        // These entries pass local validation, so Continue is enabled; the user name is the one
        // the other tests sign in with, so the refusal can come only from the server.
        assertTrue(credentials(c, "jsmith", "Lakeside7", "Lakeside7"));
        c.findViewById(R.id.adsnac_registration_create_account_bt_continue).performClick();
        waitFor(() -> "This user name is taken.".equals(alertMessage()), 20000);
    }
}
