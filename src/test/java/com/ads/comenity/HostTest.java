package com.ads.comenity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.comenity.utility.theme.MLAAlertThemeManager;
import com.ads.comenity.utility.theme.MLADataManager;
import com.ads.comenity.utility.util.MLAUIUtility;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Helpers of the host app's tests. */
public abstract class HostTest extends ProgramTest {

    /** Each test starts as a fresh process would: no cached alert, the update banner not yet shown. */
    @Before
    public void freshProcess() throws Exception {
        setStatic(MLAUIUtility.class, "mAlertDialog", null);
        setStatic(MLAAlertThemeManager.class, "mIsPosted", true);
    }

    /**
     * Makes the config the app holds (in its data directory) the bundled one with the edits, at the
     * stand-in's version so no download replaces it, and loads it as the app does at start.
     */
    protected static void holdConfig(Consumer<JsonObject> edit) throws Exception {
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("src/main/assets/mla_config.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        config.addProperty("versionCode", 2.0);
        edit.accept(config);
        Context app = RuntimeEnvironment.getApplication();
        File held = new File(app.getFilesDir().getParent(), app.getString(R.string.file_mla_config_json));
        Files.write(held.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        MLADataManager.getInstance().parseJsonDataFromConfigFile(app);
    }

    protected static JsonObject features(JsonObject config) {
        return config.getAsJsonObject("MLACardAppData").getAsJsonObject("Features");
    }

    /** The texts of the visible TextViews (buttons included) under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Turns the device's network off (a disconnected Wi-Fi) or back on, as the system reports it. */
    protected static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, state));
        // Sticky, as the system's: a receiver registered later gets it at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(200);
    }

    /** Taps the visible view (a TextView or Button) showing exactly the text. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
        idle(500);
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog showing last, or an empty list when none shows. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
