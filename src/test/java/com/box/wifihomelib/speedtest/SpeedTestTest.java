/*
 * Drives the speed test page under Robolectric against a SpeedTestServer that setUp creates for
 * each test and tearDown stops, then checks how the view model handles late results. setUp stores
 * what start returns under SpeedTesterImpl.KEY_SERVER before any test builds a page, so anything
 * that reads that key during the test gets this run's value. The first test follows the page
 * through delay, download and upload text to the result fragment and back navigation. The second
 * stops the server before the page exists. The third swaps in a SpeedTester stub that only records
 * listeners, so callbacks can be fired by hand in any order.
 */
package com.box.wifihomelib.speedtest;

import static com.box.wifihomelib.TestFiles.await;
import static com.box.wifihomelib.TestFiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.manager.SpeedTester;
import app.manager.SpeedTesterImpl;
import app.modules.core.util.SpUtils;
import app.viewmodel.SpeedTestViewModel;
import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.speedtest.server.SpeedTestServer;
import com.box.wifihomelib.view.activity.JSCLSWifiSpeedTestActivity;

/** The speed test page against the local server on 127.0.0.1, with it stopped, and stale results. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    private SpeedTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new SpeedTestServer(0);
        // Stored before any page or view model is built, so whatever reads this key later in the
        // test finds the server of this run.
        SpUtils.put(SpeedTesterImpl.KEY_SERVER, server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the page (its transfers on their thread, its dial animations on the clock) until the text ends so. */
    private static String awaitText(TextView view, String suffix) throws InterruptedException {
        // Waits only for the ending, then reads the text again, so the caller can check the full
        // format afterwards: wait for "ms", then require a nonzero leading digit as in "23ms".
        await(() -> view.getText().toString().endsWith(suffix));
        return view.getText().toString();
    }

    @Test
    public void pageShowsDelayDownloadAndUploadThenTheResult() throws Exception {
        // startAndReturnMain only starts the activity. The intent it fired is taken from the
        // shadow application and replayed into buildActivity, so the page gets the same intent the
        // true argument produced.
        JSCLSWifiSpeedTestActivity.startAndReturnMain(RuntimeEnvironment.getApplication(), true);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JSCLSWifiSpeedTestActivity activity = Robolectric.buildActivity(JSCLSWifiSpeedTestActivity.class, start).setup().get();
        // The pattern rejects "0ms" and a placeholder such as "--ms", so a zero or missing delay
        // fails here.
        assertTrue(awaitText(activity.mTvDelay, "ms").matches("[1-9][0-9]*ms"));
        String download = awaitText(activity.mTvDownload, "/S");
        // The download text is also the assertion message, so a failure shows the real value;
        // "12.5MB/S" and "800B/S" both pass.
        assertTrue(download, download.matches("[0-9.]+[KMG]?B/S"));
        assertTrue(awaitText(activity.mTvUpload, "/S").matches("[0-9.]+[KMG]?B/S"));

        // One more second of clock, so that resultShown and the fragment in fl_result are checked
        // after the run has ended.
        idle(1000);
        assertTrue(activity.resultShown);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_result));
        // opened to return to main: back goes there, before the ad page that finish opens
        activity.onBackPressed();
        // One started activity is discarded before the check, so the next one read must be
        // MainActivity, matching the two starts the comment above describes.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stoppedServerStopsTheTestAndOffersARetry() throws Exception {
        // Stopped before buildActivity, so the page never reaches a working server; this page is
        // built without the return-to-main intent.
        server.stop();
        JSCLSWifiSpeedTestActivity activity = Robolectric.buildActivity(JSCLSWifiSpeedTestActivity.class).setup().get();
        // The whole label is the awaited suffix, so this returns only once the button shows the
        // retry text.
        assertEquals("重新测速", awaitText(activity.mBtnOperate, "重新测速"));
        // Read without waiting: once the retry is offered, the delay must still be the
        // placeholder, so no delay was ever shown.
        assertEquals("--ms", activity.mTvDelay.getText().toString());
        assertEquals("网络不稳定，建议重新测速", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.mBtnOperate.isEnabled());
    }

    @Test
    public void resultsOfAStoppedOrOlderRunAreDropped() {
        SpeedTestViewModel viewModel = new SpeedTestViewModel(RuntimeEnvironment.getApplication());
        final List<SpeedTester.SpeedTesterListener> runs = new ArrayList<>();
        // The stub never reports anything itself and keeps every listener in call order, whether
        // startProbe or startSpeedTest received it, so runs.get(0) is the first one handed out.
        viewModel.speedTester = new SpeedTester() {
            @Override
            public void startProbe(SpeedTesterListener listener) {
                runs.add(listener);
            }

            @Override
            public void startSpeedTest(SpeedTesterListener listener) {
                runs.add(listener);
            }

            @Override
            public void cancel() {
            }
        };
        viewModel.startSpeedTest();
        // The run is cancelled before any callback, so both the result 5 and the error that follow
        // arrive late and must leave speedResult null.
        viewModel.cancelTests();
        runs.get(0).onResult(5);
        runs.get(0).onError("late");
        // idle(0) runs tasks already posted to the main looper, so any result delivered by posting
        // has landed before the check.
        idle(0);
        assertNull(viewModel.speedResult.getValue());

        viewModel.startSpeedTest();
        // runs.get(0) belongs to the cancelled run and its 7 must be dropped, while 9 from the
        // later listener is the one kept.
        runs.get(0).onResult(7);
        runs.get(1).onResult(9);
        idle(0);
        // The cast unboxes the value for a long comparison; a null value here would throw instead
        // of failing the assertion.
        assertEquals(9L, (long) viewModel.speedResult.getValue());
    }
}
