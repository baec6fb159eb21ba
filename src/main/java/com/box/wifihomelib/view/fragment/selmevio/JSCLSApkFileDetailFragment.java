/*
 * APK detail page: it reuses the deep-file detail screen with the fixed type 3 and reports the
 * selection through ApkDetailCallback instead of DeepDetailCallback.
 */
package com.box.wifihomelib.view.fragment.selmevio;

import app.selmevio.callback.ApkDetailCallback;

/**
 * 安装包详情: 列出扫到的 .apk 文件, 选择后确认删除
 */
public class JSCLSApkFileDetailFragment extends JSCLSDeepFileDetailFragment {

    @Override
    public int getFileType() {
        return 3;
    }

    @Override
    public void querySelection() {
        // Overriding this means both showFiles and select-all refresh through the APK callback.
        viewModel.registerSelectionCallback(getFileType(), new ApkDetailCallback(new ResidueSelectionObserver()::updateSelection));
    }

    /** 选中个数、大小和是否全选的回调 */
    public interface ApkSelectionListener {
        void onSelectionChanged(int selectedCount, long size, boolean allChecked);
    }
}
