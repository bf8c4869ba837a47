/*
 * Runs the app from its launcher entry as a single Robolectric test. It uses a 1280x720 landscape
 * television configuration with native graphics, so views can be drawn into a bitmap. The splash
 * is built from the launch intent, and the looper runs in step with the wall clock until the
 * splash starts another activity. That activity is built from the started intent and given eight
 * more seconds. Its visible texts are then printed and its window is drawn into a PNG.
 */
package com.drarimex.sjkj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README), not a test: launches the manifest's launcher activity, lets the
 * splash run against the stand-in server until it opens the next screen, then prints the texts
 * that screen shows and saves a screenshot as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("[start] " + splash.getClass().getSimpleName());
        // Waits up to 60 seconds for the splash to start the next screen; peek leaves the intent
        // in place.
        Intent next = runUntil(() -> shadowOf(splash).peekNextStartedActivity(), 60);
        Activity home = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("[start] " + home.getClass().getSimpleName());
        // A supplier that always answers null makes runUntil run the looper for the full 8
        // seconds, so the screen's delayed and network work can take place.
        runUntil(() -> null, 8);
        View screen = home.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("[start] the screen shows:" + texts);
        // Math.max(1, …) keeps a zero-sized decor view from reaching createBitmap, which rejects
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; mkdirs creates target if it is
        // missing.
        File png = new File("target/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper in step with the wall clock until get() answers, or for seconds. */
    private static <T> T runUntil(java.util.function.Supplier<T> get, int seconds) throws InterruptedException {
        // The multiplication uses 1000L so it is done in long arithmetic.
        long end = System.currentTimeMillis() + seconds * 1000L;
        T value;
        // The loop ends as soon as get() answers non-null or time runs out; on timeout the last
        // value, which may be null, is returned.
        while ((value = get.get()) == null && System.currentTimeMillis() < end) {
            // 50 ms of looper time per 50 ms of sleep keeps the app's scheduled delays roughly in
            // step with real network timing.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return value;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden view stops the walk for its whole subtree, so texts under GONE or INVISIBLE
        // parents are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
