package com.box.wifihomelib.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.manager.SpeedTesterImpl;
import app.modules.core.util.SpUtils;
import com.box.wifihomelib.R;
import com.box.wifihomelib.speedtest.server.SpeedTestServer;
import com.box.wifihomelib.view.activity.JSCLSWifiSpeedTestActivity;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {
    private SpeedTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new SpeedTestServer(0);
        SpUtils.put(SpeedTesterImpl.KEY_SERVER, server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the page (its transfers on their thread, its dial animations on the clock) until the text ends so. */
    private static String awaitText(TextView view, String suffix) throws InterruptedException {
        for (int i = 0; i < 500 && !String.valueOf(view.getText()).endsWith(suffix); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return view.getText().toString();
    }

    @Test
    public void pageShowsDelayDownloadAndUploadThenTheResult() throws Exception {
        JSCLSWifiSpeedTestActivity activity = Robolectric.buildActivity(JSCLSWifiSpeedTestActivity.class).setup().get();
        assertTrue(awaitText(activity.mTvDelay, "ms").matches("[1-9][0-9]*ms"));
        String download = awaitText(activity.mTvDownload, "/S");
        assertTrue(download, download.matches("[0-9.]+[KMG]?B/S"));
        assertTrue(awaitText(activity.mTvUpload, "/S").matches("[0-9.]+[KMG]?B/S"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.resultShown);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_result));
    }

    @Test
    public void stoppedServerStopsTheTestAndOffersARetry() throws Exception {
        server.stop();
        JSCLSWifiSpeedTestActivity activity = Robolectric.buildActivity(JSCLSWifiSpeedTestActivity.class).setup().get();
        assertEquals("重新测速", awaitText(activity.mBtnOperate, "重新测速"));
        assertEquals("--ms", activity.mTvDelay.getText().toString());
        assertEquals("网络不稳定，建议重新测速", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.mBtnOperate.isEnabled());
    }
}
