/*
 * Adapter from the shared FileSelectionListener to the APK detail fragment's own listener type.
 * Each selection change passes through with its index, selected size and selected flag unchanged.
 */
package app.selmevio.callback;

import app.common.file.FileSelectionListener;

/**
 * 安装包详情选择回调
 * 将子界面选择回调转发给外部监听器
 */
public final class ApkDetailCallback implements FileSelectionListener {

    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSApkFileDetailFragment.ApkSelectionListener detailListener;

    public ApkDetailCallback(com.box.wifihomelib.view.fragment.selmevio.JSCLSApkFileDetailFragment.ApkSelectionListener listener) {
        this.detailListener = listener;
    }

    @Override
    public final void onSelectionChanged(int index, long selectedSize, boolean selected) {
        detailListener.onSelectionChanged(index, selectedSize, selected);
    }
}
