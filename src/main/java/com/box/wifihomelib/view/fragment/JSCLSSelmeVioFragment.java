/*
 * Phone slimming page: it shows used and total external storage, the sizes found for three file
 * categories, and entries to their detail pages and to the app, chat and short-video cleaners.
 * onViewReady reads storage from StatFs, wires the clicks, takes the activity-scoped
 * CleanViewModel, shows the current sizes and only then starts scanDeepFiles. Each change of the
 * static updatedType LiveData redraws all three sizes, so the numbers fill in as the scan reports.
 */
package com.box.wifihomelib.view.fragment;

import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseButterKnifeFragment;
import app.util.FileSizeFormatter;
import app.viewmodel.ChatCleanViewModel;
import app.viewmodel.CleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.activity.JSCLSAppsDeleteActivity;
import com.box.wifihomelib.view.activity.JSCLSChatCleanActivity;
import com.box.wifihomelib.view.activity.JSCLSNewSelmeVioActivity;
import com.box.wifihomelib.view.activity.JSCLSShortVideoCleanActivity;

/**
 * 手机瘦身: 存储空间概况, 大文件、重复文件、卸载残留、卸载应用、微信/QQ/短视频清理入口和各类文件入口; 打开时扫描存储
 */
public class JSCLSSelmeVioFragment extends BaseButterKnifeFragment {

    public CleanViewModel viewModel;
    public TextView mLargeSizeTv;
    public TextView mRepeatSizeTv;
    public TextView mResidueSizeTv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selme_vio_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        showStorage(view);
        mLargeSizeTv = view.findViewById(R.id.tv_large_size);
        mRepeatSizeTv = view.findViewById(R.id.tv_repeat_size);
        mResidueSizeTv = view.findViewById(R.id.tv_residue_size);
        // The type number passed to the detail page is the same one updateSizes reads for this
        // row: 1 here, 5 for repeated files and 4 for residue.
        view.findViewById(R.id.lay_large_file).setOnClickListener(v -> openDetail(R.string.dc_large_title, 1));
        view.findViewById(R.id.lay_repeat_file).setOnClickListener(v -> openDetail(R.string.dc_repeat_title, 5));
        view.findViewById(R.id.lay_residue).setOnClickListener(v -> openDetail(R.string.dc_residue_detail_title, 4));
        view.findViewById(R.id.lay_apps_delete).setOnClickListener(v -> startActivity(new Intent(getContext(), JSCLSAppsDeleteActivity.class)));
        view.findViewById(R.id.lay_wechat_clean).setOnClickListener(v -> JSCLSChatCleanActivity.start(requireActivity(), ChatCleanViewModel.TYPE_WECHAT));
        view.findViewById(R.id.lay_qq_clean).setOnClickListener(v -> JSCLSChatCleanActivity.start(requireActivity(), ChatCleanViewModel.TYPE_QQ));
        view.findViewById(R.id.lay_short_video_clean).setOnClickListener(v -> JSCLSShortVideoCleanActivity.start(requireActivity()));
        viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        // updatedType is a static LiveData, so an update of any one type refreshes all three
        // labels.
        CleanViewModel.updatedType.observe(getViewLifecycleOwner(), type -> updateSizes());
        // Shows the sizes the view model already holds before the new scan begins.
        updateSizes();
        viewModel.scanDeepFiles();
    }

    private void showStorage(View view) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = statFs.getTotalBytes();
        // Used space is total minus available, for example 64 GB total with 16 GB available gives
        // 48 GB used. The bar percentage is computed in long before the cast, so 48 of 64 gives
        // 75, and a zero total gives 0 instead of dividing by zero.
        long used = total - statFs.getAvailableBytes();
        ((TextView) view.findViewById(R.id.tv_storage)).setText(getString(R.string.dc_storage_used,
                FileSizeFormatter.format(used), FileSizeFormatter.format(total)));
        ((ProgressBar) view.findViewById(R.id.pb_storage)).setProgress(total > 0 ? (int) (used * 100 / total) : 0);
    }

    private void updateSizes() {
        // Types 1, 5 and 4 match the rows opened by the clicks above.
        mLargeSizeTv.setText(FileSizeFormatter.format(viewModel.getSize(1)));
        mRepeatSizeTv.setText(FileSizeFormatter.format(viewModel.getSize(5)));
        mResidueSizeTv.setText(FileSizeFormatter.format(viewModel.getSize(4)));
    }

    private void openDetail(int titleRes, int type) {
        JSCLSNewSelmeVioActivity.start(getContext(), getString(titleRes), type);
    }
}
