package com.galdavan.accountcenter.ui.rewards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.comenity.ProgramTest;
import com.ads.comenity.home.activity.MLAHomeActivity;
import com.galdavan.accountcenter.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The rewards tests: the program from its launcher, signed in as jsmith, whose account on the
 * stand-in server holds points activity and one available, one expired and one redeemed
 * certificate. Each job has its own class, so each starts in a fresh process.
 */
abstract class RewardsProgramTest extends ProgramTest {

    static final String SERVER = "https://config-uat.service.example";

    /** Taps a tab of the strip in the shared action bar. */
    void tab(MLAHomeActivity home, int position) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.adsnac_actionbar_tab_view_tab_layout)).getChildAt(0);
        strip.getChildAt(position).performClick();
        idle(500);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Reads a page of the stand-in account server directly. */
    static String get(String path) throws Exception {
        try (InputStream in = new URL(SERVER + path).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
