package com.ads.comenity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.splash.MLASplashActivity;
import com.ads.comenity.utility.model.MenuItem;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.util.MLASharedPreferancesUtility;
import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.InitiateOOBFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.signin.VerifyOOBFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.ActionTileView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the program as a user would: from its launcher activity, with the stand-in servers of stubs/
 * answering on the addresses that stubs/hosts gives the code's host names. Each test class gets
 * fresh servers (and, through surefire, its own JVM).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProgramTest {
    static {
        // Host names resolve through the hosts file; a look-up on a thread that is interrupted (a cancelled
        // image load) fails reading it, and the JVM must not keep that failure for the next look-ups.
        java.security.Security.setProperty("networkaddress.cache.negative.ttl", "0");
    }

    private static StubServer accountServer;
    private static StubServer appConfigServer;
    private static StubServer rebateServer;

    @BeforeClass
    public static void startServers() throws Exception {
        accountServer = StubServer.start("accountserver.AccountServer", "config-uat.service.example", 443);
        appConfigServer = StubServer.start("hostserver.AppConfigServer", "msl.cardservice.example", 443);
        rebateServer = StubServer.start("hostserver.RebateServer", "rebates.example", 80);
    }

    @AfterClass
    public static void stopServers() {
        accountServer.stop();
        appConfigServer.stop();
        rebateServer.stop();
    }

    /** Stops the account server (to run the program with it down); startAccountServer brings it back, freshly seeded. */
    protected static void stopAccountServer() {
        accountServer.stop();
    }

    protected static void startAccountServer() throws Exception {
        accountServer = StubServer.start("accountserver.AccountServer", "config-uat.service.example", 443);
    }

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Ends the activities a test started, so their screens leave the program's bus before the next test. */
    @After
    public void closeActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already ended by the program
            }
        }
        idle(100);
    }

    /** Starts the launcher activity, lets the splash pass and returns the activity it starts. */
    protected Activity launch() {
        MLASplashActivity splash = Robolectric.setupActivity(MLASplashActivity.class);
        idle(2500);
        return startNext(splash);
    }

    /** Launches with the location opt-in already answered, so the splash leads home. */
    protected MLAHomeActivity launchHome() {
        MLASharedPreferancesUtility.setOptInShownFlag(RuntimeEnvironment.getApplication(), true);
        return (MLAHomeActivity) launch();
    }

    /** Starts (and sets up) the activity that {@code from} asked for last. */
    protected Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            started.add(controller);
            Activity activity = controller.get();
            idle(200);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller of an activity the test started, to pause and resume it as the system does. */
    protected ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Taps the drawer item whose navigation value is given, as the config lists it. */
    protected void selectMenuItem(MLAHomeActivity home, String navigationValue) {
        List<MenuItem> items = MLADataManager.getMLABaseDataModel().getMLACardAppData().getContent().getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            if (navigationValue.equals(items.get(i).getNavigationValue())) {
                home.onDrawerItemSelected(null, i);
                idle(200);
                return;
            }
        }
        fail("no menu item " + navigationValue);
    }

    /**
     * Signs in from the drawer item as a user would: opens the plug-in item, fills the sign-in screen, taps sign in,
     * accepts the EULA and answers a one-time code by e-mail (read from the account server's outbox) when asked,
     * and waits for the landing screen.
     */
    private int codesSent;

    protected <T extends Fragment> T signIn(MLAHomeActivity home, String navigationValue, String user, String password,
                                            Class<T> landingScreen) {
        View screen = openSignIn(home, navigationValue).getView();
        typeInto((ValidationEditText) screen.findViewById(R.id.adsnac_signin_et_username), user);
        typeInto((ValidationEditText) screen.findViewById(R.id.adsnac_signin_et_password), password);
        screen.findViewById(R.id.adsnac_signin_bt_signin).performClick();
        return throughSignInSteps(home, landingScreen);
    }

    /** Types into the field as a user would: only into a field that is shown and has a size on the screen. */
    protected static void typeInto(ValidationEditText field, String text) {
        EditText edit = field.getEditText();
        assertTrue("field not shown", edit.isShown());
        assertTrue("field has no size", edit.getWidth() > 0 && edit.getHeight() > 0);
        edit.setText(text);
    }

    /** Answers the screens a sign-in may pass (EULA, one-time code by e-mail) until the landing screen shows. */
    protected <T extends Fragment> T throughSignInSteps(MLAHomeActivity home, Class<T> landingScreen) {
        FragmentManager fragments = home.getSupportFragmentManager();
        Fragment step = null;
        long end = System.currentTimeMillis() + 60000;
        while (find(fragments, landingScreen) == null) {
            assertTrue("no landing screen", System.currentTimeMillis() < end);
            idle(50);
            Fragment shown = find(fragments, EULAFragment.class) != null ? find(fragments, EULAFragment.class)
                    : find(fragments, VerifyOOBFragment.class) != null ? find(fragments, VerifyOOBFragment.class)
                    : find(fragments, InitiateOOBFragment.class);
            if (shown == null || shown == step) {
                continue;
            }
            step = shown;
            View view = step.getView();
            if (step instanceof EULAFragment) {
                view.findViewById(R.id.adsnac_agreement_bt_accept).performClick();
            } else if (step instanceof InitiateOOBFragment) {
                codesSent = outbox().split("Your code is ").length;
                view.findViewById(R.id.adsnac_initiateoob_lb_sendemail).performClick();
            } else {
                waitFor(() -> outbox().split("Your code is ").length > codesSent, 20000);
                String[] sent = outbox().split("Your code is ");
                typeInto((ValidationEditText) view.findViewById(R.id.adsnac_verifyoob_et_idcode),
                        sent[sent.length - 1].substring(0, 6));
                view.findViewById(R.id.adsnac_verifyoob_bt_continue).performClick();
            }
        }
        return waitForScreen(home, landingScreen);
    }

    /** Opens the plug-in item and returns its sign-in screen, signing out first a user whom an earlier test left signed in. */
    protected SignInFragment openSignIn(MLAHomeActivity home, String navigationValue) {
        selectMenuItem(home, navigationValue);
        ADSNACPlugin plugin = Injector.resolve(ADSNACPlugin.class);
        if (plugin.hasActiveUserSession()) {
            plugin.getSignInManager().signOut();
            waitFor(() -> !plugin.hasActiveUserSession(), 20000);
        }
        return waitForScreen(home, SignInFragment.class);
    }

    /** The messages (one-time codes and notices) the account server has sent, as JSON. */
    protected static String outbox() {
        try (InputStream in = new URL("https://config-uat.service.example/outbox").openStream()) {
            java.util.Scanner all = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return all.hasNext() ? all.next() : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the account server has recorded (agreements, paperless choices, feature states, usage), as JSON. */
    protected static String records() {
        try (InputStream in = new URL("https://config-uat.service.example/records").openStream()) {
            java.util.Scanner all = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return all.hasNext() ? all.next() : "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the plug-in item and returns its landing screen, signing in first (see signIn) unless the plug-in still
     * holds a session from an earlier test method of the class (the program's statics outlive a method).
     */
    protected <T extends Fragment> T signedIn(MLAHomeActivity home, String navigationValue, String user, String password,
                                              Class<T> landingScreen) {
        boolean session;
        try {
            session = com.galdavan.accountcenter.Injector.resolve(com.galdavan.accountcenter.ADSNACPlugin.class).hasActiveUserSession();
        } catch (RuntimeException notStartedYet) {
            session = false;
        }
        if (!session) {
            return signIn(home, navigationValue, user, password, landingScreen);
        }
        selectMenuItem(home, navigationValue);
        return waitForScreen(home, landingScreen);
    }

    /**
     * Changes keys of the configuration the account server serves from now on, e.g.
     * {@code configure("{\"Content\":{\"useSSOSecureHome\":\"true\"}}")}; the plug-in reads it when it next starts.
     */
    protected static void configure(String changes) {
        try {
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new URL("https://config-uat.service.example/configure").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.getOutputStream().write(changes.getBytes("UTF-8"));
            assertTrue(post.getResponseCode() == 200);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static android.net.NetworkInfo network;

    /** Takes the device's network away (false) or gives it back (true), as the program's connectivity checks see it. */
    protected static void setConnected(boolean connected) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(connected ? network : null);
    }

    /** The action tile of the tiled secure home with the given title, found under the view. */
    protected static View tile(View view, String title) {
        if (view instanceof ActionTileView && title.equals(((ActionTileView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tile(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits (running the main looper) until a fragment of the type is added anywhere in the activity. */
    protected <T extends Fragment> T waitForScreen(FragmentActivity activity, Class<T> type) {
        final Object[] found = new Object[1];
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null, 20000);
        return type.cast(found[0]);
    }

    protected static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Runs the main looper (and lets network threads answer) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle(50);
        }
    }

    /** Runs the main looper for the given time of the program's clock, and lets other threads run. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
