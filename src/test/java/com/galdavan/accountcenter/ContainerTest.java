/*
 * Runs three end-to-end tests of the plug-in's ContainerFragment inside the host's home activity,
 * each starting from a signed-in user. The avatar test walks through the permission request, the
 * camera-or-gallery chooser, the document picker result, CropActivity and its return. At each step
 * it feeds in a Robolectric fake: a granted permission, a registered content stream, or a built
 * activity. The rewards test switches on a configuration flag and waits for the digital card to
 * show its back before the rewards button opens the certificates workflow. The offline test counts
 * the account-data requests sent on the injected Otto bus when the offline banner is tapped.
 */
package com.galdavan.accountcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.ACGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.GetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.OAuthGetAccountDataRequest;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.digitalcard.EnrollmentAgreement;
import com.galdavan.accountcenter.ui.digitalcard.EnrollmentBenefits;
import com.galdavan.accountcenter.ui.rewards.RewardsListFragment;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.SnackbarAlertView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.securehome.SecureHomeBase;
import com.galdavan.accountcenter.ui.avatar.CropActivity;
import com.galdavan.accountcenter.utility.Utility;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Actions of the plug-in's container around its screens (avatar photo, rewards button, offline banner). */
public class ContainerTest extends ProgramTest {

    @Test
    public void avatarPhotoIsPickedCroppedAndKept() {
        MLAHomeActivity home = launchHome();
        signedIn(home, "nac/secure_home", "jsmith", "Passw0rd1", SecureHomeBase.class);
        ContainerFragment container = waitForScreen(home, ContainerFragment.class);
        container.getView().findViewById(R.id.adsnac_profile_avatar).performClick();
        idle(200);

        // Storage permission first; the user grants it.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Exactly one permission is requested, external storage write, before any chooser appears.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The grant is recorded on the application before the result is delivered, so any
        // permission check made while handling the result succeeds. No system prompt runs, so the
        // result is passed in by hand.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(200);

        // Camera or gallery: the gallery, which hands back a picture.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the camera entry, so clicking item 1 picks the gallery.
        assertEquals("Take photo", chooser.getListView().getAdapter().getItem(0).toString());
        shadowOf(chooser).clickOnItem(1);
        idle(200);
        // The same intent is handed back to receiveResult, so the result matches the original
        // request.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri picture = Uri.parse("content://com.example.pictures/document/photo1");
        // The picture is deliberately not square (800 by 600), so the square check at the end
        // proves the crop changed it.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG bytes are registered under the content URI, so opening that URI through the
        // content resolver returns this picture.
        shadowOf(home.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle(200);

        // The crop screen gets the picture and returns the square avatar.
        Intent cropRequest = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropRequest.getComponent().getClassName());
        // Building the crop activity from the request intent gives it the picked picture; setup
        // runs it through create, start and resume.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropRequest).setup().get();
        crop.findViewById(R.id.adsnac_crop_bt_done).performClick();
        // Pressing done is expected to set a result and finish the activity at once.
        assertTrue(crop.isFinishing());
        Intent cropped = shadowOf(crop).getResultIntent();
        String encoded = cropped.getStringExtra("BitmapEncodedImage");
        assertFalse(encoded.isEmpty());
        // The crop activity's own result code and intent are passed back as the activity result.
        shadowOf(home).receiveResult(cropRequest, shadowOf(crop).getResultCode(), cropped);
        idle(200);

        // Kept for the user and shown.
        String user = Injector.resolve(ADSNACPlugin.class).getApplicationConfiguration().getUserName();
        // The avatar is stored per user name, falling back to the key "avatar" when no user name
        // is set.
        assertEquals(encoded, Injector.resolve(ADSNACPlugin.class).getApplicationConfiguration().getAvatar(user == null ? "avatar" : user));
        Bitmap avatar = Utility.base64DecodeBitmap(encoded);
        // Equal sides show the 800 by 600 picture came back as a square.
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }

    @Test
    public void rewardsButtonOpensTheCertificates() {
        // The client lets the card lead to the rewards (the served configuration has it off).
        configure("{\"Functional\":{\"nativeRedirectToDigitalCard\":\"true\"}}");
        MLAHomeActivity home = launchHome();
        SecureHomeFragment secureHome = signedIn(home, "nac/secure_home", "jsmith", "Passw0rd1", SecureHomeFragment.class);
        ContainerFragment container = waitForScreen(home, ContainerFragment.class);
        ADSButtonView rewards = container.getViewRewardsButton();
        // Hidden until the card shows (the user enrols in the digital card first); jsmith has a certificate to use.
        assertFalse(rewards.isEnabled() && rewards.getAlpha() > 0);
        secureHome.getView().findViewById(R.id.adsnac_securehome_bt_pay).findViewById(R.id.adsnac_buttonstickyview_button).performClick();
        // The server may or may not ask for digital card enrolment first, so the wait accepts
        // either the benefits screen or the card already flipped.
        waitFor(() -> find(home.getSupportFragmentManager(), EnrollmentBenefits.class) != null || container.getDigitalCard().isShowingBack(), 20000);
        if (find(home.getSupportFragmentManager(), EnrollmentBenefits.class) != null) {
            waitForScreen(home, EnrollmentBenefits.class).getView().findViewById(R.id.adsnac_enrollment_benefits_bt_continue).performClick();
            waitForScreen(home, EnrollmentAgreement.class).getView().findViewById(R.id.adsnac_agreement_bt_accept).performClick();
        }
        // Rewards become usable only once the card shows its back.
        waitFor(() -> container.getDigitalCard().isShowingBack() && rewards.isEnabled() && rewards.getAlpha() > 0, 20000);
        rewards.performClick();
        waitForScreen(home, RewardsListFragment.class);
        // The router's current workflow must be an instance of the class registered for reward
        // certificates.
        assertEquals(WorkflowRegistry.REWARDS_CERTIFICATE.getWorkflowClass(), Injector.resolve(ADSNACPlugin.class).getWorkflowRouter().currentWorkFlow.getClass());
    }

    @Test
    public void offlineBannerAfterAnOfflineSignIn() {
        MLAHomeActivity home = launchHome();
        // An online sign-in comes first; the offline sign-in below then uses the same credentials.
        signIn(home, "nac/secure_home", "mgarcia", "Sunny2day", SecureHomeFragment.class);
        View screen = openSignIn(home, "nac/secure_home").getView();
        // The device goes offline after the sign-in screen is open and before the button is
        // pressed.
        setConnected(false);
        typeInto((ValidationEditText) screen.findViewById(R.id.adsnac_signin_et_username), "mgarcia");
        typeInto((ValidationEditText) screen.findViewById(R.id.adsnac_signin_et_password), "Sunny2day");
        screen.findViewById(R.id.adsnac_signin_bt_signin).performClick();
        SecureHomeFragment secureHome = waitForScreen(home, SecureHomeFragment.class);
        ADSNACPlugin plugin = Injector.resolve(ADSNACPlugin.class);
        // The banner may appear after the secure home screen, so its visibility is polled.
        SnackbarAlertView banner = waitForScreen(home, ContainerFragment.class).getOfflineView();
        waitFor(() -> banner.getVisibility() == View.VISIBLE, 5000);
        assertEquals("You are offline", banner.getLabel());

        // Tapped, it asks the server for the account only once the device is back online.
        List<GetAccountDataRequest> asked = new ArrayList<>();
        // Otto delivers events by parameter type, so the two subscriber methods gather both
        // request kinds into one list.
        Object listener = new Object() {
            @Subscribe
            public void on(OAuthGetAccountDataRequest request) {
                asked.add(request);
            }

            @Subscribe
            public void on(ACGetAccountDataRequest request) {
                asked.add(request);
            }
        };
        Bus bus = Injector.resolve(Bus.class);
        bus.register(listener);
        View tap = banner.findViewById(R.id.adsnac_snackbaralert_button);
        tap.performClick();
        idle(1000);
        // While still offline, a tap must send no account request at all.
        assertEquals(0, asked.size());
        setConnected(true);
        tap.performClick();
        idle(3000);
        bus.unregister(listener);
        // Once back online, one tap sends exactly one request, of either kind.
        assertEquals(1, asked.size());
        // The offline session holds no server session: the refusal leaves the user offline, with the banner.
        assertTrue(plugin.isOffline() && plugin.hasActiveUserSession());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Signing out ends the session, and the test waits until the plugin reports no active user
        // session.
        secureHome.getView().findViewById(R.id.adsnac_securehome_bt_signout).performClick();
        waitFor(() -> !plugin.hasActiveUserSession(), 20000);
    }
}
