package com.galdavan.accountcenter;

import static org.junit.Assert.*;

import android.view.View;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.configuration.model.Content;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.ui.LoadingFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;

/** A3: the plug-in boots from the host's drawer, loads its configuration from the configuration service, caches it, and reloads on failure. */
public class BootTest extends ProgramTest {

    @Test
    public void configurationIsLoadedCachedAndReloadedAfterFailure() throws Exception {
        MLAHomeActivity home = launchHome();
        stopAccountServer();
        ADSNACPlugin plugin;
        try {
            selectMenuItem(home, "nac/secure_home");
            plugin = Injector.resolve(ADSNACPlugin.class);
            // The service is down and nothing is cached: the loading screen offers a reload.
            View reload = waitForScreen(home, LoadingFragment.class).getView().findViewById(R.id.adsnac_ib_reload);
            waitFor(reload::isShown, 30000);
            assertNull(find(home.getSupportFragmentManager(), SignInFragment.class));
            assertFalse(Configurator.hasConfiguration(home.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), Functional.class));
        } finally {
            startAccountServer();
        }
        waitForScreen(home, LoadingFragment.class).getView().findViewById(R.id.adsnac_ib_reload).performClick();
        waitForScreen(home, SignInFragment.class);

        // The served configuration is in use and stored.
        assertEquals("Connection problem", plugin.getContentConfiguration().getDeepLinkConnectionFailureTitle());
        Functional stored = Configurator.LoadConfiguration(home.getApplication(), plugin.getADSKey(), plugin.getEnvironment(), Functional.class);
        assertEquals("https://retail-uat.backend.example/axes103/rest", stored.getNativeBaseUrl());
        assertEquals(600, (int) stored.getNativeSessionLength());
        assertEquals("Connection problem", Configurator.LoadConfiguration(home.getApplication(), plugin.getADSKey(),
                plugin.getEnvironment(), Content.class).getDeepLinkConnectionFailureTitle());

        // Every binding the module's injected classes need is there.
        dagger.ObjectGraph.create(new ADSNACModule(plugin)).validate();

        // With the service down again, the cached configuration still opens the plug-in.
        stopAccountServer();
        try {
            selectMenuItem(home, "nac/credit_summary");
            waitFor(() -> find(home.getSupportFragmentManager(), LoadingFragment.class) == null
                    && find(home.getSupportFragmentManager(), SignInFragment.class) != null, 30000);
        } finally {
            startAccountServer();
        }
    }
}
