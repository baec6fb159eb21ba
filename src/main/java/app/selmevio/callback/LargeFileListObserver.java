package app.selmevio.callback;

import a.r.u;

import com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailFragment;

import java.util.List;

public final class LargeFileListObserver implements u {
    public final JSCLSLargeFileDetailFragment fragment;

    public LargeFileListObserver(JSCLSLargeFileDetailFragment f) {
        this.fragment = f;
    }

    /**
     * Each value given to c is cast to List and passed to updateEmptyState on the fragment.
     */
    @Override
    public final void c(Object cardData) {
        fragment.updateEmptyState((List) cardData);
    }
}
