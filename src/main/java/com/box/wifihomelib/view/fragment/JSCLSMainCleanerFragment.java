/*
 * Shows the size of junk found by a scan on the home page and rescans when storage permission
 * arrives. onViewReady marks a scan pending and posts a MainCleanerRunnable. runPendingTask then
 * consumes the flag, remembers whether permission was missing and starts the scan, whose result
 * comes back through rubbishData. A true value on the RxBus key, or a RefreshEvent after
 * permission has been granted, sets the flag again. The EventBus and RxBus registrations made in
 * onViewReady are removed in onDestroyView.
 */
package com.box.wifihomelib.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.box.wifihomelib.R;

import app.modules.core.event.RefreshEvent;
import app.modules.core.util.EventUtils;
import app.modules.core.util.bus.RxBus;
import app.modules.core.util.permission.PermissionHelper;
import app.ui.RubbishCleanManager;
import app.ui.fragment.BaseFragment;
import app.ui.fragment2.MainCleanerRunnable;
import app.util.FileSizeFormatter;
import app.viewmodel.RubbishCleanViewModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的垃圾清理: 打开时扫描, 显示扫描出的垃圾大小, 按钮在主界面上打开垃圾详情。
 * 存储权限给了 ("scan_start_file" 为 true, 或回到主界面时已有权限) 时重新扫描, 没给时提示需要权限。
 */
public class JSCLSMainCleanerFragment extends BaseFragment {
    /**
     * RxBus key: a Boolean.TRUE posted on it asks for a rescan, and any other value only shows the
     * no-permission hint.
     */
    public static final String KEY_SCAN_START_FILE = "scan_start_file";

    public RubbishCleanViewModel viewModel;
    public TextView sizeView;
    public TextView hintView;
    public Observable<Object> scanStartSubscription;
    /** 等视图空闲时再扫描 */
    public boolean scanPending;
    /** 上次扫描时没有存储权限 */
    public boolean scannedWithoutPermission;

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

        // Scoped to the activity, so the scan result lives in one instance shared by fragments of
        // the same activity.
        viewModel = ViewModelProviders.of(requireActivity()).get(RubbishCleanViewModel.class);
        viewModel.rubbishData.observe(getViewLifecycleOwner(), groups -> {
            sizeView.setText(FileSizeFormatter.format(viewModel.getRubbishSize(true)));
            // The hint reflects permission as it was at the last scan, not as it is now.
            hintView.setText(scannedWithoutPermission ? R.string.main_cleaner_no_permission_jscls : R.string.main_cleaner_label_jscls);
        });

        scanPending = true;
        view.post(new MainCleanerRunnable(this));

        EventUtils.register(this);
        scanStartSubscription = RxBus.getInstance().observe(KEY_SCAN_START_FILE);
        addDisposable(scanStartSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> {
            // Boolean.TRUE.equals treats false and any non-Boolean value as a refusal.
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
        // The flag makes each request start one scan: a second call with no new request does
        // nothing, and a fragment without a view never scans.
        if (scanPending && getView() != null) {
            scanPending = false;
            // Recorded before the scan so that onRefresh can scan again once permission is
            // granted.
            scannedWithoutPermission = !PermissionHelper.hasStoragePermission();
            sizeView.setText(R.string.main_cleaner_scanning_jscls);
            viewModel.startScan();
        }
    }

    /** 回到主界面: 上次没权限扫描, 现在有了就重新扫描 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        if (scannedWithoutPermission && PermissionHelper.hasStoragePermission()) {
            scanPending = true;
            // Called directly instead of posted, and runPendingTask still checks that the view
            // exists.
            runPendingTask();
        }
    }

    @Override
    public void onDestroyView() {
        EventUtils.unregister(this);
        // Unregisters the subscription obtained in onViewReady under the same key.
        RxBus.getInstance().unregister(KEY_SCAN_START_FILE, scanStartSubscription);
        super.onDestroyView();
    }
}
