/*
 * Opens the plug-in's GenericWebViewFragment in two ways from the sign-in screen, and checks its
 * link handling and the back key in between. The apply-card link loads a URL. The helpful-tips
 * link on InitiateOOBFragment instead renders text through loadDataWithBaseURL. Both are checked
 * through Robolectric's WebView shadow.
 */
package com.galdavan.accountcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.InitiateOOBFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** Web content pages of the plug-in (GenericWebViewFragment, an EmbeddableWebViewFragment, as a screen). */
public class WebContentTest extends ProgramTest {

    @Test
    public void webPagesLoadTheirUrlOrContent() {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "nac/secure_home");
        View apply = waitForScreen(home, SignInFragment.class).getView().findViewById(R.id.adsnac_signin_apply_card);
        // The apply link must be visible on the sign-in screen before it is tapped.
        assertTrue(apply.isShown());
        apply.performClick();
        WebView page = waitForScreen(home, GenericWebViewFragment.class).getView().findViewById(R.id.adsnac_genericwebview_wv_content);
        assertEquals("https://config-uat.service.example/pages/apply", shadowOf(page).getLastLoadedUrl());

        // A link to a PDF goes to a viewer; another link opens in the page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://config-uat.service.example/pages/rates.pdf"));
        Intent viewer = shadowOf(home).getNextStartedActivity();
        // Here the PDF address is appended to the viewer URL without encoding.
        assertEquals("http://drive.google.com/viewer?url=https://config-uat.service.example/pages/rates.pdf", viewer.getData().toString());
        // An ordinary link also returns true, but the client loads it into the same WebView
        // itself, so it becomes the last loaded URL.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://config-uat.service.example/pages/terms"));
        assertEquals("https://config-uat.service.example/pages/terms", shadowOf(page).getLastLoadedUrl());

        // Back (the host's key, handled by the plug-in) returns to sign-in.
        home.onBackPressed();
        waitFor(() -> find(home.getSupportFragmentManager(), GenericWebViewFragment.class) == null, 20000);
        View signIn = waitForScreen(home, SignInFragment.class).getView();
        // Back only leaves the web page; the host activity stays open.
        assertFalse(home.isFinishing());

        // A page whose content is text, not an address (helpful tips while asking for a code), is rendered from the template.
        typeInto((ValidationEditText) signIn.findViewById(R.id.adsnac_signin_et_username), "jsmith");
        typeInto((ValidationEditText) signIn.findViewById(R.id.adsnac_signin_et_password), "Passw0rd1");
        signIn.findViewById(R.id.adsnac_signin_bt_signin).performClick();
        // After sign-in either the code request screen or a licence agreement may come first.
        waitFor(() -> find(home.getSupportFragmentManager(), InitiateOOBFragment.class) != null
                || find(home.getSupportFragmentManager(), EULAFragment.class) != null, 20000);
        // When the agreement appears, accepting it leads on to the code request screen.
        if (find(home.getSupportFragmentManager(), EULAFragment.class) != null) {
            find(home.getSupportFragmentManager(), EULAFragment.class).getView().findViewById(R.id.adsnac_agreement_bt_accept).performClick();
        }
        waitForScreen(home, InitiateOOBFragment.class).getView().findViewById(R.id.adsnac_initiateoob_tv_helpfultips).performClick();
        WebView tips = waitForScreen(home, GenericWebViewFragment.class).getView().findViewById(R.id.adsnac_genericwebview_wv_content);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(tips).getLastLoadDataWithBaseURL();
        // Content given as text is loaded with the app's asset folder as its base.
        assertEquals("file:///android_asset/", loaded.baseUrl);
        // The text is wrapped in a template that adds this style block and puts the content inside
        // the body.
        assertTrue(loaded.data, loaded.data.contains("<style>body{font-family:sans-serif;color:#212121;margin:16px}</style>"));
        assertTrue(loaded.data, loaded.data.contains("<body>Use the details from your card statement.</body>"));
    }
}
