/*
 * Checks the accelerate and cooling flows. setUp installs apps on the shadow package manager.
 * follow picks up each started intent and builds the matching activity, so every page gets its
 * real extras. result reads the arguments of the result fragment that ends a run: its title text
 * and its ad scene. The looper clock is advanced through each page's animations with idle.
 */
package com.box.wifihomelib.accelerate;

import static com.box.wifihomelib.TestFiles.idle;
import static com.box.wifihomelib.TestFiles.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.TestFiles;
import com.box.wifihomelib.view.activity.JSCLSAnimationActivity;
import com.box.wifihomelib.view.activity.JSCLSCoolingActivity;
import com.box.wifihomelib.view.activity.JSCLSNativeAdWithFullScreenActivity;
import com.box.wifihomelib.view.fragment.JSCLSCommonCleanResultFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Accelerate and cooling with apps installed on the shadow package manager: the running user apps
 * are listed, the selected ones boosted, and the page ends in its result.
 */
@RunWith(RobolectricTestRunner.class)
public class AccelerateTest {
    @Rule
    public final TestRule sync = TestFiles.sync();

    /** User apps A, B, C; a system app and a stopped one are not listed. */
    @Before
    public void setUp() {
        // Flags 0 mark the three as running user apps; only these are expected in the list.
        install("com.example.a", "应用A", 0);
        install("com.example.b", "应用B", 0);
        install("com.example.c", "应用C", 0);
        install("com.example.system", "系统", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.stopped", "已停止", ApplicationInfo.FLAG_STOPPED);
    }

    private static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test early when a different page was started than the one expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent, so it sees the extras its starter put
        // there.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The arguments of the result page shown, or null. */
    private static Bundle result(FragmentActivity page) {
        Fragment result = page.getSupportFragmentManager().findFragmentById(R.id.fl_result);
        // Null both when no fragment is in fl_result and when the fragment there is of another
        // type.
        return result instanceof JSCLSCommonCleanResultFragment ? result.getArguments() : null;
    }

    @Test
    public void accelerateBoostsTheSelectedAppsThenOpensTheAdPage() {
        // false starts a manual run, one that waits for the button.
        JSCLSAnimationActivity.startAccelerate(Robolectric.buildActivity(Activity.class).setup().get(), false);
        JSCLSAnimationActivity page = follow(JSCLSAnimationActivity.class);
        idle(10);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Three rows, one for each running user app: the system and stopped packages are left out.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("发现 3 个应用正在后台运行", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Tapping the first row deselects it, so two of the three are boosted.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A manual run waits for the button.
        idle(2000);
        assertNull(result(page));
        page.findViewById(R.id.btn_acc).performClick();
        // Long enough for the boost animation to reach its result.
        idle(5000);
        // Two selected apps remain after the tap above, so the title reads 2.
        assertEquals("已加速 2 个应用", result(page).getCharSequence("args_title").toString());
        assertEquals("native_accelerate", result(page).getString("args_ad_scene"));

        // Finishing the page starts the ad page, which follow reads next.
        page.finish();
        JSCLSNativeAdWithFullScreenActivity adPage = follow(JSCLSNativeAdWithFullScreenActivity.class);
        idle(100);
        // The page's configured feed ad shows in its container.
        assertTrue(((ViewGroup) adPage.findViewById(R.id.fl_ad_container)).getChildCount() > 0);
        // The ad page stays open after its ad loads.
        assertFalse(adPage.isFinishing());
    }

    @Test
    public void autoRunBoostsAllWithoutATap() {
        // The flags make the run automatic and route back to the main screen.
        JSCLSAnimationActivity.launchToMain(RuntimeEnvironment.getApplication(), true, true);
        JSCLSAnimationActivity page = follow(JSCLSAnimationActivity.class);
        idle(5000);
        // No row was tapped, so all three listed apps count.
        assertEquals("已加速 3 个应用", result(page).getCharSequence("args_title").toString());
        // opened to return to main: back goes there, before the ad page that finish opens
        page.onBackPressed();
        // Discards one started intent, the ad page, so the next read is the main screen's.
        shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coolingRunsToItsResult() {
        JSCLSCoolingActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), false);
        JSCLSCoolingActivity page = follow(JSCLSCoolingActivity.class);
        idle(5000);
        // All three user apps count as apps that were closed.
        assertEquals("已关闭3个发热应用", result(page).getCharSequence("args_title").toString());
        // Cooling results use their own ad scene, distinct from accelerate's.
        assertEquals("native_cooling", result(page).getString("args_ad_scene"));
    }
}
