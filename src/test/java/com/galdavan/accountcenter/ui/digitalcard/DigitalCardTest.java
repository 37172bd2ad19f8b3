package com.galdavan.accountcenter.ui.digitalcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.view.DigitalCardView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The digital card on the plain secure home: enrolment from the pay button, the card with its barcode, online and offline. */
public class DigitalCardTest extends ProgramTest {

    private static void tap(View screen, int id, int button) {
        screen.findViewById(id).findViewById(button).performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void payEnrollsThenShowsTheCardWithItsBarcode() {
        MLAHomeActivity home = launchHome();
        SecureHomeFragment secureHome = signedIn(home, "nac/secure_home", "jsmith", "Passw0rd1", SecureHomeFragment.class);
        ContainerFragment container = waitForScreen(home, ContainerFragment.class);
        DigitalCardView card = container.getDigitalCard();
        // Not enrolled yet: the pay button offers enrolment, its terms enrol the account on the server.
        tap(secureHome.getView(), R.id.adsnac_securehome_bt_pay, R.id.adsnac_buttonstickyview_button);
        waitForScreen(home, EnrollmentBenefits.class).getView().findViewById(R.id.adsnac_enrollment_benefits_bt_continue).performClick();
        waitForScreen(home, EnrollmentAgreement.class).getView().findViewById(R.id.adsnac_agreement_bt_accept).performClick();
        waitFor(card::isShowingBack, 20000);
        ImageView barcode = (ImageView) card.findViewById(R.id.adsnac_digitalcard_iv_barcode);
        assertNotNull(barcode.getDrawable());
        assertEquals(View.VISIBLE, barcode.getVisibility());
        assertEquals("6035 3201 0000 1234", text(card, R.id.adsnac_digitalcard_tv_number));
        assertEquals(View.VISIBLE, card.findViewById(R.id.adsnac_digitalcard_tv_number).getVisibility());

        // Done puts the card away; pay now shows it at once.
        idle(1000);
        tap(container.getView(), R.id.adsnac_done, R.id.adsnac_buttonstickyview_button);
        waitFor(() -> !card.isShowingBack(), 5000);
        secureHome = waitForScreen(home, SecureHomeFragment.class);
        assertEquals("PAY WITH CARD", text(secureHome.getView().findViewById(R.id.adsnac_securehome_bt_pay), R.id.adsnac_buttonstickyview_button));
        tap(secureHome.getView(), R.id.adsnac_securehome_bt_pay, R.id.adsnac_buttonstickyview_button);
        waitFor(card::isShowingBack, 5000);

        // The drawer's digital card item opens the plug-in on secure home with the card showing.
        idle(1000);
        tap(container.getView(), R.id.adsnac_done, R.id.adsnac_buttonstickyview_button);
        waitFor(() -> !card.isShowingBack(), 5000);
        idle(1000);
        selectMenuItem(home, "nac/digital_card");
        waitFor(() -> {
            ContainerFragment shown = find(home.getSupportFragmentManager(), ContainerFragment.class);
            return shown != null && shown != container && find(home.getSupportFragmentManager(), SecureHomeFragment.class) != null
                    && shown.getDigitalCard().isShowingBack();
        }, 20000);

        // Offline, where the configuration lets the card show offline, the drawer item signs in against the user stored
        // at the last online sign-in: stored before the enrolment, it is refused; stored after it, the card shows.
        ADSNACPlugin plugin = Injector.resolve(ADSNACPlugin.class);
        assertEquals("Enroll in the digital card online to use it offline.", offlineDigitalCard(home, plugin));
        setConnected(true);
        signIn(home, "nac/secure_home", "jsmith", "Passw0rd1", SecureHomeFragment.class);
        offlineDigitalCard(home, plugin);
        waitFor(() -> {
            ContainerFragment shown = find(home.getSupportFragmentManager(), ContainerFragment.class);
            return shown != null && find(home.getSupportFragmentManager(), SecureHomeFragment.class) != null
                    && shown.getDigitalCard().isShowingBack();
        }, 20000);
        assertTrue(plugin.isOffline());
        ContainerFragment offline = find(home.getSupportFragmentManager(), ContainerFragment.class);
        assertEquals("6035 3201 0000 1234", text(offline.getDigitalCard(), R.id.adsnac_digitalcard_tv_number));
        // Done signs out offline.
        idle(1000);
        tap(offline.getView(), R.id.adsnac_done, R.id.adsnac_buttonstickyview_button);
        waitFor(() -> !plugin.hasActiveUserSession(), 20000);
        waitForScreen(home, SignInFragment.class);
        setConnected(true);
    }

    /** Signs out, goes offline, opens the drawer's digital card item and signs in there; returns the alert it brings, if any. */
    private String offlineDigitalCard(MLAHomeActivity home, ADSNACPlugin plugin) {
        plugin.getSignInManager().signOut();
        waitFor(() -> !plugin.hasActiveUserSession(), 20000);
        idle(1000);
        SignInFragment before = find(home.getSupportFragmentManager(), SignInFragment.class);
        setConnected(false);
        selectMenuItem(home, "nac/digital_card");
        waitFor(() -> find(home.getSupportFragmentManager(), SignInFragment.class) != null
                && find(home.getSupportFragmentManager(), SignInFragment.class) != before, 20000);
        View signIn = waitForScreen(home, SignInFragment.class).getView();
        typeInto((ValidationEditText) signIn.findViewById(R.id.adsnac_signin_et_username), "jsmith");
        typeInto((ValidationEditText) signIn.findViewById(R.id.adsnac_signin_et_password), "Passw0rd1");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        signIn.findViewById(R.id.adsnac_signin_bt_signin).performClick();
        // The stored user loads in the background: an alert refuses it, or a session starts.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shown || plugin.hasActiveUserSession(), 20000);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert == shown || !alert.isShowing()) {
            return null;
        }
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return shadowOf(alert).getMessage().toString();
    }
}
