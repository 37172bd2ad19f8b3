/*
 * Switches three certificate features off through configure before launching, then checks that the
 * rewards list and the certificate detail leave those parts out. With the redeemed list off, the
 * pager holds only Available and Expired, so the expired list moves from tab position 2 to 1. The
 * detail still shows the barcode number as text, while the barcode image and the PIN container are
 * gone.
 */
package com.galdavan.accountcenter.ui.rewards;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.view.rewards.CertificateCardView;

import org.junit.Test;

/** The certificate lists and detail with the redeemed list, the barcode and the PIN switched off in the configuration. */
public class RewardsCertificateFlagsTest extends RewardsProgramTest {

    @Test
    public void switchedOffPartsAreLeftOut() throws Exception {
        configure("{\"Functional\": {\"nativeCertListShowRedeemed\": \"false\","
                + " \"nativeShowCertificateBarcode\": \"false\", \"nativeEnableRewrdsCertPrestPin\": \"false\"}}");
        MLAHomeActivity home = launchHome();
        RewardsListFragment list = signIn(home, "nac/rewards_certificate", "jsmith", "Passw0rd1", RewardsListFragment.class);
        ViewPager pager = (ViewPager) list.getView().findViewById(R.id.adsnac_rewards_list_view_pager);
        // Two pages instead of three: the redeemed page is dropped, not left in place and empty.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Available", pager.getAdapter().getPageTitle(0));
        assertEquals("Expired", pager.getAdapter().getPageTitle(1));
        tab(home, 1);
        ExpiredCertificateListFragment expired = waitForScreen(home, ExpiredCertificateListFragment.class);
        // The expired certificate still shows as its one row on the shifted page.
        assertEquals(1, ((ViewGroup) expired.getView().findViewById(R.id.adsnac_certificatelist_list_container)).getChildCount());

        tab(home, 0);
        AvailableCertificateListFragment available = waitForScreen(home, AvailableCertificateListFragment.class);
        ((ViewGroup) available.getView().findViewById(R.id.adsnac_certificatelist_list_container)).getChildAt(0).performClick();
        CertificateDetailFragment detail = waitForScreen(home, CertificateDetailFragment.class);
        CertificateCardView card = (CertificateCardView) detail.getView().findViewById(R.id.adsnac_certificatedetail_ccv_container);
        assertEquals("7301000012345678", text(card, R.id.adsnac_certificateview_tv_barcode_number));
        // GONE rather than INVISIBLE, so the hidden image and PIN take up no room in the card's
        // layout.
        assertEquals(View.GONE, card.findViewById(R.id.adsnac_certificateview_iv_barcode).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.adsnac_certificateview_rl_pincontainer).getVisibility());
    }
}
