/*
 * Adapter from the shared FileSelectionListener to the deep-clean detail fragment's listener type.
 * Each selection change passes through with its index, selected size and selected flag unchanged.
 */
package app.selmevio.callback;

import app.common.file.FileSelectionListener;

/**
 * 深度清理详情回调
 * 转发选择事件到外部监听器
 */
public final class DeepDetailCallback implements FileSelectionListener {
    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFileDetailFragment.DeepSelectionListener deepListener;

    public DeepDetailCallback(com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFileDetailFragment.DeepSelectionListener listener) {
        this.deepListener = listener;
    }

    @Override
    public final void onSelectionChanged(int index, long selectedSize, boolean selected) {
        deepListener.onSelectionChanged(index, selectedSize, selected);
    }
}
