/*
 * Gives the tests a common setup. Files are written under the emulated external storage, and sync
 * makes background work run inline. idle and await step the paused main looper, and install
 * registers apps on the shadow package manager. texts and click search a view tree depth-first.
 * slimmingRow opens the main screen's slimming tab, taps a row and returns the intent that tap
 * starts, which a test then uses to build the next page.
 */
package com.box.wifihomelib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieTask;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import app.common.lib.util.FastClickHelper;
import app.modules.core.util.bus.RxBus;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers the tests share: files on the device's storage, the main looper, texts and clicks on views.
 */
public final class TestFiles {

    /** A file at the path under the device's storage holding the bytes; its folders are made. */
    public static File write(String path, byte[] data) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The mkdirs result is ignored, so a folder that already exists is fine; a failed make
        // shows up as the stream's FileNotFoundException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** A file of the size, all zero bytes. */
    public static File write(String path, int size) throws Exception {
        // Java zero-fills a new array, so this writes size zero bytes.
        return write(path, new byte[size]);
    }

    /**
     * While a test runs, RxJava's io work and Lottie's loading run on the calling thread, so driving
     * the main looper finishes them, and no earlier test's click holds back a click: {@code @Rule public final TestRule sync = TestFiles.sync();}
     */
    public static TestRule sync() {
        return new ExternalResource() {
            // Captured when the rule is created, before before() swaps it, so after() can put the
            // real executor back.
            final Executor lottie = LottieTask.EXECUTOR;

            @Override
            protected void before() throws Exception {
                // Each test's clock starts anew: no click of an earlier test counts as recent
                Field lastClick = FastClickHelper.class.getDeclaredField("lastClick");
                lastClick.setAccessible(true);
                // Half of Long.MIN_VALUE leaves headroom: a current time minus this value still
                // fits in a long, whereas subtracting Long.MIN_VALUE itself from any positive time
                // would overflow to a negative number.
                lastClick.set(FastClickHelper.getInstance(), Long.MIN_VALUE / 2);
                // The trampoline scheduler runs each task on the subscribing thread, so io work
                // finishes within the call that starts it.
                RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
                // Runnable::run executes each Lottie task inline on the caller.
                LottieTask.EXECUTOR = Runnable::run;
            }

            @Override
            protected void after() {
                // reset clears every RxJava plugin hook, not only the io one set above.
                RxJavaPlugins.reset();
                LottieTask.EXECUTOR = lottie;
            }
        };
    }

    /**
     * For work on a real thread (sockets, a service's own thread): runs the main looper, its clock
     * 100 ms a step, until done holds, at most 2000 steps.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 2000 steps: about 20 s of real sleep and 200 s of looper time before the final
        // assert fails.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            // The real sleep gives the other thread time to post its result before the looper is
            // stepped again.
            Thread.sleep(10);
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void idle(long millis) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due
        // within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * AndroidViewModelFactory keeps the first test's Application in a static; each test has its own.
     */
    public static void resetViewModelFactory() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Clearing the static makes the next factory request build a fresh instance bound to the
        // current test's Application.
        instance.set(null, null);
    }

    /** An app with the label and ApplicationInfo flags on the shadow package manager. */
    public static void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // Once installed, the package shows up in the shadow package manager's lookups and
        // queries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** On the main screen's 手机瘦身 tab, clicks the row and gives the intent that it starts. */
    public static Intent slimmingRow(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the navigation view is the second tab, the one the helper's comment names.
        main.navigationView.getChildAt(1).performClick();
        idle(200);
        // Drops the intents the setup started, so the read below returns the one the row's click
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(rowId).performClick();
        // RxBus is a singleton, so this keeps the throwaway main screen's subscription from
        // receiving later posts.
        RxBus.getInstance().unregister("tab_cutover", main.tabCutoverSubscription);
        // Returns null when the click started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            // Buttons and edit fields are TextViews too, so their texts are collected; views are
            // read depth-first in child order.
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Clicks the first view showing the text (or its nearest clickable parent), searched depth-first. */
    public static boolean click(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches on its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Climbs until a view with a click listener is found; it stops at the root, whose
            // parent is no longer a View.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // Stops at the first match even if performClick returns false, so a later match with
            // the same text is never tried.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
