/*
 * Drives a Robolectric test of the digital card on the tiled secure home: the same card button is
 * tapped three times in a set order, first offline, then with the enrolment declined, then
 * accepted. The first try shows the configured connection alert, the second returns without an
 * alert, and the third opens the carousel. The carousel's pager, its dots and the certificate page
 * are then checked. Opening the terms over the certificate stops swiping until they close, and
 * Done leads back home. After each return the secure home fragment is fetched again with
 * waitForScreen, so later taps go to the instance on screen.
 */
package com.galdavan.accountcenter.ui.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsTermsFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The card carousel of the tiled secure home and the enrolment on the way to it. */
public class MvcTest extends ProgramTest {

    /**
     * Runs once before the class's tests, so the content setting that selects the tiled secure
     * home is in place before launchHome builds the activity.
     */
    @BeforeClass
    public static void tiledHome() {
        configure("{\"Content\":{\"useSSOSecureHome\":\"true\"}}");
    }

    @Test
    public void enrolmentLeadsToTheCarouselOfCardAndCertificate() {
        MLAHomeActivity home = launchHome();
        TiledSecureHomeFragment secureHome = signedIn(home, "nac/secure_home", "jsmith", "Passw0rd1", TiledSecureHomeFragment.class);
        // Without a connection enrolment cannot start: the configured alert says so and leads back.
        ConnectivityManager connectivity = (ConnectivityManager) Injector.resolve(ADSNACPlugin.class).getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept here so that the same object can be put back later, before
        // the alert's button is tapped.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network reported, the tap below hits the offline path instead of opening
        // the enrolment.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cardButton(secureHome).performClick();
        idle(500);
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection problem", shadowOf(offline).getTitle().toString());
        assertEquals("We could not connect. Please try again.", shadowOf(offline).getMessage().toString());
        // Restored before tapping OK, so the steps after the alert run with a connection again;
        // doing it afterwards would leave the rest of the test offline.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(500);
        // Proves that the offline tap never added the enrolment screen to the activity's
        // fragments.
        assertNull(find(home.getSupportFragmentManager(), MvcEnrollmentFragment.class));
        secureHome = waitForScreen(home, TiledSecureHomeFragment.class);

        // Declining the enrolment leaves the account as it was and returns to the secure home, without an alert.
        AlertDialog shownBefore = ShadowAlertDialog.getLatestAlertDialog();
        cardButton(secureHome).performClick();
        waitForScreen(home, MvcEnrollmentFragment.class).getView().findViewById(R.id.adsnac_agreement_bt_decline).performClick();
        // Waits, with a limit of 10000, until the enrolment fragment is gone rather than only
        // hidden.
        waitFor(() -> find(home.getSupportFragmentManager(), MvcEnrollmentFragment.class) == null, 10000);
        secureHome = waitForScreen(home, TiledSecureHomeFragment.class);
        assertSame(shownBefore, ShadowAlertDialog.getLatestAlertDialog());
        // The button still reads ENROLL, which shows that declining left the card unenrolled.
        assertEquals("ENROLL", cardButton(secureHome).getText().toString());

        cardButton(secureHome).performClick();
        waitForScreen(home, MvcEnrollmentFragment.class).getView().findViewById(R.id.adsnac_agreement_bt_accept).performClick();
        MVCFragment carousel = waitForScreen(home, MVCFragment.class);
        // The certificate's page comes with the account server's answer to the carousel's request.
        waitFor(() -> ((ViewPager) carousel.getView().findViewById(R.id.ads_mvc_pager)).getAdapter().getCount() == 2, 20000);
        View screen = carousel.getView();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.ads_mvc_pager);
        // The enrolled card first, then the one certificate still available.
        assertEquals(2, pager.getAdapter().getCount());
        // The dots are one radio child per page, so their count has to match the adapter's 2.
        assertEquals(2, ((RadioGroup) screen.findViewById(R.id.carousel_dots)).getChildCount());
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(((ImageView) screen.findViewById(R.id.adsnac_mvc_barcode)).getDrawable());
        assertEquals("John Q Smith", ((TextView) screen.findViewById(R.id.adsnac_mvc_full_user_name)).getText().toString());

        // Moving to page 1 and idling lets the pager create that page's fragment and view before
        // they are searched.
        pager.setCurrentItem(1);
        idle(1000);
        View certificate = null;
        // The child fragments are scanned for the one whose view holds a certificate number field.
        // The last match wins, and certificate stays null if no page has one.
        for (Fragment page : carousel.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().findViewById(R.id.adsnac_rewards_certificate_number) != null) {
                certificate = page.getView();
            }
        }
        assertEquals("Rewards number 7301000012345678", text(certificate, R.id.adsnac_rewards_certificate_number));
        // The PIN is compared after trim, so whitespace around the digits in the field does not
        // affect the check.
        assertEquals("4821", text(certificate, R.id.adsnac_rewards_pin_field).trim());
        assertNotNull(((ImageView) certificate.findViewById(R.id.adsnac_rewards_barcode)).getDrawable());

        // The terms open over the certificate and hold the carousel still until they are closed.
        MVCViewPager carouselPager = (MVCViewPager) pager;
        // Tapping the exclusion area opens the rewards terms as a child fragment of the carousel.
        certificate.findViewById(R.id.adsnac_mvc_exlusion_container).performClick();
        idle(1000);
        assertNotNull(find(carousel.getChildFragmentManager(), RewardsTermsFragment.class));
        assertFalse(carouselPager.isSwipeEnabled());
        // While the terms are open, Done is GONE and swiping is off; the action bar's back button
        // restores both.
        assertEquals(View.GONE, screen.findViewById(R.id.adsnac_mvc_done).getVisibility());
        home.findViewById(R.id.adsnac_actionbar_ib_left).performClick();
        idle(1000);
        assertTrue(carouselPager.isSwipeEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adsnac_mvc_done).getVisibility());

        // Done returns to the secure home.
        screen.findViewById(R.id.adsnac_mvc_done).findViewById(R.id.adsnac_buttonstickyview_button).performClick();
        // Both conditions must hold together: the carousel has left the activity and the tiled
        // secure home is back.
        waitFor(() -> find(home.getSupportFragmentManager(), MVCFragment.class) == null
                && find(home.getSupportFragmentManager(), TiledSecureHomeFragment.class) != null, 10000);
    }

    /**
     * The inner id is looked up only inside the card tile, because findViewById returns the first
     * match in the tree it searches.
     */
    private static TextView cardButton(TiledSecureHomeFragment secureHome) {
        return (TextView) secureHome.getView().findViewById(R.id.adsnac_tiled_securehome_digital_card_button)
                .findViewById(R.id.adsnac_buttonview_button);
    }

    /**
     * Casts the found view to TextView, so the id must belong to a TextView or a subclass of it.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
