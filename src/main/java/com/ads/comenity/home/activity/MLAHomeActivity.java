/*
 * Hosts the app's main screen: a toolbar, a side navigation drawer and a fragment container that
 * shows the chosen menu item. On create it applies the theme and update checks, opens the
 * configured home item, handles any Gimbal notification extras in the launch intent, then wires
 * the drawer toggle. Drawer picks, notification alerts and back presses all end in displayView,
 * which hands the navigation type and value to the shared navigation manager. A back-stack
 * listener keeps the toolbar icon, the drawer lock and the back behaviour in step with how many
 * fragments are stacked. The static isBackPressed flag links onBackPressed to that listener.
 */
package com.ads.comenity.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.comenity.R;
import com.ads.comenity.hamburgermenu.adapter.MLANavigationDrawerAdapter;
import com.ads.comenity.hamburgermenu.fragment.MLANavigationDrawerFragment;
import com.ads.comenity.landing.fragment.MLAInnerWebViewFragment;
import com.ads.comenity.nac.MLANacManager;
import com.ads.comenity.utility.analytics.MLAAnalyticsData;
import com.ads.comenity.utility.analytics.MLAAnalyticsManager;
import com.ads.comenity.utility.base.MLABaseActivity;
import com.ads.comenity.utility.event.MLABusProvider;
import com.ads.comenity.utility.event.MLAOnJsonConfigChanged;
import com.ads.comenity.utility.model.MenuItem;
import com.ads.comenity.utility.navigation.MLANavigationCallBackInterface;
import com.ads.comenity.utility.navigation.MLANavigationManager;
import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.theme.MLAThemeManager;
import com.ads.comenity.utility.util.MLASharedPreferancesUtility;
import com.ads.comenity.utility.util.MLAUIUtility;
import com.ads.comenity.utility.util.MLAUtility;
import com.galdavan.accountcenter.ui.view.NetworkErrorView;
import com.gimbal.android.Communication;
import com.squareup.otto.Subscribe;

/**
 * @description Home activity of the application
 * This activity contains navigation drawer and toolbar and applies the configuration fetched from JSON
 * Replace fragment according to navigation menu item clicked
 */
public class MLAHomeActivity extends MLABaseActivity implements MLANavigationDrawerFragment.FragmentDrawerListener {

    private String TAG = MLAHomeActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every instance of this activity. onBackPressed sets it, and the
     * back-stack listener clears it after it re-syncs the drawer toggle once the stack is back to
     * one entry.
     */
    private static boolean isBackPressed = false;
    @BindView(R.id.mla_tool_bar)
    Toolbar mToolbar;
    private MLANavigationDrawerFragment mDrawerFragment;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout mRelativeLayout;
    /**
     * Fetched lazily from the drawer fragment in onBackPressed, in the alert's go handler and in
     * onRequestPermissionsResult, so every use first checks it for null.
     */
    private MLANavigationDrawerAdapter mNavigationDrawerAdapter;
    /**
     * The navigation manager singleton. It is set at the start of initializeViews because
     * setUIComponent passes it to the alert manager straight after.
     */
    private MLANavigationCallBackInterface callBackInterface;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mla_activity_home);
        ButterKnife.bind(this);
        initializeViews();
        // A home position of -1 means no menu item is opened at start: only the home title is
        // shown. Any other value loads that drawer item, just as if it had been tapped.
        if (MLAThemeManager.getInstance().getHomePosition() == -1) {
            String title = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getTopBarTitle();
            MLAThemeManager.getInstance().setToolBarTitle(this, title);
        } else {
            displayView(MLAThemeManager.getInstance().getHomePosition());
        }
        // Launch extras are read only after the home view is in place, so a notification alert
        // opens on top of it.
        proceedWithGimbalNotificationClick(getIntent().getExtras());

        // Set up last, after initializeViews has found mDrawerLayout, which the toggle and the
        // back-stack listener depend on.
        setUpDrawerToggle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a notification that is tapped while this activity already exists, using the new
        // intent's extras.
        proceedWithGimbalNotificationClick(intent.getExtras());
    }

    /**
     * Tells notification launches apart from normal ones. Only the presence of the
     * KEY_IS_FROM_GIMBAL_SERVICE key counts, not its value. Normal launches are logged as "user"
     * with type 0.
     */
    private void proceedWithGimbalNotificationClick(Bundle bundle) {
        if (bundle != null) {
            if (bundle.get("KEY_IS_FROM_GIMBAL_SERVICE") != null) {
                // Bundle.getInt gives 0 when the key is missing, and showGimbalAlert then shows an
                // OK-only dialog.
                int notificationType = bundle.getInt("navigationType");
                String deepLink = bundle.getString("deepLinkUri");
                String gimbalAlertTitle = bundle.getString("KEY_GIMBAL_ALERT_TITLE");
                String gimbalAlertMessage = bundle.getString("KEY_GIMBAL_ALERT_MESSAGE");
                MLAAnalyticsManager.getInstance(this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_LAUNCH_OPTIONS, new MLAAnalyticsData("message", -1, notificationType, null));
                showGimbalAlert(gimbalAlertTitle, gimbalAlertMessage, notificationType, deepLink);
            } else {
                MLAAnalyticsManager.getInstance(this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_LAUNCH_OPTIONS, new MLAAnalyticsData("user", -1, 0, null));
            }
        } else {
            MLAAnalyticsManager.getInstance(this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_LAUNCH_OPTIONS, new MLAAnalyticsData("user", -1, 0, null));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the @Subscribe methods below get bus events
        // only while the activity is started.
        MLABusProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MLABusProvider.getInstance().unregister(this);

    }

    /**
     * Initialize/References view
     */
    private void initializeViews() {

        callBackInterface = MLANavigationManager.getInstance();

        // true marks the first theming pass. onJsonAppConfigDataChanged calls it again with false.
        setUIComponent(true);

        mDrawerFragment = (MLANavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.mla_fragment_hamburger_menu);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.mla_frame_parent);
        // The drawer fragment must already exist in the inflated layout, because it is cast and
        // set up without a null check.
        mDrawerFragment.setUp(R.id.mla_fragment_hamburger_menu, mDrawerLayout, mToolbar);
        mDrawerFragment.setDrawerListener(this);

        // Adjust the navigation drawer width
        ViewGroup.LayoutParams drawerFragmentLayoutParams = mDrawerFragment.getView().getLayoutParams();
        // The fragment's view is resized to a width computed by MLAUtility, and the new layout
        // params are applied.
        int drawerWidth = MLAUtility.getNavigationDrawerWidthInPixel(this);
        drawerFragmentLayoutParams.width = drawerWidth;
        mDrawerFragment.getView().setLayoutParams(drawerFragmentLayoutParams);
    }

    /**
     * Runs the config-driven checks in a fixed order: decommission, forced update, optional
     * update, then the toolbar theme. It runs on create and again each time the configuration JSON
     * changes.
     */
    private void setUIComponent(boolean isFirstTime) {
        //check App Decommission status fetched from configuration JSON
        MLAAlertThemeManager.getInstance().checkAppDecommissionStatus(this, callBackInterface);
        //Setup for forced update
        MLAAlertThemeManager.getInstance().showForcedUpdate(this, callBackInterface);
        //Setup for optional update
        MLAAlertThemeManager.getInstance().showOptionalUpdate(this, callBackInterface);
        //Update ToolBar Related information like Toolbar background and Toolbar logo
        MLAThemeManager.getInstance().setToolBarTheme(this, mToolbar,isFirstTime);
    }

    /**
     * Setup drawer toggle for toolbar icon to open up navigation menu.
     */
    private void setUpDrawerToggle() {
        if (mToolbar != null) {
            // Binds the drawer to the toolbar's navigation icon and registers the toggle as the
            // drawer listener, so the hamburger icon follows the drawer's state.
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                    R.string.drawer_open, R.string.drawer_close);
            mDrawerToggle.syncState();
            mDrawerLayout.setDrawerListener(mDrawerToggle);

            if (getSupportActionBar() != null) {
                // The up arrow stays hidden while the stack is at its root. The back-stack
                // listener turns it on once more than one entry is stacked.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }

            mDrawerToggle.syncState();


            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    getSupportFragmentManager().findFragmentById(R.id.mla_frame_layout_fragment_container);
                    // The drawer can be swiped only while the top fragment is not an
                    // MLAInnerWebViewFragment and the stack has at most one entry. Lock mode 0 is
                    // DrawerLayout's unlocked mode and 1 is locked closed. Example: two entries
                    // gives mode 1, so the drawer stays shut.
                    int count = getSupportFragmentManager().getBackStackEntryCount();
                    if (!(getSupportFragmentManager().findFragmentById(R.id.mla_frame_layout_fragment_container) instanceof MLAInnerWebViewFragment) && count <= 1) {
                        mDrawerLayout.setDrawerLockMode(0);
                    } else {
                        mDrawerLayout.setDrawerLockMode(1);
                    }
                    ActionBar upArrow = getSupportActionBar();
                    // With more than one entry the toolbar shows an up arrow, and tapping it runs
                    // this activity's onBackPressed. That uses the same plugin and stack checks as
                    // the hardware back key.
                    if (count > 1 && "nac".equals("nac")) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                    } else if (count == 1) {
                        upArrow.setDisplayHomeAsUpEnabled(false);
                        // The toggle is re-synced only after a back press, to put the hamburger
                        // icon back after the arrow. The flag is then cleared.
                        if (isBackPressed) {
                            mDrawerToggle.syncState();
                            isBackPressed = false;
                        }
                        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The soft keyboard is hidden first, and the drawer opens after a
                                // 300 ms delay on the drawer layout's queue.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                View focusedView = getCurrentFocus();
                                if (focusedView != null) {
                                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                                }
                                mDrawerLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDrawerLayout.openDrawer(Gravity.START);
                                    }
                                }, 300);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The account-center plugin gets the back press first. A true result means it consumed the
        // press, and nothing else happens.
        if (!MLANacManager.getInstance().getADSAccountCenterPlugin(getApplication()).backPressed("")) {
            isBackPressed = true;
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {

                // With one entry left, back first returns to the home item and only leaves when
                // home is already selected. Example: selected 3, home 0 gives adapter set to 0 and
                // displayView(0). A second press finds 0 == 0 and calls finish().
                int count = getSupportFragmentManager().getBackStackEntryCount();
                if (count == 1) {
                    if (mNavigationDrawerAdapter == null) {
                        mNavigationDrawerAdapter = mDrawerFragment.getNavigationDrawerAdapter();
                    }
                    int homePosition = MLAThemeManager.getInstance().getHomePosition();
                    if (mNavigationDrawerAdapter.getSelectedPosition() != homePosition) {
                        mNavigationDrawerAdapter.setSelectedPosition(homePosition);
                        mNavigationDrawerAdapter.notifyDataSetChanged();
                        if (homePosition == -1) {
                            // Flag 1 pops inclusively with a null name, which clears the whole
                            // back stack, leaving only the home title for position -1.
                            getSupportFragmentManager().popBackStackImmediate(null, 1);
                            String title = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getHome().getTopBarTitle();
                            MLAThemeManager.getInstance().setToolBarTitle(this, title);
                        } else {
                            displayView(homePosition);
                        }
                    } else {
                        finish();
                    }
                } else {
                    // The action bar is shown again before popping away from an
                    // MLAInnerWebViewFragment.
                    if (getSupportActionBar() != null && getSupportFragmentManager().findFragmentById(R.id.mla_frame_layout_fragment_container) instanceof MLAInnerWebViewFragment) {
                        getSupportActionBar().show();
                    }
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }


    //*****************************Display Fragments**************************************************************************

    /**
     * Handle menu item selection
     *
     * @param position position of drawer item selected.
     */
    private void displayView(int position) {

        // Looks up the menu item. Its navigation value must be non-null, because equalsIgnoreCase
        // is called on it.
        MenuItem item = MLADataManager.getInstance().getMenuItemForPosition(position);
        MLAAnalyticsManager.getInstance(this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_MENU, new MLAAnalyticsData(item.getItemTitle(), position, item.getNavigationType(), null));
        // The re-initiate opt-in item does not navigate. On API 23 and above, with its stored flag
        // set, it clears the flag so it runs only once. It then asks for location permission and
        // logs the opt-in notice and the push token.
        if (item.getNavigationValue().equalsIgnoreCase("native/re_initiate_opt_in") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && MLASharedPreferancesUtility.isReInitiateOptInEnabled(this)) {
            MLASharedPreferancesUtility.setReInitiateOptInFlag(this, false);
            MLAUtility.requestLocationPermission(this);
            MLAAnalyticsManager.getInstance(this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_OPT_IN_NOTICE, new MLAAnalyticsData("location", 2, 1, "CardApp:Opt-InScreen"));
            MLAAnalyticsData data = new MLAAnalyticsData(item.getItemTitle(), -1, 1, null, MLAUtility.getGimbalUserId(), null);
            data.setPushToken(MLAUtility.getPushToken());
            MLAAnalyticsManager.getInstance().trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_PUSH_TOKEN, data);
        } else {
            // Clear the whole back stack before showing the selected item
            getSupportFragmentManager().popBackStackImmediate(null, 1);
            // true marks the call as coming from the menu, so a type 3 value is kept as given.
            displayView(item.getNavigationType(), item.getNavigationValue(), item.getLinkTitle(), true);
        }
    }

    /**
     * This method is used to handle fragment replacement/activity starting operation according to navigation view item
     *
     * @param navigationType      Navigation Type value, one of 1, 2, 3 or 4; other values are ignored
     * @param navigationValue     Required for fragment. This value represents actual Fragment/URL to be replaced or loaded
     * @param linkTitle           Title of fragment
     * @param isFromHamburgerMenu flag to verify whether user has clicked navigation menu item or triggered by some different functionality
     */
    private void displayView(int navigationType, String navigationValue, String linkTitle, boolean isFromHamburgerMenu) {
        // Only types 1 to 4 do anything. For types 2 and 3 the bundle carries the title and value
        // when the value is non-empty; otherwise it stays empty. A type 3 call that does not come
        // from the menu is routed to "webview/inner_web_view", with the real URL only in the
        // bundle.
        if (navigationType == 1 || navigationType == 2 || navigationType == 3 || navigationType == 4) {
            Bundle bundle = new Bundle();
            if (navigationType == 3 || navigationType == 2) {
                if (navigationValue != null && !navigationValue.isEmpty()) {
                    bundle = MLAUIUtility.getFragmentBundle(linkTitle, navigationValue);
                }
                if (navigationType == 3 && !isFromHamburgerMenu) {
                    navigationValue = "webview/inner_web_view";
                }
            }
            // A NetworkErrorView at child index 2 of the parent layout is removed before the next
            // screen is shown.
            if (mRelativeLayout.getChildAt(2) instanceof NetworkErrorView) {
                mRelativeLayout.removeViewAt(2);
            }
            // Display activity/fragment according to values
            callBackInterface.navigateToView(this, navigationType, navigationValue, bundle);
        }
    }


    @Subscribe
    public void onJsonAppConfigDataChanged(MLAOnJsonConfigChanged event) {
        // Re-runs the theming and update checks with isFirstTime false when the configuration JSON
        // changes.
        setUIComponent(false);
    }

    @Subscribe
    public void onGimbalServiceNotificationReceived(Communication communication) {
        // Stays 0 if the attributes are absent or the value is not a number. Integer.parseInt also
        // throws NumberFormatException on null, so a missing value falls to 0 as well. Type 0
        // leads to the OK-only dialog.
        int notificationType = 0;
        String deepLink = communication.getURL();
        com.gimbal.android.a_2 attributes = communication.getAttributes();
        if (attributes != null) {
            String type = attributes.a("navigationType");
            try {
                notificationType = Integer.parseInt(type);
            } catch (NumberFormatException nmE) {
            }
        }
        String gimbalAlertTitle = communication.getTitle();
        String gimbalAlertMessage = communication.getDescription();
        showGimbalAlert(gimbalAlertTitle, gimbalAlertMessage, notificationType, deepLink);
    }

    public void showGimbalAlert(String gimbalAlertTitle, String gimbalAlertMessage, final int notificationType, final String deepLink) {
        // A go/cancel dialog appears only for types 1 to 4 with a non-empty deep link. Any other
        // pair gets an OK-only dialog that just logs the tap.
        if ((notificationType == 1 || notificationType == 2 || notificationType == 3 || notificationType == 4) && deepLink != null && !deepLink.isEmpty()) {

            MLAUIUtility.showGimbalAlertDialogWithOKAndCancelButton(this, gimbalAlertTitle, gimbalAlertMessage, getResources().getString(R.string.gimbal_alert_button_go), getResources().getString(R.string.gimbal_alert_button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MLAUIUtility.resetAlertDialog();
                    Boolean reloadApplicationHome = true;
                    // Finds which drawer item matches this type and link. A negative result means
                    // no menu item matches.
                    int tabPosition = MLAThemeManager.getInstance().getMenuItemPositionForNavigationValue(notificationType, deepLink);

                    if (getSupportFragmentManager().findFragmentById(R.id.mla_frame_layout_fragment_container) instanceof MLAInnerWebViewFragment) {
                        // If the top fragment is already the inner web view and the link is type 3
                        // with position at most 0, the page reloads in place and the rest is
                        // skipped. Otherwise that fragment is popped first.
                        if (tabPosition <= 0 && notificationType == 3) {
                            reloadApplicationHome = false;
                            ((MLAInnerWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.mla_frame_layout_fragment_container)).reload(deepLink);
                        } else {
                            getSupportFragmentManager().popBackStackImmediate();
                        }
                    }

                    if (reloadApplicationHome) {
                        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.START)) {
                            mDrawerLayout.closeDrawer(Gravity.START);
                        }
                        if (getSupportActionBar() != null && !getSupportActionBar().isShowing()) {
                            getSupportActionBar().show();
                        }
                        MLAAnalyticsManager.getInstance(MLAHomeActivity.this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(MLAHomeActivity.this.getResources().getString(R.string.gimbal_alert_button_go), 1, notificationType, null));

                        // A matching item is selected in the drawer, one more entry is popped, and
                        // the view opens as a menu pick, with the item's title for type 3.
                        // Example: type 3, position -1 gives displayView(3, link, null, false),
                        // which opens the inner web view.
                        if (tabPosition >= 0) {
                            if (mNavigationDrawerAdapter == null) {
                                mNavigationDrawerAdapter = mDrawerFragment.getNavigationDrawerAdapter();
                            }
                            MLAThemeManager.getInstance().setSelectedMenuItemPosition(mNavigationDrawerAdapter, tabPosition);
                            getSupportFragmentManager().popBackStackImmediate();
                            String linkTitle = null;
                            if (notificationType == 3) {
                                linkTitle = ((MenuItem) MLAThemeManager.getInstance().getNavMenuItemList().get(tabPosition)).getItemTitle();
                            }
                            displayView(notificationType, deepLink, linkTitle, true);
                        } else {
                            displayView(notificationType, deepLink, null, false);
                        }
                    }
                }

            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MLAAnalyticsManager.getInstance(MLAHomeActivity.this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(MLAHomeActivity.this.getResources().getString(R.string.gimbal_alert_button_cancel), 1, notificationType, null));
                    MLAUIUtility.resetAlertDialog();
                }
            });

        } else {
            MLAUIUtility.showAlertDialogWithOKButton(this, gimbalAlertTitle, gimbalAlertMessage, getResources().getString(R.string.gimbal_alert_button_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MLAAnalyticsManager.getInstance(MLAHomeActivity.this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_BUTTON, new MLAAnalyticsData(MLAHomeActivity.this.getResources().getString(R.string.gimbal_alert_button_ok), 1, notificationType, null));
                            MLAUIUtility.resetAlertDialog();
                        }
                    });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Only request code 0 is handled. The Gimbal service starts whether or not
                // location was granted, and the result is logged as "allow" or "dontallow".
                String permissionAllowed = MLAUtility.isLocationPermissionGranted(this) ? "allow" : "dontallow";
                MLAAnalyticsManager.getInstance(this).trackAction(MLAAnalyticsManager.ACTION_TYPE.ACTION_OPT_IN_LOCATION, new MLAAnalyticsData(permissionAllowed, 1, 1, "CardApp:Opt-InScreen"));
                MLAUtility.startGimbalService(this);
                if (mNavigationDrawerAdapter == null) {
                    mNavigationDrawerAdapter = mDrawerFragment.getNavigationDrawerAdapter();
                }
                // Refreshes the drawer list so its items reflect the new permission state.
                mNavigationDrawerAdapter.notifyDataSetChanged();
                break;
        }

    }

}
