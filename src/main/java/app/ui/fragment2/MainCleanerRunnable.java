/*
 * Wraps JSCLSMainCleanerFragment.runPendingTask as a Runnable so it can be posted or scheduled;
 * each run calls it once on the thread that executes it.
 */
package app.ui.fragment2;

import com.box.wifihomelib.view.fragment.JSCLSMainCleanerFragment;

/**
 * 主页清理 runnable 闭包
 */
public final class MainCleanerRunnable implements Runnable {

    public final JSCLSMainCleanerFragment fragment;

    public MainCleanerRunnable(JSCLSMainCleanerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.runPendingTask();
    }
}
