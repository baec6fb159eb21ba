/*
 * Adapts a raw LiveData Observer to JSCLSAccelerateScanResultFragment by casting each emitted
 * value to List and passing it to showResults. A value that is not a List fails with
 * ClassCastException, while null is passed on as null.
 */
package app.ui.fragment2;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.view.fragment.JSCLSAccelerateScanResultFragment;

import java.util.List;

/**
 * 监听扫描到的结果的observer
 */
public final class ScanResultObserver implements Observer {

    public final JSCLSAccelerateScanResultFragment fragment;

    public ScanResultObserver(JSCLSAccelerateScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object results) {
        fragment.showResults((List) results);
    }
}
