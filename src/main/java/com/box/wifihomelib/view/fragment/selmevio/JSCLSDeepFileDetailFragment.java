/*
 * Detail page for one category of deep-scanned files, reusing the residue page's layout and views.
 * onViewReady sets the header from the static title and observes the file list for the static type
 * and the select-all flag. Each file update rebuilds the list, and querySelection registers a
 * callback that reports the selection back to the page. The static title and type must be set
 * before the page opens, and all instances share them.
 */
package com.box.wifihomelib.view.fragment.selmevio;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.selmevio.callback.DeepDetailCallback;
import app.util.ViewUtils;
import app.viewmodel.CleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.adapter.FileGroupAdapter;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.viewmodel.LargeFileViewModel;

import java.util.List;

/**
 * 一类文件(音乐、视频、文档、图片)的详情: 选择后确认删除, 进入清理页.
 * 布局、视图、选择显示、删除确认和返回键与卸载残留详情相同, 列表和选择换成这一类文件的
 */
public class JSCLSDeepFileDetailFragment extends JSCLSResidueDetailFragment {
    /** 打开的分类, JSCLSDeepFuncView 打开页面前设好 */
    public static String title;
    /**
     * Static, so one value applies to every open instance.
     */
    public static int type;

    public LargeFileViewModel selectViewModel;

    /** 列出的文件类型 */
    @Override
    public int getFileType() {
        return type;
    }

    @Override
    public int getSelectedCountRes() {
        return R.string.cleaner_selected_count;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_check_all) {
            // Toggles from the current allChecked. Selecting the group first means the re-query
            // triggered by selectAllData sees the new selection.
            viewModel.selectGroup(getFileType(), !allChecked);
            selectViewModel.checkAllData.setValue(!allChecked);
            selectViewModel.selectAllData.setValue(!allChecked);
        } else if (v.getId() == R.id.tv_delete) {
            confirmDelete();
        }
    }

    @Override
    public void onViewReady(View view) {
        ViewUtils.fitStatusBar(getContext(), mHeaderView);
        mHeaderView.setTitle(title);
        mHeaderView.setOnIconClickListener(new ResidueBackClickListener());
        viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        selectViewModel = new ViewModelProvider(requireActivity()).get(LargeFileViewModel.class);
        // Any change to the select-all flag re-queries the selection, so the footer count follows
        // it.
        selectViewModel.selectAllData.observe(this, checked -> querySelection());
        CleanViewModel.getFileData(getFileType()).observe(this, this::showFiles);
    }

    public void querySelection() {
        viewModel.registerSelectionCallback(getFileType(), new DeepDetailCallback(new ResidueSelectionObserver()::updateSelection));
    }

    public void showFiles(List<CleanFileInfo> files) {
        // Both null and an empty list show the empty layout.
        boolean show = files != null && !files.isEmpty();
        mContentLay.setVisibility(show ? View.VISIBLE : View.GONE);
        mEmptyLay.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            mDetailRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mDetailRcv.setItemAnimator(null);
            // A new adapter is made for each update of the list.
            mDetailRcv.setAdapter(new FileGroupAdapter(requireActivity(), files));
        }
        // Runs for an empty list too, so the selection display is refreshed either way.
        querySelection();
    }

    /** 选中个数、大小和是否全选的回调 */
    public interface DeepSelectionListener {
        void onSelectionChanged(int selectedCount, long size, boolean allChecked);
    }
}
