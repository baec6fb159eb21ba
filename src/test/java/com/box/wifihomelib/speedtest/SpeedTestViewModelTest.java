package com.box.wifihomelib.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.manager.SpeedTester;
import app.manager.SpeedTesterImpl;
import app.modules.core.util.SpUtils;
import app.viewmodel.SpeedTestViewModel;
import com.box.wifihomelib.speedtest.server.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestViewModelTest {
    private SpeedTestServer server;
    private SpeedTestViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server = new SpeedTestServer(0);
        SpUtils.put(SpeedTesterImpl.KEY_SERVER, server.start());
        viewModel = new SpeedTestViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets the tester's thread post, then runs the posted value on the main thread. */
    public static Long await(MutableLiveData<Long> data) throws InterruptedException {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void measuresDelayThenDownloadAgainstTheLocalServer() throws Exception {
        viewModel.startSpeedTest();
        assertTrue(await(viewModel.speedResult) >= 1);
        viewModel.startProbe();
        // 8 MB over loopback: well above 1 MB a second.
        assertTrue(await(viewModel.probeResult) > 1024 * 1024);
    }

    @Test
    public void stoppedServerGivesTheFailureValue() throws Exception {
        server.stop();
        viewModel.startSpeedTest();
        assertEquals(-1L, (long) await(viewModel.speedResult));
        viewModel.startProbe();
        assertEquals(-1L, (long) await(viewModel.probeResult));
    }

    @Test
    public void resultsOfAStoppedOrOlderRunAreDropped() throws Exception {
        final List<SpeedTester.SpeedTesterListener> runs = new ArrayList<>();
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
        viewModel.cancelTests();
        runs.get(0).onResult(5);
        runs.get(0).onError("late");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.speedResult.getValue());

        viewModel.startSpeedTest();
        runs.get(0).onResult(7);
        runs.get(1).onResult(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9L, (long) viewModel.speedResult.getValue());
    }
}
