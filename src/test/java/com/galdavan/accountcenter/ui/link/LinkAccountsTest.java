package com.galdavan.accountcenter.ui.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;
import android.widget.TextView;
import android.view.View;

import android.os.Bundle;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.nac.MLANACProvider;
import com.ads.comenity.nac.MLANacManager;
import com.galdavan.client.api.ADSAccountCenter;
import com.galdavan.client.api.ADSFeature;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.ssosignin.SSOSignInFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.client.api.SsoHost;

import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.unlink.UnlinkAccountsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

/**
 * Linking the host's account to the card account (P13, P14), federated sign-in of the linked host user (P15) and
 * unlinking (P16). The host app gives the plug-in no SsoHost (the plug-in then uses its StubSsoHost, always
 * unlinked); a host that signs its users in itself would, so the test plays that host.
 */
public class LinkAccountsTest extends ProgramTest {

    /** A host app that signs its user in itself: its user is recognised and its assertions name that user. */
    static final class Host implements SsoHost {
        LinkState linkState = LinkState.UNLINKED;
        UserState userState = UserState.RECOGNIZED;
        final String user;

        Host(String user) {
            this.user = user;
        }

        @Override public LinkState getLinkState() { return linkState; }
        @Override public UserState getUserState() { return userState; }
        @Override public void getAccessKey(Callback callback) { callback.onSuccess("key-of-" + user); }
        @Override public void linkStateChanged(LinkState linkState) { this.linkState = linkState; }

        @Override
        public void getSamlAssertion(SamlAssertionReason reason, Callback callback) {
            String xml = "<saml:Assertion><saml:Subject><saml:NameID>" + user + "</saml:NameID></saml:Subject></saml:Assertion>";
            callback.onSuccess(Base64.encodeToString(xml.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
    }

    /** Gives the plug-in the host's SsoHost, as a host app passes it to the plug-in it creates. */
    private static void withSsoHost(MLAHomeActivity home, SsoHost host) {
        ADSAccountCenter center = MLANacManager.getInstance().getADSAccountCenterPlugin(home.getApplication());
        try {
            java.lang.reflect.Field field = ADSAccountCenter.class.getDeclaredField("ssoHost");
            field.setAccessible(true);
            field.set(center, host);
            java.lang.reflect.Method plugin = ADSAccountCenter.class.getDeclaredMethod("getPlugin");
            plugin.setAccessible(true);
            ((ADSNACPlugin) plugin.invoke(center)).setSsoHost(host);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void linkSignInByFederationAndUnlink() {
        MLAHomeActivity home = launchHome();
        Host host = new Host("host-user-42");
        withSsoHost(home, host);
        // The app's drawer item maps to secure home; a host with an SsoHost asks for the link feature itself.
        MLANACProvider.newInstance(home).getNACForFeature(ADSFeature.LINK_ACCOUNTS, new Bundle());
        View promo = waitForScreen(home, LinkAccountsPromoFragment.class).getView();
        promo.findViewById(R.id.adsnac_link_promo_bt_link).performClick();

        View sso = waitForScreen(home, SSOSignInFragment.class).getView();
        typeInto((ValidationEditText) sso.findViewById(R.id.adsnac_signin_et_username), "jsmith");
        typeInto((ValidationEditText) sso.findViewById(R.id.adsnac_signin_et_password), "Passw0rd1");
        sso.findViewById(R.id.adsnac_sso_signin_bt_link_accounts).performClick();
        // P14: the link completes with the host's assertion; the host is told it is linked.
        View success = throughSignInSteps(home, LinkAccountsSuccessFragment.class).getView();
        assertEquals(SsoHost.LinkState.LINKED, host.linkState);
        success.findViewById(R.id.adsnac_link_success_bt_done).performClick();

        // P16: unlinking, confirmed, tells the host its user is unlinked and ends the session.
        ADSNACPlugin plugin = Injector.resolve(ADSNACPlugin.class);
        selectMenuItem(home, "nac/unlink_accounts");
        waitForScreen(home, UnlinkAccountsFragment.class).getView().findViewById(R.id.adsnac_unlink_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if ("Unlink".contentEquals(confirm.getButton(which).getText())) confirm.getButton(which).performClick();
        }
        waitFor(() -> host.linkState == SsoHost.LinkState.UNLINKED && !plugin.hasActiveUserSession(), 20000);

        // P15: a host user linked earlier (mgarcia's account, in the server's seed) is recognised and signed in
        // by federation, with no sign-in screen.
        Host linked = new Host("host-user-7");
        linked.linkState = SsoHost.LinkState.LINKED;
        plugin.setSsoHost(linked);
        selectMenuItem(home, "nac/secure_home");
        View secureHome = throughSignInSteps(home, SecureHomeFragment.class).getView();   // the EULA may come first
        TextView last = (TextView) secureHome.findViewById(R.id.adsnac_securehome_tv_lasttransaction_value);
        waitFor(() -> "$38.20".equals(last.getText().toString()), 20000);
        assertTrue(find(home.getSupportFragmentManager(), SignInFragment.class) == null);
    }

    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null || !alert.isShowing() ? null : shadowOf(alert).getMessage().toString();
    }

    /** P15's rule: a linked host user whom the host no longer trusts is refused, not signed in by federation. */
    @Test
    public void untrustedHostUserIsRefused() {
        MLAHomeActivity home = launchHome();
        Host host = new Host("host-user-7");
        host.linkState = SsoHost.LinkState.LINKED;
        host.userState = SsoHost.UserState.UNTRUSTED;
        withSsoHost(home, host);
        MLANACProvider.newInstance(home).getNACForFeature(ADSFeature.SECURE_HOME, new Bundle());
        waitFor(() -> "User must be linked and trusted".equals(alertMessage()), 20000);
    }
}
