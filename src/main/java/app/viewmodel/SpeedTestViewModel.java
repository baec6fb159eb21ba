/*
 * Runs two kinds of network speed check, a probe and a full speed test, through one SpeedTester
 * and publishes their outcomes as LiveData. Each start creates a fresh listener and stores that
 * listener's identity hash as the current id for its kind. A listener posts only while its hash
 * still matches, so starting the same kind again or calling cancelTests() silences any earlier
 * run. Results are posted unchanged, and errors are posted as -1L.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import app.manager.SpeedTester;
import app.manager.SpeedTesterImpl;

import com.zenreren.adsdk.utils.JkLogUtils;

/**
 * 测速的viewModel
 */

public class SpeedTestViewModel extends AndroidViewModel {


    /**
     * Hashes of the listeners whose callbacks are still accepted; cancelTests() sets both to -1.
     */
    public int probeTestId, speedTestId;

    public SpeedTester speedTester;
    /**
     * Speed test outcome as the tester reported it; -1L stands for an error.
     */
    public final MutableLiveData<Long> speedResult;
    //探测测试结果
    public final MutableLiveData<Long> probeResult;

    public SpeedTestViewModel(@NonNull Application application) {
        super(application);
        speedTester = new SpeedTesterImpl();
        speedResult = new MutableLiveData<>();
        probeResult = new MutableLiveData<>();
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Resets both ids to -1, so callbacks arriving after onCleared() are ignored.
        cancelTests();
    }

    public void startProbe() {
        ProbeSpeedListener speedListener = new ProbeSpeedListener();
        // The id is stored before the tester starts, so a callback that arrives during
        // startProbe() already matches.
        probeTestId = speedListener.hashCode();
        speedTester.startProbe(speedListener);
    }

    public void startSpeedTest() {
        SpeedTestListener speedListener = new SpeedTestListener();
        // Replacing the id here makes any earlier SpeedTestListener's late callbacks fail the id
        // check.
        speedTestId = speedListener.hashCode();
        speedTester.startSpeedTest(speedListener);
    }

    public void cancelTests() {
        if (speedTester != null) {
            // The tester is cancelled before the ids are cleared; a callback that slips in
            // afterwards still fails the id check.
            speedTester.cancel();
        }
        speedTestId = -1;
        probeTestId = -1;
    }


    public class ProbeSpeedListener implements SpeedTester.SpeedTesterListener {
        @Override
        public void onResult(long result) {
            if (probeTestId == hashCode()) {
                JkLogUtils.e("DEV", " ISpeedTest result=" + result);
                // postValue hands the value to the main thread, so the tester may call back from
                // any thread.
                probeResult.postValue(result);
            }
        }

        @Override
        public void onError(String message) {
            if (probeTestId == hashCode()) {
                JkLogUtils.e("DEV", " ISpeedTest message=" + message);
                //任务失败
                probeResult.postValue(-1L);
            }
        }
    }

    public class SpeedTestListener implements SpeedTester.SpeedTesterListener {
        @Override
        public void onResult(long result) {
            if (speedTestId == hashCode()) {
                // Only the listener from the latest startSpeedTest() reaches this line.
                speedResult.postValue(result);
            }
        }

        @Override
        public void onError(String message) {
            if (speedTestId == hashCode()) {
                JkLogUtils.d("SpeedTestViewModel", message);
                //任务失败
                speedResult.postValue(-1L);
            }
        }
    }
}
