package app.selmevio.callback;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailFragment;

import java.util.List;

public final class LargeFileListObserver implements Observer {
    public final JSCLSLargeFileDetailFragment fragment;

    public LargeFileListObserver(JSCLSLargeFileDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each value given to onChanged is cast to List and passed to updateEmptyState on the fragment.
     */
    @Override
    public final void onChanged(Object files) {
        fragment.updateEmptyState((List) files);
    }
}
