/*
 * Tests of start-up and the home shell: a splash left early, the first launch's location opt-in,
 * and the drawer. Allowing location starts the Gimbal service, while declining shows a notice and
 * leaves a way to ask again from the menu. Drawer rows open menu items by navigation type, and
 * back returns to the home item before leaving. tapDrawerRow finds a row by navigation value in
 * the config's menu list, the list whose indexes are the adapter positions.
 */
package com.ads.comenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.ads.comenity.contactus.fragment.MLAContactUsFragment;
import com.ads.comenity.hamburgermenu.adapter.MLANavigationDrawerAdapter;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.home.fragment.MLACarouselHomeFragment;
import com.ads.comenity.landing.fragment.MLAInnerWebViewFragment;
import com.ads.comenity.landing.fragment.MLAWebViewFragment;
import com.ads.comenity.optin.fragment.MLAOptInActivity;
import com.ads.comenity.optin.fragment.MLAOptInFragment;
import com.ads.comenity.optin.fragment.MLAOptOutFragment;
import com.ads.comenity.optin.gimbal.MLAGimbalService;
import com.ads.comenity.rebate.fragment.MLARebateCalculatorFragment;
import com.ads.comenity.splash.MLASplashActivity;
import com.ads.comenity.utility.model.MenuItem;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.util.MLASharedPreferancesUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Launch, location opt-in, home shell (drawer, back order). */
public class LaunchTest extends ProgramTest {

    @Test
    public void leavingDuringTheSplashOpensNothingAfterIt() {
        // setup runs the splash through create, start and resume, so any delayed next screen is
        // already scheduled.
        ActivityController<MLASplashActivity> splash = Robolectric.buildActivity(MLASplashActivity.class).setup();
        splash.pause().stop().destroy();
        // Runs past the splash delay; a splash destroyed before it must start nothing.
        idle(2500);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void firstLaunchAsksForLocationAndGetStartedStartsGimbal() {
        Activity first = launch();
        assertTrue(first instanceof MLAOptInActivity);
        MLAOptInFragment optIn = waitForScreen((MLAOptInActivity) first, MLAOptInFragment.class);
        assertEquals("Get started", optIn.mOptInInfoGetStartedButton.getText().toString());
        optIn.mOptInInfoGetStartedButton.performClick();
        // Get started asks for fine location first; the answer is then supplied by hand, since no
        // system dialog replies.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);

        // The user allows the location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered directly with request code 0, as the user allowing the
        // permission.
        first.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MLAGimbalService.class.getName(), service.getComponent().getClassName());
        // Building the service from the started intent and running create and start command is
        // what starts the SDK.
        Robolectric.buildService(MLAGimbalService.class, service).create().startCommand(0, 1);
        assertTrue(com.gimbal.android.d.isStarted());
        assertTrue(startNext(first) instanceof MLAHomeActivity);
        // Both flags are now settled: the opt-in counts as shown and no re-ask is offered.
        assertTrue(MLASharedPreferancesUtility.isOptInShown(first));
        assertTrue(!MLASharedPreferancesUtility.isReInitiateOptInEnabled(first));
    }

    @Test
    public void noThanksShowsOptOutNoticeThenHomeAndMenuCanAskAgain() {
        MLAOptInActivity first = (MLAOptInActivity) launch();
        // The picture opens the page about location use; back returns to the question.
        waitForScreen(first, MLAOptInFragment.class).getView().findViewById(R.id.mla_optin_image_background).performClick();
        idle(500);
        assertEquals("https://msl.cardapp.example/cardapp/android/nac/cardapp/pages/location-info.html",
                waitForScreen(first, MLAInnerWebViewFragment.class).getArguments().getString("KEY_WEB_VIEW_URL"));
        first.onBackPressed();
        idle(500);
        waitForScreen(first, MLAOptInFragment.class).mOptInInfoNoThanksButton.performClick();
        idle(500);
        MLAOptOutFragment optOut = waitForScreen(first, MLAOptOutFragment.class);
        // The notice's button continues on to home.
        optOut.getView().findViewById(R.id.mla_optin_button_one).performClick();
        idle(500);
        MLAHomeActivity home = (MLAHomeActivity) startNext(first);
        waitForScreen(home, MLACarouselHomeFragment.class);
        // Declining leaves re-asking enabled for the menu.
        assertTrue(MLASharedPreferancesUtility.isReInitiateOptInEnabled(home));

        // The menu's "Location Alerts" item asks for the permission once.
        tapDrawerRow(home, "native/re_initiate_opt_in");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Asking once clears the flag, so the menu does not ask again.
        assertTrue(!MLASharedPreferancesUtility.isReInitiateOptInEnabled(home));
    }

    @Test
    public void drawerRowsOpenTheirMenuItemsAndBackReturnsHomeThenExits() {
        MLAHomeActivity home = launchHome();
        waitForScreen(home, MLACarouselHomeFragment.class);
        List<MenuItem> items = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getMenuItems();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.mla_drawer_list);
        // Every menu item gets a row, hidden or not, so row positions equal list indexes.
        assertEquals(items.size(), list.getAdapter().getItemCount());
        // Each row is of a type the drawer opens (1 to 4).
        assertTrue(items.stream().allMatch(item -> item.getNavigationType() >= 1 && item.getNavigationType() <= 4));

        tapDrawerRow(home, "native/contact");
        waitForScreen(home, MLAContactUsFragment.class);
        // Rows after the hidden "Location Alerts" row keep the menu's positions.
        tapDrawerRow(home, "https://msl.cardapp.example/cardapp/android/nac/cardapp/pages/faq.html");
        waitForScreen(home, MLAWebViewFragment.class);
        tapDrawerRow(home, "https://www.cardapp.example/");
        // An external URL goes to the browser rather than to a web view.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.cardapp.example/", browser.getDataString());
        tapDrawerRow(home, "native/rebate");
        waitForScreen(home, MLARebateCalculatorFragment.class);
        MLANavigationDrawerAdapter adapter = (MLANavigationDrawerAdapter) list.getAdapter();
        // The selected position indexes the menu list directly.
        assertEquals("Rebate Calculator", items.get(adapter.getSelectedPosition()).getItemTitle());

        // Back returns to the home item first, then leaves.
        home.onBackPressed();
        idle(500);
        waitForScreen(home, MLACarouselHomeFragment.class);
        // Position 0 is the home item in this config.
        assertEquals(0, adapter.getSelectedPosition());
        home.onBackPressed();
        // Back from the home item finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void withNoHomeMenuItemBackFromAMenuItemReturnsToTheHomeTitleThenExits() throws Exception {
        // A home navigation value that matches no screen leaves no home item to go back to.
        HostTest.holdConfig(config -> config.getAsJsonObject("MLACardAppData").getAsJsonObject("Content")
                .getAsJsonObject("Home").addProperty("navigationValue", "native/none"));
        MLAHomeActivity home = launchHome();
        tapDrawerRow(home, "native/contact");
        waitForScreen(home, MLAContactUsFragment.class);
        home.onBackPressed();
        idle(500);
        // The first back only restores the Home title rather than finishing.
        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Opens the drawer and taps the row of the menu item with the navigation value. */
    static void tapDrawerRow(MLAHomeActivity home, String navigationValue) {
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // Opening the drawer lays out its rows so they can be clicked; the idle lets it settle.
        drawer.openDrawer(Gravity.START);
        idle(500);
        List<MenuItem> items = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getMenuItems();
        // Stays -1 when no item matches; if several match, the last one's position is used.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (navigationValue.equals(items.get(i).getNavigationValue())) {
                position = i;
            }
        }
        RecyclerView list = (RecyclerView) home.findViewById(R.id.mla_drawer_list);
        // Scrolls the row into view so its holder exists.
        list.scrollToPosition(position);
        idle(200);
        // Null when no row is laid out at that position.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no drawer row " + navigationValue, row);
        // A row that is not visible is still clicked, but its title is not checked.
        if (row.itemView.getVisibility() == android.view.View.VISIBLE) {
            assertEquals(items.get(position).getItemTitle(),
                    ((TextView) row.itemView.findViewById(R.id.mla_drawer_item_title)).getText().toString());
        }
        row.itemView.performClick();
        idle(500);
    }
}
