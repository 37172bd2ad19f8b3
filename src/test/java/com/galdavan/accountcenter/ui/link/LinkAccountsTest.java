package com.galdavan.accountcenter.ui.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;
import android.widget.TextView;
import android.view.View;

import android.support.v4.app.FragmentActivity;

import com.ads.comenity.ProgramTest;
import com.galdavan.client.api.ADSAccountCenter;
import com.galdavan.client.api.ADSErrorHandler;
import com.galdavan.client.api.ADSFeature;
import com.galdavan.client.api.ADSShowConfig;
import com.galdavan.client.api.DismissalHandler;
import com.galdavan.client.api.Environment;
import com.galdavan.client.api.RootedDeviceException;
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
 * Linking the host's account to the card account, federated sign-in of the linked host user and
 * unlinking. The host app gives the plug-in no SsoHost (the plug-in then uses its StubSsoHost, always
 * unlinked); a host that signs its users in itself would, so the test plays that host.
 */
public class LinkAccountsTest extends ProgramTest {

    /** A host app that signs its user in itself: its user is recognised and its assertions name that user. */
    static final class Host implements SsoHost {
        LinkState linkState = LinkState.UNLINKED;
        UserState userState = UserState.RECOGNIZED;
        String user;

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

    /** The plug-in as a host app that passes its SsoHost creates it (MLANacManager's way, with the host's SsoHost). */
    private static ADSAccountCenter centerWith(MLAHomeActivity home, SsoHost host) {
        return new ADSAccountCenter(home.getApplication(), Environment.QA,
                home.getString(com.ads.comenity.R.string.mla_nac_current_retailer), "key", host);
    }

    /** Shows a feature embedded in the host's screen, as MLANACProvider's show configuration does. */
    private static void show(MLAHomeActivity home, ADSAccountCenter center, ADSFeature feature) {
        try {
            center.show(feature, new ADSShowConfig() {
                public FragmentActivity getActivity() { return home; }
                public boolean isEmbedded() { return true; }
                public int getViewId() { return com.ads.comenity.R.id.mla_frame_layout_fragment_container; }
                public ADSErrorHandler getErrorHandler() { return null; }
                public DismissalHandler getDismissalHandler() { return null; }
                public int getCustomLoadingLayoutId() { return 0; }
            });
        } catch (RootedDeviceException e) {
            throw new AssertionError(e);
        }
        idle(200);
    }

    @Test
    public void linkSignInByFederationAndUnlink() {
        MLAHomeActivity home = launchHome();
        Host host = new Host("host-user-42");
        ADSAccountCenter center = centerWith(home, host);
        // A host with an SsoHost asks for the link feature itself.
        show(home, center, ADSFeature.LINK_ACCOUNTS);
        View promo = waitForScreen(home, LinkAccountsPromoFragment.class).getView();
        promo.findViewById(R.id.adsnac_link_promo_bt_link).performClick();

        View sso = waitForScreen(home, SSOSignInFragment.class).getView();
        typeInto((ValidationEditText) sso.findViewById(R.id.adsnac_signin_et_username), "jsmith");
        typeInto((ValidationEditText) sso.findViewById(R.id.adsnac_signin_et_password), "Passw0rd1");
        sso.findViewById(R.id.adsnac_sso_signin_bt_link_accounts).performClick();
        // The link completes with the host's assertion; the host is told it is linked.
        View success = throughSignInSteps(home, LinkAccountsSuccessFragment.class).getView();
        assertEquals(SsoHost.LinkState.LINKED, host.linkState);
        success.findViewById(R.id.adsnac_link_success_bt_done).performClick();

        // Unlinking, confirmed, tells the host its user is unlinked and ends the session.
        ADSNACPlugin plugin = Injector.resolve(ADSNACPlugin.class);
        show(home, center, ADSFeature.UNLINK_ACCOUNTS);
        waitForScreen(home, UnlinkAccountsFragment.class).getView().findViewById(R.id.adsnac_unlink_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if ("Unlink".contentEquals(confirm.getButton(which).getText())) confirm.getButton(which).performClick();
        }
        waitFor(() -> host.linkState == SsoHost.LinkState.UNLINKED && !plugin.hasActiveUserSession(), 20000);

        // A host user linked earlier (mgarcia's account, in the server's seed) signs in to the host, is
        // recognised and signed in by federation, with no sign-in screen.
        host.user = "host-user-7";
        host.linkState = SsoHost.LinkState.LINKED;
        show(home, center, ADSFeature.SECURE_HOME);
        View secureHome = throughSignInSteps(home, SecureHomeFragment.class).getView();   // the EULA may come first
        TextView last = (TextView) secureHome.findViewById(R.id.adsnac_securehome_tv_lasttransaction_value);
        waitFor(() -> "$38.20".equals(last.getText().toString()), 20000);
        assertTrue(find(home.getSupportFragmentManager(), SignInFragment.class) == null);
    }

    private static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null || !alert.isShowing() ? null : shadowOf(alert).getMessage().toString();
    }

    /** A linked host user whom the host no longer trusts is refused, not signed in by federation. */
    @Test
    public void untrustedHostUserIsRefused() {
        MLAHomeActivity home = launchHome();
        Host host = new Host("host-user-7");
        host.linkState = SsoHost.LinkState.LINKED;
        host.userState = SsoHost.UserState.UNTRUSTED;
        show(home, centerWith(home, host), ADSFeature.SECURE_HOME);
        waitFor(() -> "User must be linked and trusted".equals(alertMessage()), 20000);
    }
}
