package com.galdavan.accountcenter;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;

public class SmokeTest extends ProgramTest {
    @Test
    public void secureHomeAsksToSignIn() {
        MLAHomeActivity home = launchHome();
        selectMenuItem(home, "nac/secure_home");
        waitForScreen(home, SignInFragment.class);
    }
}
