/*
 * Signs in to the certificate lists, checks one row on each of the three pages, then opens the
 * available certificate and exercises its card: barcode and PIN, their layout, flipping to the
 * terms, e-mailing them and flipping back. Native graphics mode matters for the layout checks,
 * where the barcode number must be fully visible and the PIN must sit below it. The terms reach
 * the bridge through the page the hidden web view last loaded, which is read straight from the
 * server with get and whose body is passed to the load listener. The e-mail tap is then checked by
 * its dialog message and by the last entry of the server's outbox.
 */
package com.galdavan.accountcenter.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.common.EmbeddableWebViewFragment;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.rewards.CertificateCardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;

/**
 * Certificate lists and certificate detail, from the drawer item nac/rewards_certificate.
 * Native graphics, so that text takes its real size when the card is laid out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardsCertificatesTest extends RewardsProgramTest {

    /**
     * One certificate in each list; the available one shows its barcode and PIN,
     * flips to its terms and has them e-mailed by the server.
     */
    @Test
    public void certificatesAreSortedAndOpen() throws Exception {
        MLAHomeActivity home = launchHome();
        RewardsListFragment list = signIn(home, "nac/rewards_certificate", "jsmith", "Passw0rd1", RewardsListFragment.class);
        ViewPager pager = (ViewPager) list.getView().findViewById(R.id.adsnac_rewards_list_view_pager);
        // Three pages with Redeemed in the middle; the tab positions 1 and 2 used below depend on
        // this order.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Redeemed", pager.getAdapter().getPageTitle(1));
        AvailableCertificateListFragment available = waitForScreen(home, AvailableCertificateListFragment.class);
        ViewGroup availableRows = (ViewGroup) available.getView().findViewById(R.id.adsnac_certificatelist_list_container);
        assertEquals(1, availableRows.getChildCount());
        assertEquals("$10 Certificates", ((ListRowView) availableRows.getChildAt(0)).getLabel().getText().toString());
        tab(home, 1);
        RedeemedCertificateListFragment redeemed = waitForScreen(home, RedeemedCertificateListFragment.class);
        assertEquals(1, ((ViewGroup) redeemed.getView().findViewById(R.id.adsnac_certificatelist_list_container)).getChildCount());
        tab(home, 2);
        ExpiredCertificateListFragment expired = waitForScreen(home, ExpiredCertificateListFragment.class);
        ViewGroup expiredRows = (ViewGroup) expired.getView().findViewById(R.id.adsnac_certificatelist_list_container);
        assertEquals(1, expiredRows.getChildCount());
        // An expired row is told apart by its sub-message text.
        assertTrue(((ListRowView) expiredRows.getChildAt(0)).getSubmessageTextView().getText().toString().contains("Expired"));

        tab(home, 0);
        availableRows.getChildAt(0).performClick();
        CertificateDetailFragment detail = waitForScreen(home, CertificateDetailFragment.class);
        CertificateCardView card = (CertificateCardView) detail.getView().findViewById(R.id.adsnac_certificatedetail_ccv_container);
        assertEquals("7301000012345678", text(card, R.id.adsnac_certificateview_tv_barcode_number));
        assertNotNull(((ImageView) card.findViewById(R.id.adsnac_certificateview_iv_barcode)).getDrawable());
        assertEquals("PIN", text(card, R.id.adsnac_certificateview_tv_pinfield_label));
        assertEquals("4821", text(card, R.id.adsnac_certificateview_tv_pinfield_code));
        // The number shows whole under the barcode, and the PIN below it.
        idle(500);
        View number = card.findViewById(R.id.adsnac_certificateview_tv_barcode_number);
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when the view is not visible at all, and a visible
        // height smaller than the laid-out height means part of the number is clipped.
        assertTrue("number cut off", number.getGlobalVisibleRect(seen) && seen.height() == number.getHeight());
        Rect pin = new Rect();
        // The PIN container's top may not sit above the number's visible bottom, so the two must
        // not overlap.
        assertTrue(card.findViewById(R.id.adsnac_certificateview_rl_pincontainer).getGlobalVisibleRect(pin) && pin.top >= seen.bottom);

        // The info row flips the card to its terms; the action bar then offers to e-mail them.
        card.findViewById(R.id.adsnac_certificateview_rl_infocontainer).performClick();
        // Two seconds let the flip finish before isBackShowing is read.
        idle(2000);
        assertTrue(card.isBackShowing());
        View email = home.findViewById(R.id.adsnac_actionbar_ib_right);
        waitFor(() -> email.getVisibility() == View.VISIBLE, 5000);

        // The web engine loads the terms page in the hidden view and hands its body to the bridge.
        EmbeddableWebViewFragment terms = card.getEmbedableWebViewFragment();
        ViewGroup wrapper = (ViewGroup) terms.getView().findViewById(R.id.adsnac_genericwebview_rl_wrapper);
        // The wrapper's last child is taken as the hidden web view.
        WebView hidden = (WebView) wrapper.getChildAt(wrapper.getChildCount() - 1);
        // Only the path of the loaded address is kept; get prefixes it with SERVER, so the page is
        // read from that host whatever host the address named.
        String html = get(new URL(shadowOf(hidden).getLastLoadedUrl()).getPath());
        // Only the text between the body tags is passed, the 6 skipping the length of the opening
        // tag; if either tag were missing, indexOf would give -1 and substring would throw.
        terms.getLoadHtmlListener().processHTML(html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>")));
        idle(200);

        // Clearing earlier dialogs means the wait below can only end on a dialog raised by the
        // e-mail tap.
        ShadowAlertDialog.reset();
        email.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        assertEquals("The terms were sent to john.smith@mail.example.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        JsonArray outbox = JsonParser.parseString(outbox()).getAsJsonArray();
        // The newest message is the last array entry; its subject, recipient and a phrase from the
        // terms are checked.
        JsonObject sent = outbox.get(outbox.size() - 1).getAsJsonObject();
        assertEquals("Email terms", sent.get("subject").getAsString());
        assertEquals("john.smith@mail.example", sent.get("to").getAsString());
        assertTrue(sent.get("text").getAsString().contains("Points are earned on purchases"));

        // Done turns the card back to its front, then leaves for the lists.
        View done = detail.getView().findViewById(R.id.adsnac_certificatedetail_bsv_done);
        done.performClick();
        // Two seconds for the flip back, so the front is showing before the second tap.
        idle(2000);
        assertTrue(!card.isBackShowing());
        // With the front showing, this second Done tap leaves the detail screen for the available
        // list.
        done.performClick();
        AvailableCertificateListFragment back = waitForScreen(home, AvailableCertificateListFragment.class);
        assertEquals(1, ((ViewGroup) back.getView().findViewById(R.id.adsnac_certificatelist_list_container)).getChildCount());
    }
}
