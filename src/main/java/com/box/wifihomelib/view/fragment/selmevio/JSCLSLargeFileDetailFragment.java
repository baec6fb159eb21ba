/*
 * Hosts the large-file results: a ViewPager2 of tabs titled by LargeFileViewModel, a select-all
 * toggle, a selected-count label and a delete button. The delete button opens a confirmation
 * dialog and then swaps in a result fragment. Both view models come from the activity, so other
 * fragments in that activity asking the same provider get the same instances. Selection state
 * flows back through DeleteStateObserver: each change of selectAllData registers a callback with
 * CleanViewModel for group 1. That callback's onSelectionChanged sets the button, the count, the
 * check icon and selectedSize, which confirmDelete then reads.
 */
package com.box.wifihomelib.view.fragment.selmevio;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.wifihomelib.R;
import app.selmevio.callback.LargeFileListObserver;
import app.selmevio.callback.LargeFileSelectionCallback;
import app.selmevio.callback.LargeFileTabListener;
import app.selmevio.callback.SelmeVioResultFragment;
import com.box.wifihomelib.adapter.LargeFileTabAdapter;
import app.ui.BaseButterKnifeFragment;
import com.box.wifihomelib.utils.DeleteConfirmConfig;
import app.util.FileSizeFormatter;
import app.util.StatusBarUtils;
import com.box.wifihomelib.view.dialog.JSCLSAlertDialogFragment;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import app.viewmodel.CleanViewModel;
import com.box.wifihomelib.viewmodel.LargeFileViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 大文件页面 tab切换
 */
public class JSCLSLargeFileDetailFragment extends BaseButterKnifeFragment {
    @BindView(R.id.iv_check_all)
    public ImageView mCheckIv;
    @BindView(R.id.lay_content)
    public ViewGroup mContentLay;
    @BindView(R.id.vp2_content)
    public ViewPager2 mContentVp2;
    @BindView(R.id.tv_delete)
    public TextView mDeleteTv;
    @BindView(R.id.lay_empty)
    public ViewGroup mEmptyLay;
    @BindView(R.id.tab_head)
    public TabLayout mHeadTab;
    @BindView(R.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;
    @BindView(R.id.tv_selected_count)
    public TextView mSelectedCountTv;

    public CleanViewModel viewModel;
    public LargeFileViewModel groupViewModel;
    /**
     * Mirrors the drawn check icon; updateCheckIcon is its only writer, so a click always toggles
     * from what the user sees.
     */
    public boolean allChecked;
    /**
     * Formatted size of the current selection, used in both the button label and the dialog's
     * positive text.
     */
    public String selectedSize;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_large_file_detail_jscls;
    }

    /**
     * Reached through the generated binding, which routes debounced clicks from both views here.
     */
    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lay_check_all) {
            selectAll(allChecked ? false : true);
        } else if (id == R.id.tv_delete) {
            confirmDelete();
        }
    }

    /**
     * Order matters: the icon and allChecked change first, then CleanViewModel selects or clears
     * group 1, then both LiveData flags are set. Setting selectAllData re-fires
     * DeleteStateObserver, which registers a fresh selection callback. setValue must run on the
     * main thread, as click handlers do.
     */
    private void selectAll(boolean checked) {
        updateCheckIcon(checked);
        viewModel.selectGroup(1, checked);
        groupViewModel.checkAllData.setValue(checked);
        groupViewModel.selectAllData.setValue(checked);
    }

    private void confirmDelete() {
        // Nothing happens when the config is off or nothing is selected. selectedSize is null
        // exactly when onSelectionChanged last saw zero selected items.
        if (DeleteConfirmConfig.getInstance().isEnabled() && !TextUtils.isEmpty(selectedSize)) {
            JSCLSAlertDialogFragment.AlertBuilder builder = new JSCLSAlertDialogFragment.AlertBuilder();
            builder.setTitle(getString(R.string.cleaner_delete_confirm_title));
            builder.setTips(getString(R.string.cleaner_delete_confirm_tips));
            builder.setPositiveText(getString(R.string.cleaner_delete_size, selectedSize));
            JSCLSAlertDialogFragment.show(getChildFragmentManager(), builder, new ConfirmDeleteListener());
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        StatusBarUtils.setStatusBarPadding(getContext(), mHeaderView);
        mHeaderView.setOnIconClickListener(new BackClickListener());
        viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        CleanViewModel.largeFileListData.observe(this, new LargeFileListObserver(this));
        groupViewModel = new ViewModelProvider(requireActivity()).get(LargeFileViewModel.class);
        groupViewModel.selectAllData.observe(this, new DeleteStateObserver());
        setupTabs();
    }

    private void setupTabs() {
        // Clears any select-all state left in the shared view model each time the tabs are built.
        groupViewModel.selectAllData.setValue(false);
        mContentVp2.setAdapter(new LargeFileTabAdapter(requireActivity()));
        // The adapter is set first because TabLayoutMediator.attach throws IllegalStateException
        // on a ViewPager2 that has no adapter.
        new com.google.android.material.tabs.TabLayoutMediator(mHeadTab, mContentVp2, new LargeFileTabListener(this)).attach();
    }

    /**
     * null and an empty list are treated alike: only the empty layout is shown.
     */
    public void updateEmptyState(List fileInfos) {
        if (fileInfos == null || fileInfos.isEmpty()) {
            mContentLay.setVisibility(View.GONE);
            mEmptyLay.setVisibility(View.VISIBLE);
        } else {
            mContentLay.setVisibility(View.VISIBLE);
            mEmptyLay.setVisibility(View.GONE);
        }
    }

    public void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(groupViewModel.getTabTitle(position));
    }

    public void updateCheckIcon(boolean checked) {
        allChecked = checked;
        mCheckIv.setImageResource(checked ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls);
    }

    /** 选中个数、大小和是否全选的回调 */
    public interface LargeFileSelectionListener {
        void onSelectionChanged(int selectedCount, long size, boolean allChecked);
    }

    public class BackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {

        @Override
        public void onIconClick(View view) {
            // getActivity returns null once the fragment is detached, and finish is skipped when
            // the activity is already finishing.
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public class DeleteStateObserver implements Observer<Boolean>, LargeFileSelectionListener {

        @Override
        public void onChanged(Boolean selectAll) {
            viewModel.registerSelectionCallback(1, new LargeFileSelectionCallback(this));
        }

        /**
         * For example, with 3 selected the size is formatted into selectedSize, shown on the
         * button, and the button is enabled at full opacity. With 0 selected the plain delete
         * label is shown and the button is disabled at 0.4 alpha. The count label and check icon
         * are updated in both cases.
         */
        public void onSelectionChanged(int selectedCount, long size, boolean allChecked) {
            if (selectedCount > 0) {
                selectedSize = FileSizeFormatter.format(size);
                mDeleteTv.setText(getString(R.string.cleaner_delete_size, selectedSize));
                mDeleteTv.setEnabled(true);
                mDeleteTv.setAlpha(1.0F);
            } else {
                selectedSize = null;
                mDeleteTv.setText(R.string.cleaner_delete);
                mDeleteTv.setEnabled(false);
                mDeleteTv.setAlpha(0.4F);
            }
            mSelectedCountTv.setText(getString(R.string.cleaner_selected_count, selectedCount));
            updateCheckIcon(allChecked);
        }
    }


    public class ConfirmDeleteListener extends JSCLSAlertDialogFragment.ButtonListener {

        @Override
        public void onPositive() {
            super.onPositive();
            if (DeleteConfirmConfig.getInstance().isEnabled()) {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
                        .replace(R.id.fl_deep_clean_detail, SelmeVioResultFragment.newInstance(1))
                        .commitAllowingStateLoss();
            }
        }


    }


}
