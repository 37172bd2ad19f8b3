/*
 * Drives the host's home activity to its two web screens, the drawer's MLAWebViewFragment and the
 * carousel's MLAInnerWebViewFragment, and checks through Robolectric's WebView shadow which URL
 * each one last loaded. Both link tests share followLinks, which calls the installed WebViewClient
 * directly. A tel: override starts a dial intent, other pages return false so the WebView loads
 * them, and a PDF resource load replaces the page with the viewer URL. The offline test switches
 * connectivity around a pause and resume to show that loading needs both the network and the page
 * in front. The last test treats a showing progress dialog as the sign that a load started.
 */
package com.ads.comenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.home.fragment.MLACarouselHomeFragment;
import com.ads.comenity.landing.fragment.MLAInnerWebViewFragment;
import com.ads.comenity.landing.fragment.MLAWebViewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** The full (drawer) and inner web views: tel: links dial, PDFs open in a viewer, offline banner and reload. */
public class WebViewTest extends HostTest {

    /**
     * The carousel's inner page is not chosen by the test, so its expected URL holds only while
     * the carousel's configured address starts with this prefix.
     */
    private static final String PAGES = "https://msl.cardapp.example/cardapp/android/nac/cardapp/pages/";
    /**
     * The PDF address is appended after Uri.encode, so its ':' and '/' appear escaped as %3A and
     * %2F after this prefix.
     */
    private static final String VIEWER = "https://drive.google.com/viewerng/viewer?embedded=true&url=";

    @Test
    public void drawerPageDialsTelLinksAndShowsPdfsInTheViewer() {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, PAGES + "faq.html");
        WebView web = (WebView) waitForScreen(home, MLAWebViewFragment.class).getView().findViewById(R.id.mla_web_view);
        // The menu item's value is the address itself, and the fragment is expected to load it
        // unchanged.
        assertEquals(PAGES + "faq.html", shadowOf(web).getLastLoadedUrl());
        followLinks(home, web);
    }

    @Test
    public void innerPageDialsTelLinksAndShowsPdfsInTheViewer() {
        MLAHomeActivity home = launchHome();
        WebView web = openInnerPage(home);
        assertEquals(PAGES + "locations.html", shadowOf(web).getLastLoadedUrl());
        followLinks(home, web);
    }

    @Test
    public void offlinePageShowsTheBannerAndLoadsWhenTheNetworkReturns() {
        MLAHomeActivity home = launchHome();
        // Connectivity drops before the page opens, so the fragment's first load attempt already
        // sees no network.
        setOnline(false);
        selectMenuItem(home, PAGES + "faq.html");
        View page = waitForScreen(home, MLAWebViewFragment.class).getView();
        WebView web = (WebView) page.findViewById(R.id.mla_web_view);
        View banner = page.findViewById(R.id.mla_optional_update_root_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The offline message is expected as the first text found inside the banner.
        assertEquals("You appear to be offline. Check your connection.", texts(banner).get(0));
        // A null last-loaded URL means loadUrl was never called, not that a load failed.
        assertNull(shadowOf(web).getLastLoadedUrl());
        // While still offline, the refresh button leaves the banner up.
        page.findViewById(R.id.mla_web_button_refresh).performClick();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The network returns while the page is paused: it loads when the page is in front again.
        controller(home).pause();
        setOnline(true);
        assertNull(shadowOf(web).getLastLoadedUrl());
        controller(home).resume();
        // The resumed page gets time to react before the load and the hidden banner are checked.
        idle(200);
        assertEquals(PAGES + "faq.html", shadowOf(web).getLastLoadedUrl());
        // isShown is false when the banner or any of its parents is hidden, so either way passes.
        assertEquals(false, banner.isShown());
    }

    /** A loaded page is not loaded again on resume, nor on a connectivity change while paused. */
    @Test
    public void loadedInnerPageIsNotReloadedOnResumeNorWhilePaused() {
        MLAHomeActivity home = launchHome();
        setOnline(true);
        WebView web = openInnerPage(home);
        // The WebView shadow never finishes a page by itself, so the finish callback is called by
        // hand; it should close the progress dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGES + "locations.html");
        assertFalse(progressShowing());
        // The activity controller returns itself, so pause and resume chain in one step.
        controller(home).pause().resume();
        idle(200);
        assertFalse("reloaded on resume", progressShowing());
        // Paused again, a fresh online state must not start a load, which would bring the progress
        // dialog back.
        controller(home).pause();
        setOnline(true);
        assertFalse("reloaded while paused", progressShowing());
    }

    /** Opens the carousel's third action, the inner web view, and returns its web view. */
    private WebView openInnerPage(MLAHomeActivity home) {
        // The wait after the click gives the fragment switch time to run before the new screen is
        // awaited.
        waitForScreen(home, MLACarouselHomeFragment.class).getView().findViewById(R.id.mla_carousel_button_action_three).performClick();
        idle(500);
        return (WebView) waitForScreen(home, MLAInnerWebViewFragment.class).getView().findViewById(R.id.mla_web_view);
    }

    /**
     * Only the latest dialog of any kind is checked: with no dialog the instanceof test is false,
     * and a later dialog of another type hides an earlier progress dialog.
     */
    private static boolean progressShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    /** A tapped tel: link dials, a page whose query holds "tel:" loads; a PDF the page loads is shown through the viewer. */
    private static void followLinks(MLAHomeActivity home, WebView web) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the client handled the link itself and the WebView will not load it.
        assertEquals(true, client.shouldOverrideUrlLoading(web, "tel:1-800-555-0100"));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is seen once.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1-800-555-0100", dial.getDataString());
        assertEquals(false, client.shouldOverrideUrlLoading(web, PAGES + "terms.html"));
        // A 'tel:' that appears only in the query must not count as a phone link; the page loads
        // normally.
        assertEquals(false, client.shouldOverrideUrlLoading(web, PAGES + "call.html?number=tel:1-800-555-0100"));
        // The PDF is caught as a resource load rather than a navigation, and the client then loads
        // the viewer address into the same WebView.
        client.onLoadResource(web, PAGES + "statement.pdf");
        assertEquals(VIEWER + Uri.encode(PAGES + "statement.pdf"), shadowOf(web).getLastLoadedUrl());
    }
}
