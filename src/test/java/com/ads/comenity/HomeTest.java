/*
 * Tests of the home templates and the screens they reach, run on a 2000dp-tall screen so lists lay
 * out every row and text lookups find them. Each test launches home, switches screens by menu
 * navigation value, waits for the expected fragment and taps by text or view id. Results are
 * checked through the URL handed to the inner web view in its arguments or the intent started for
 * the browser or dialer. The last test shows the plug-in's secure home giving way to an offline
 * screen while the network is down.
 */
package com.ads.comenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ads.comenity.contactus.fragment.MLAContactUsFragment;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.home.fragment.MLACarouselHomeFragment;
import com.ads.comenity.home.fragment.MLADualCardHomeFragment;
import com.ads.comenity.home.fragment.MLAScrollingHomeFragment;
import com.ads.comenity.landing.fragment.MLAApplyNowLandingFragment;
import com.ads.comenity.landing.fragment.MLAInnerWebViewFragment;
import com.ads.comenity.landing.fragment.MLAMyCardLandingFragment;
import com.ads.comenity.landing.fragment.MLARewardsLandingFragment;
import com.ads.comenity.landing.fragment.MLATermsHelpLandingFragment;
import com.ads.comenity.learnmore.fragment.MLALearnMoreFragment;
import com.ads.comenity.nac.fragment.NacOfflineCapabilityFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Home templates, plug-in or its offline screen, contact us, landings (on a tall screen, so lists show whole). */
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTest extends HostTest {

    @Test
    public void carouselBannerLeadsToLearnMoreAndItsPageAndATileToItsLanding() {
        MLAHomeActivity home = launchHome();
        View carousel = waitForScreen(home, MLACarouselHomeFragment.class).getView();
        // The banner leads to Learn More, whose button then opens its page in the inner web view.
        carousel.findViewById(R.id.mla_carousel_image_banner).performClick();
        idle(500);
        View learnMore = waitForScreen(home, MLALearnMoreFragment.class).getView();
        learnMore.findViewById(R.id.mla_carousel_learnmore_button).performClick();
        idle(500);
        MLAInnerWebViewFragment page = waitForScreen(home, MLAInnerWebViewFragment.class);
        // The page URL reaches the fragment as its KEY_WEB_VIEW_URL argument.
        assertEquals("https://msl.cardapp.example/cardapp/android/nac/cardapp/pages/benefits.html",
                page.getArguments().getString("KEY_WEB_VIEW_URL"));

        selectMenuItem(home, "native/home/carousel");
        // The carousel's view is fetched again after navigating back to it, since the earlier one
        // was left.
        carousel = waitForScreen(home, MLACarouselHomeFragment.class).getView();
        carousel.findViewById(R.id.mla_carousel_button_action_four).performClick();
        idle(500);
        View applyNow = waitForScreen(home, MLAApplyNowLandingFragment.class).getView();
        // Apply Now leaves the app: its link opens as an ACTION_VIEW intent rather than in a web
        // view.
        tap(applyNow, "Apply on our website");
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.cardapp.example/apply", browser.getDataString());
    }

    @Test
    public void dualAndScrollingHomesListTheHomeItemsAndTheirTilesNavigate() {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "native/home/dual");
        View dual = waitForScreen(home, MLADualCardHomeFragment.class).getView();
        // containsAll ignores order and extra texts, so the tiles may sit among other labels.
        assertTrue(texts(dual).containsAll(java.util.Arrays.asList("My Account", "Pay My Bill", "Apply Now")));
        tap(dual, "Apply Now");
        waitForScreen(home, MLAApplyNowLandingFragment.class);

        selectMenuItem(home, "native/home/scrolling");
        View scrolling = waitForScreen(home, MLAScrollingHomeFragment.class).getView();
        // The scrolling home shows the items' images only; the fourth is Locations.
        RecyclerView images = (RecyclerView) scrolling.findViewById(R.id.mla_recycler_scroll_template);
        // Position 3 is the fourth item; its holder exists because the tall screen lays out every
        // row.
        images.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle(500);
        MLAInnerWebViewFragment page = waitForScreen(home, MLAInnerWebViewFragment.class);
        assertEquals("https://msl.cardapp.example/cardapp/android/nac/cardapp/pages/locations.html",
                page.getArguments().getString("KEY_WEB_VIEW_URL"));
    }

    @Test
    public void landingsShowTheirItemsAndContactUsDialsATappedNumber() {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "native/landing/my_card");
        View myCard = waitForScreen(home, MLAMyCardLandingFragment.class).getView();
        assertTrue(texts(myCard).containsAll(java.util.Arrays.asList("Everything about your card in one place",
                "View card benefits", "Sign in to your account")));
        selectMenuItem(home, "native/landing/rewards");
        View rewards = waitForScreen(home, MLARewardsLandingFragment.class).getView();
        // The rewards landing shows its item text from the config.
        assertTrue(texts(rewards).contains("Rewards are earned on eligible purchases."));

        selectMenuItem(home, "native/landing/terms");
        // The terms landing links to contact us through a text tap.
        tap(waitForScreen(home, MLATermsHelpLandingFragment.class).getView(), "Contact us");
        View contact = waitForScreen(home, MLAContactUsFragment.class).getView();
        assertTrue(texts(contact).containsAll(java.util.Arrays.asList("Customer Care", "Lost or stolen card",
                "Monday to Saturday, 8 a.m. to 9 p.m.")));
        tap(contact, "1-800-555-0102");
        // Tapping a shown number starts the dialer with a tel: URI of the same text, without
        // placing a call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1-800-555-0102", dial.getDataString());
    }

    @Test
    public void offlineThePlugInGivesWayToTheOfflineScreenUntilTryAgainFindsTheNetwork() {
        MLAHomeActivity home = launchHome();
        // Offline before choosing the plug-in's menu item, so the offline screen replaces it.
        setOnline(false);
        selectMenuItem(home, "nac/secure_home");
        View offline = waitForScreen(home, NacOfflineCapabilityFragment.class).getView();
        tap(offline, "Try again");
        // Still offline: Try again keeps the same screen.
        waitForScreen(home, NacOfflineCapabilityFragment.class);

        setOnline(true);
        // The same offline view is tapped again; with the network back, the plug-in's sign-in
        // screen replaces it.
        tap(offline, "Try again");
        waitForScreen(home, SignInFragment.class);
    }
}
