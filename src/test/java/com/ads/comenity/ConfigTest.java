/*
 * Tests of the config check made at home start. With nothing held, the app finds a newer server
 * version, fetches that config and its changed images into its data directory and re-themes the
 * open home screen. With a held config at version 3, it reads the version file only and keeps the
 * held config.
 */
package com.ads.comenity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;

import com.ads.comenity.home.activity.MLAHomeActivity;
import com.ads.comenity.home.fragment.MLACarouselHomeFragment;
import com.ads.comenity.utility.theme.MLADataManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Config download, theming from the config. */
public class ConfigTest extends HostTest {

    @Test
    public void newerServerConfigIsDownloadedWithItsImagesAndRethemesHome() {
        MLAHomeActivity home = launchHome();
        waitForScreen(home, MLACarouselHomeFragment.class);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.mla_tool_bar);

        // The stand-in holds version 2: its config replaces the bundled version 1 (toolbar #1F4E79). The
        // request starts in the home screen's onCreate and answers after it, so the home screen, themed
        // from the bundled config, is re-themed by the change event.
        waitFor(() -> MLADataManager.getMLABaseDataModel().getVersionCode() == 2.0, 20000);
        idle(200);
        // The toolbar now has the downloaded config's colour rather than the bundled one.
        assertEquals(Color.parseColor("#163A5A"), ((ColorDrawable) toolbar.getBackground()).getColor());
        // Config and images are stored in the parent of the files directory, where holdConfig also
        // writes.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir().getParent());
        assertTrue("changed image stored", new File(dir, "home_banner.png").length() > 0);
        assertTrue(new File(dir, "mla_config.json").length() > 0);
    }

    @Test
    public void heldConfigNewerThanTheServersIsKept() throws Exception {
        holdConfig(config -> config.addProperty("versionCode", 3.0));
        File log = new File("target/AppConfigServer-443.log");
        // Log length before launch; only text after this offset comes from this test's requests.
        int seen = read(log).length();
        launchHome();
        waitFor(() -> read(log).substring(seen).contains("mla_version.json"), 20000);
        // Gives any config request time to reach the log before its absence is checked.
        idle(2000);
        assertFalse(read(log).substring(seen).contains("mla_config.json"));
        assertEquals(3.0, MLADataManager.getMLABaseDataModel().getVersionCode(), 0);
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // An unreadable log fails the test instead of reading as empty.
            throw new AssertionError(e);
        }
    }
}
