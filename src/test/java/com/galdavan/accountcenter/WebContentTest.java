package com.galdavan.accountcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;

/** P25: web content pages of the plug-in (GenericWebViewFragment, an EmbeddableWebViewFragment, as a screen). */
public class WebContentTest extends ProgramTest {

    @Test
    public void applyPageLoadsItsUrlAndHandlesLinks() {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "nac/secure_home");
        android.view.View apply = waitForScreen(home, SignInFragment.class).getView().findViewById(R.id.adsnac_signin_apply_card);
        assertTrue(apply.isShown());
        apply.performClick();
        WebView page = waitForScreen(home, GenericWebViewFragment.class).getView().findViewById(R.id.adsnac_genericwebview_wv_content);
        assertEquals("https://config-uat.service.example/pages/apply", shadowOf(page).getLastLoadedUrl());

        // A link to a PDF goes to a viewer; another link opens in the page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://config-uat.service.example/pages/rates.pdf"));
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals("http://drive.google.com/viewer?url=https://config-uat.service.example/pages/rates.pdf", viewer.getData().toString());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://config-uat.service.example/pages/terms"));
        assertEquals("https://config-uat.service.example/pages/terms", shadowOf(page).getLastLoadedUrl());

        // Back (the host's key, handled by the plug-in) returns to sign-in.
        home.onBackPressed();
        waitFor(() -> find(home.getSupportFragmentManager(), GenericWebViewFragment.class) == null, 20000);
        waitForScreen(home, SignInFragment.class);
        assertFalse(home.isFinishing());
    }
}
