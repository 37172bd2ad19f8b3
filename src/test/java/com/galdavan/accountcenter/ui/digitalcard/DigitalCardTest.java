package com.galdavan.accountcenter.ui.digitalcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.view.DigitalCardView;

import org.junit.Test;

/** The digital card on the plain secure home (P21): enrolment from the pay button, the card with its barcode. */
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
    }
}
