/*
 * Base class for a background scan of an address range. A subclass does the scanning: it fills
 * done and publishes each host it finds. onProgressUpdate then runs on the main thread, passes
 * those hosts to the view model and turns done into a percentage of size. onPostExecute tells the
 * model that the scan has ended. The model is held through a weak reference, so once it is gone
 * the updates are dropped.
 */
package app.util;

import android.os.AsyncTask;

import app.util.network.info.HostBean;
import app.viewmodel.WifiAntiRubViewModel;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Scan of an address range off the main thread. Each found host and the progress go to the view
 * model on the main thread, then the end of the scan; a cancelled scan reports nothing more.
 */
public abstract class WifiScanner extends AsyncTask<Void, HostBean, Void> {
    public final WeakReference<WifiAntiRubViewModel> viewModel;
    // first and last address of the range, as numbers
    public long start;
    public long end;
    public long size;
    // addresses checked so far
    public final AtomicInteger done = new AtomicInteger();

    public WifiScanner(WifiAntiRubViewModel viewModel) {
        this.viewModel = new WeakReference<>(viewModel);
    }

    public void setNetwork(long ip, long start, long end) {
        this.start = start;
        this.end = end;
        // Both ends count: start 10 and end 19 give size 10. An end below start gives 0, and then
        // no progress is reported.
        size = Math.max(0, end - start + 1);
    }

    @Override
    protected void onProgressUpdate(HostBean... hosts) {
        WifiAntiRubViewModel model = viewModel.get();
        if (model == null || isCancelled()) {
            return;
        }
        for (HostBean host : hosts) {
            model.addHost(host);
        }
        if (size > 0) {
            // The 100L makes the product a long: 37 of 254 checked gives 3700 / 254 = 14 percent.
            model.onProgress((int) (done.get() * 100L / size));
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        WifiAntiRubViewModel model = viewModel.get();
        if (model != null) {
            model.onDiscoveryFinished();
        }
    }
}
