/*
 * Runnable that calls the fragment's refreshWifiStatus each time it runs, so a refresh can be
 * posted or scheduled as a task.
 */
package app.main.ui;

/**
 * Wifi状态刷新Runnable
 */
public final class WifiStatusRefresher implements Runnable {
    public final com.box.wifihomelib.view.main.JSCLSWifiStatusFragment fragment;

    public WifiStatusRefresher(com.box.wifihomelib.view.main.JSCLSWifiStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshWifiStatus();
    }
}
