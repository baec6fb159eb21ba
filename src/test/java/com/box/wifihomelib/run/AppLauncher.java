/*
 * Runs the app the way a device would for a short walk-through. It starts from the launcher intent
 * or a chosen component, then follows each activity the app starts, up to MAX_SCREENS screens.
 * Each screen gets SECONDS_PER_SCREEN of main-looper time in 250 ms steps. The first activity
 * recorded on the application shadow during that time becomes the next screen's intent. For each
 * screen the visible texts are printed and the decor view is drawn into a PNG.
 */
package com.box.wifihomelib.run;

import android.app.Activity;
import android.content.ComponentName;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a run, as Android does it: the Application exists, an activity starts by
 * intent (the manifest's launcher, or -Dapp.component=.view.activity.JSCLSSettingsActivity), the
 * main looper runs, and each activity that the app starts is followed. Every screen's texts are
 * printed and a PNG of it is saved under target/screens/. Not part of the test run: start it with
 * the README's run command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLauncher {
    /**
     * Integer.getInteger and Long.getLong return the default of 6 when the property is unset or
     * not a number.
     */
    private static final int MAX_SCREENS = Integer.getInteger("app.screens", 6);
    private static final long SECONDS_PER_SCREEN = Long.getLong("app.seconds", 6);

    @Test
    public void run() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // An empty property means use the launcher intent. Otherwise a name starting with "." is
        // prefixed with the package name, and any other name is used as given.
        String component = System.getProperty("app.component", "");
        Intent intent;
        if (component.isEmpty()) {
            // getLaunchIntentForPackage returns null when no launcher activity exists, and the
            // loop then never runs.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                    component.startsWith(".") ? context.getPackageName() + component : component));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            Intent next = null;
            // With the default 6 s this makes at most 24 steps of 250 ms, and it stops at the
            // first started activity. Any later starts stay queued on the shadow and can be popped
            // while the next screen runs.
            for (long ms = 0; ms < SECONDS_PER_SCREEN * 1000 && next == null; ms += 250) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("== screen " + screen + ": " + cls.getSimpleName() + texts);
            File png = new File(dir, screen + "-" + cls.getSimpleName() + ".png");
            saveScreenshot(root, png);
            System.out.println("   saved " + png.getPath());
            // An intent without a component ends the walk, since the loop needs a class name to
            // build the next activity.
            intent = next != null && next.getComponent() != null ? next : null;
        }
    }

    /**
     * A depth-first walk that skips a view and its whole subtree unless it is VISIBLE. Empty texts
     * are left out.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n   | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void saveScreenshot(View root, File file) throws Exception {
        // Each side is clamped to at least 1 because createBitmap throws on a zero width or
        // height, which an unlaid-out view reports.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
