/*
 * Shows duplicate-file groups in a four-column grouped grid and drives a bottom bar with a
 * select-all toggle, a selected count and a delete button. Groups arrive through the static
 * CleanViewModel.repeatGroups LiveData, and each non-empty emission rebuilds the adapter and
 * selects everything. Every write to SelmeVioViewModel.selectionState makes the observer ask
 * CleanViewModel for the current selection and refresh the bar. Confirming the delete dialog swaps
 * SelmeVioResultFragment into fl_deep_clean_detail through the host activity's fragment manager.
 */
package com.box.wifihomelib.view.fragment.selmevio;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.RepeatGroupAdapter;
import app.selmevio.callback.SelmeVioResultFragment;
import app.selmevio.callback.RepeatFileSelectionCallback;
import app.ui.BaseButterKnifeFragment;
import app.util.AppConfig;
import app.util.FileSizeFormatter;
import app.util.ViewUtils;
import app.viewmodel.CleanViewModel;
import app.viewmodel.SelmeVioViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanGroupData;
import com.box.wifihomelib.view.dialog.JSCLSAlertDialogFragment;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;

import java.util.List;

public class JSCLSRepeatFileDetailFragment extends BaseButterKnifeFragment {

    @BindView(R.id.rcv_detail)
    public RecyclerView mRecyclerView;
    @BindView(R.id.lay_content)
    public ViewGroup mContentLay;
    @BindView(R.id.lay_empty)
    public ViewGroup mEmptyLay;
    @BindView(R.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;
    @BindView(R.id.tv_delete)
    public TextView mDeleteTv;
    @BindView(R.id.iv_check_all)
    public ImageView mCheckIv;
    @BindView(R.id.tv_selected_count)
    public TextView mSelectedCountTv;

    /**
     * Scoped to the activity, so it is shared with the activity's other fragments.
     * setRepeatChecked writes item flags here and queryRepeatSelection reads them back.
     */
    public CleanViewModel viewModel;
    public RepeatGroupAdapter groupAdapter;
    /**
     * Mirrors the select-all icon. onClick toggles against it, so a tap while it is true unchecks
     * everything.
     */
    public boolean allChecked;
    /**
     * Formatted size of the current selection, or null when nothing is selected. confirmDelete
     * treats null as nothing to delete, and the dialog's button reuses this text.
     */
    public String selectedSize;
    public SelmeVioViewModel repeatViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repeat_file_detail_jscls;
    }

    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View v) {
        // The binding class routes both ids here. Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.lay_check_all:
                updateCheckAll(!allChecked);
                break;
            case R.id.tv_delete:
                confirmDelete();
                break;
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        ViewUtils.fitStatusBar(requireActivity(), mHeaderView);
        mHeaderView.setOnIconClickListener(new RepeatBackClickListener());
        viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        // Read as a static field on the class, not through viewModel. Emissions reach showGroups,
        // which goes through updateCheckAll and writes to repeatViewModel, so that field must be
        // assigned before the first list is delivered.
        CleanViewModel.repeatGroups.observe(this, new RepeatGroupObserver());
        repeatViewModel = new ViewModelProvider(requireActivity())
                .get(SelmeVioViewModel.class);
        repeatViewModel.selectionState.observe(this, new RepeatSelectionObserver());
    }

    /**
     * Order matters. The icon and the CleanViewModel flags change first, and selectionState is
     * written last so its observer queries a selection that already reflects newState.
     * LiveData.setValue notifies on every call, so the query runs even when the value is
     * unchanged.
     */
    private void updateCheckAll(boolean newState) {
        setAllChecked(newState);
        viewModel.setRepeatChecked(newState);
        repeatViewModel.checkAllState.setValue(newState);
        repeatViewModel.selectionState.setValue(newState);
    }

    /**
     * Runs on every non-empty emission and replaces the adapter. Any manual selection is dropped
     * and everything is checked again.
     */
    public void showGroups(List<CleanGroupData> groups) {
        groupAdapter = new RepeatGroupAdapter(requireActivity(), groups);
        // The layout manager gets four spans and is handed the adapter so it can place items per
        // group.
        mRecyclerView.setLayoutManager(new GroupedGridLayoutManager(getActivity(), 4, groupAdapter));
        // Rows rebound after check changes play no item animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(groupAdapter);
        updateCheckAll(true);
    }

    /**
     * Called both from the toggle and from updateSelection, so the icon follows the state the view
     * model reports, not only the last tap.
     */
    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
        int resId = allChecked ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls;
        mCheckIv.setImageResource(resId);
    }

    public class RepeatGroupObserver implements Observer<List<CleanGroupData>> {
        @Override
        public void onChanged(List<CleanGroupData> groups) {
            // A null or empty list shows the empty layout and leaves the previous adapter and the
            // bottom bar untouched.
            if (groups == null || groups.isEmpty()) {
                mContentLay.setVisibility(View.GONE);
                mEmptyLay.setVisibility(View.VISIBLE);
            } else {
                mContentLay.setVisibility(View.VISIBLE);
                mEmptyLay.setVisibility(View.GONE);
                showGroups(groups);
            }
        }
    }

    public class RepeatSelectionObserver implements Observer<Boolean> {
        @Override
        public void onChanged(Boolean checked) {
            // The emitted Boolean is ignored, and each change triggers a fresh query. The callback
            // is built with this observer, which exposes updateSelection for the result.
            viewModel.queryRepeatSelection(new RepeatFileSelectionCallback(this));
        }

        public void updateSelection(int selectedCount, long selectedSizeBytes, boolean allChecked) {
            // With 3 files totalling 6144 bytes, FileSizeFormatter's text goes into the delete
            // label and the button is enabled at full opacity. With 0 files, selectedSize becomes
            // null and the disabled button dims to 40%.
            if (selectedCount > 0) {
                selectedSize = FileSizeFormatter.format(selectedSizeBytes);
                mDeleteTv.setText(getString(R.string.cleaner_delete_size, selectedSize));
                mDeleteTv.setEnabled(true);
                mDeleteTv.setAlpha(1f);
            } else {
                selectedSize = null;
                mDeleteTv.setText(R.string.cleaner_delete);
                mDeleteTv.setEnabled(false);
                mDeleteTv.setAlpha(0.4f);
            }
            mSelectedCountTv.setText(getString(R.string.cleaner_selected_count, selectedCount));
            setAllChecked(allChecked);
        }
    }

    private void confirmDelete() {
        // The app-level delete switch and a non-empty selection are both required. Otherwise the
        // tap does nothing.
        if (AppConfig.getInstance().isDeleteAllowed() && !TextUtils.isEmpty(selectedSize)) {
            JSCLSAlertDialogFragment.AlertBuilder builder = new JSCLSAlertDialogFragment.AlertBuilder();
            builder.setTitle(getString(R.string.cleaner_delete_confirm_title));
            builder.setTips(getString(R.string.cleaner_delete_confirm_tips));
            builder.setPositiveText(getString(R.string.cleaner_delete_size, selectedSize));
            // Shown through the child fragment manager, so the dialog is owned by this fragment.
            JSCLSAlertDialogFragment.show(getChildFragmentManager(), builder, new RepeatDeleteConfirmCallback());
        }
    }

    public class RepeatDeleteConfirmCallback extends JSCLSAlertDialogFragment.ButtonListener {
        @Override
        public void onPositive() {
            super.onPositive();
            // The switch is read again at confirm time, so the result screen does not open if it
            // is off by then.
            if (AppConfig.getInstance().isDeleteAllowed()) {
                // Uses the activity's fragment manager to replace whatever occupies
                // fl_deep_clean_detail with a result screen built from 5. commitAllowingStateLoss
                // avoids an exception if the activity has already saved its state.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.anim_acc_result_in_jscls,
                                R.anim.anim_acc_result_out_jscls)
                        .replace(R.id.fl_deep_clean_detail,
                                SelmeVioResultFragment.newInstance(5))
                        .commitAllowingStateLoss();
            }
        }
    }

    public class RepeatBackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onIconClick(View v) {
            Activity activity = getActivity();
            // Finishes the whole activity rather than popping a back stack. The null check covers
            // a detached fragment, and the isFinishing check avoids finishing twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
