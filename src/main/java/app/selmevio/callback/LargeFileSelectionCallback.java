/*
 * Adapter from the shared FileSelectionListener to the large-file detail fragment's listener type.
 * Each selection change passes through with its index, selected size and selected flag unchanged.
 */
package app.selmevio.callback;

import app.common.file.FileSelectionListener;

public final class LargeFileSelectionCallback implements FileSelectionListener {

    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailFragment.LargeFileSelectionListener listener;

    public LargeFileSelectionCallback(com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailFragment.LargeFileSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelectionChanged(int index, long selectedSize, boolean selected) {
        listener.onSelectionChanged(index, selectedSize, selected);
    }
}
