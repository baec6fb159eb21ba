package com.box.wifihomelib.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.box.wifihomelib.R;

import app.modules.core.util.bus.RxBus;
import app.ui.RubbishCleanManager;
import app.ui.fragment.BaseFragment;
import app.ui.fragment2.MainCleanerRunnable;
import app.util.FileSizeFormatter;
import app.viewmodel.RubbishCleanViewModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 首页的垃圾清理: 打开时扫描, 显示扫描出的垃圾大小, 按钮在主界面上打开垃圾详情。
 * 存储权限给了 ("scan_start_file" 为 true) 时重新扫描, 没给时提示需要权限。
 */
public class JSCLSMainCleanerFragment extends BaseFragment {
    public static final String KEY_SCAN_START_FILE = "scan_start_file";

    public RubbishCleanViewModel viewModel;
    public TextView sizeView;
    public TextView hintView;
    public Observable<Object> scanStartSubscription;
    /** 等视图空闲时再扫描 */
    public boolean scanPending;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_cleaner_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        sizeView = view.findViewById(R.id.tv_rubbish_size);
        hintView = view.findViewById(R.id.tv_rubbish_hint);
        view.findViewById(R.id.tv_rubbish_clean).setOnClickListener(v -> RubbishCleanManager.getInstance().showRubbishFragment());

        viewModel = ViewModelProviders.of(requireActivity()).get(RubbishCleanViewModel.class);
        viewModel.rubbishData.observe(getViewLifecycleOwner(), groups -> {
            sizeView.setText(FileSizeFormatter.format(viewModel.getRubbishSize(true)));
            hintView.setText(R.string.main_cleaner_label_jscls);
        });

        scanPending = true;
        view.post(new MainCleanerRunnable(this));

        scanStartSubscription = RxBus.getInstance().observe(KEY_SCAN_START_FILE);
        addDisposable(scanStartSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> {
            if (Boolean.TRUE.equals(granted)) {
                scanPending = true;
                view.post(new MainCleanerRunnable(this));
            } else {
                hintView.setText(R.string.main_cleaner_no_permission_jscls);
            }
        }));
    }

    /** 有等着的扫描就开始 */
    public void runPendingTask() {
        if (scanPending && getView() != null) {
            scanPending = false;
            sizeView.setText(R.string.main_cleaner_scanning_jscls);
            viewModel.startScan();
        }
    }

    @Override
    public void onDestroyView() {
        RxBus.getInstance().unregister(KEY_SCAN_START_FILE, scanStartSubscription);
        super.onDestroyView();
    }
}
