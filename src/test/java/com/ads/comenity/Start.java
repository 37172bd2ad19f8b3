package com.ads.comenity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The program's start command (not part of the normal test run):
 * {@code mvn -B -q test -Dtest=Start && cat target/start.txt}.
 * Starts the stand-in servers, launches the launcher activity, lets the splash pass, prints the
 * visible texts of the screen that follows (into target/start.txt, as surefire keeps the test's
 * own output in target/surefire-reports) and draws it into target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ProgramTest {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        idle(3000);
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder("Screen: " + screen.getClass().getSimpleName() + "\n");
        collectTexts(root, texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        texts.append("Picture: ").append(png.getAbsolutePath()).append('\n');
        System.out.print(texts);
        Files.write(new File("target", "start.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.append("  ").append(view.getClass().getSimpleName()).append(": ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
