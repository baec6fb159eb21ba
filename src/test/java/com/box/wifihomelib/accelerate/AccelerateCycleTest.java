package com.box.wifihomelib.accelerate;

import static com.box.wifihomelib.TestFiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.activity.JSCLSAnimationActivity;
import com.box.wifihomelib.view.activity.JSCLSCoolingActivity;
import com.box.wifihomelib.view.activity.JSCLSNativeAdWithFullScreenActivity;
import com.box.wifihomelib.view.fragment.JSCLSCommonCleanResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Needs the compile cycle of JSCLSAnimationActivity (MainActivity, JSCLSCommonCleanResultFragment, ...). */
@RunWith(RobolectricTestRunner.class)
public class AccelerateCycleTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AccelerateScanTest.installApps();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the page until the result fragment is shown (the animation loads off the main thread). */
    private static Bundle awaitResult(FragmentActivity page) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Fragment result = page.getSupportFragmentManager().findFragmentById(R.id.fl_result);
            if (result instanceof JSCLSCommonCleanResultFragment) {
                return result.getArguments();
            }
            Thread.sleep(10);
            idle(100);
        }
        throw new AssertionError("no result shown");
    }

    @Test
    public void accelerateBoostsTheSelectedAppsThenOpensTheAdPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JSCLSAnimationActivity.startAccelerate(host, false);
        JSCLSAnimationActivity page = follow(host, JSCLSAnimationActivity.class);
        idle(10);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.btn_acc).performClick();

        Bundle result = awaitResult(page);
        assertEquals("已加速 2 个应用", result.getCharSequence("args_title").toString());
        assertEquals("native_accelerate", result.getString("args_ad_scene"));

        page.finish();
        JSCLSNativeAdWithFullScreenActivity adPage = follow(page, JSCLSNativeAdWithFullScreenActivity.class);
        idle(100);
        // The page's configured feed ad shows in its container.
        assertTrue(((ViewGroup) adPage.findViewById(R.id.fl_ad_container)).getChildCount() > 0);
        assertFalse(adPage.isFinishing());
    }

    @Test
    public void coolingRunsToItsResult() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JSCLSCoolingActivity.start(host, false);
        Bundle result = awaitResult(follow(host, JSCLSCoolingActivity.class));
        assertEquals("已关闭3个发热应用", result.getCharSequence("args_title").toString());
        assertEquals("native_cooling", result.getString("args_ad_scene"));
    }
}
