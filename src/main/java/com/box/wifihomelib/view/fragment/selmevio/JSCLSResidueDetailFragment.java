/*
 * Lists leftover app residues in a single-column list and drives the same kind of bottom bar as
 * the repeat-file screen: a select-all toggle, a selected count and a delete button that opens a
 * confirmation dialog. Unlike that screen, it reads CleanViewModel.residues once when the view is
 * ready instead of observing it, and it opens with every item unchecked. Each write to
 * SelmeVioViewModel.selectionState makes the observer query CleanViewModel and refresh the bar.
 * Confirming swaps a SelmeVioResultFragment built from getFileType() into fl_deep_clean_detail.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ResidueDetailAdapter;
import app.selmevio.callback.SelmeVioResultFragment;
import app.selmevio.callback.ResidueSelectionCallback;
import app.ui.BaseButterKnifeFragment;
import app.util.AppConfig;
import app.util.FileSizeFormatter;
import app.util.ViewUtils;
import app.viewmodel.CleanViewModel;
import app.viewmodel.SelmeVioViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.view.dialog.JSCLSAlertDialogFragment;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

import java.util.List;

public class JSCLSResidueDetailFragment extends BaseButterKnifeFragment {

    @BindView(R.id.rcv_detail)
    public RecyclerView mDetailRcv;
    @BindView(R.id.lay_empty)
    public ViewGroup mEmptyLay;
    @BindView(R.id.lay_content)
    public ViewGroup mContentLay;
    @BindView(R.id.tv_delete)
    public TextView mDeleteTv;
    @BindView(R.id.iv_check_all)
    public ImageView mCheckIv;
    @BindView(R.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;
    @BindView(R.id.tv_selected_count)
    public TextView mSelectedCountTv;

    /**
     * Scoped to the activity and shared with its other fragments. setResidueChecked writes item
     * flags here and queryResidueSelection reads them back.
     */
    public CleanViewModel viewModel;
    /**
     * Typed as the base adapter class and created only in showResidues.
     */
    public RecyclerView.Adapter detailAdapter;
    /**
     * Tracks the select-all icon. A tap flips it, so tapping while it is true unchecks everything.
     */
    public boolean allChecked;
    /**
     * Null whenever nothing is selected, which is the condition confirmDelete checks before
     * opening the dialog.
     */
    public String selectedSize;
    public SelmeVioViewModel residueViewModel;

    /**
     * Takes no arguments, because the data comes from the activity-scoped view models.
     */
    public static JSCLSResidueDetailFragment newInstance() {
        return new JSCLSResidueDetailFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_residue_detail_jscls;
    }

    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View v) {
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
        ViewUtils.fitStatusBar(getContext(), mHeaderView);
        setupTitle();
        mHeaderView.setOnIconClickListener(new ResidueBackClickListener());
        viewModel = new ViewModelProvider(requireActivity())
                .get(CleanViewModel.class);
        residueViewModel = new ViewModelProvider(requireActivity())
                .get(SelmeVioViewModel.class);
        // loadResidues writes selectionState, so residueViewModel has to be assigned before the
        // call below.
        residueViewModel.selectionState.observe(this, new ResidueSelectionObserver());
        loadResidues();
    }

    /**
     * This is a one-shot read of the current value. Residues set later are not shown until the
     * view is created again.
     */
    private void loadResidues() {
        List<AppRubbishInfo> residues = CleanViewModel.residues.getValue();
        if (residues == null || residues.isEmpty()) {
            showContent(false);
        } else {
            showContent(true);
            showResidues(residues);
        }
        // Written even when the list is empty, so the observer still runs and fills the bar from
        // the query.
        residueViewModel.selectionState.setValue(false);
    }

    private void showContent(boolean show) {
        mContentLay.setVisibility(show ? View.VISIBLE : View.GONE);
        mEmptyLay.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void setupTitle() {
        mHeaderView.setTitle(getString(R.string.dc_residue_detail_title));
    }

    /**
     * The icon and CleanViewModel's item flags change before selectionState is written. That way
     * the query the observer starts already sees newState.
     */
    private void updateCheckAll(boolean newState) {
        setAllChecked(newState);
        viewModel.setResidueChecked(newState);
        residueViewModel.checkAllState.setValue(newState);
        residueViewModel.selectionState.setValue(newState);
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
        int resId = allChecked ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls;
        mCheckIv.setImageResource(resId);
    }

    /**
     * Every residue is unchecked before binding, so the screen opens with nothing selected. These
     * are the same objects held by CleanViewModel.residues, so the flags change there too.
     */
    private void showResidues(List<AppRubbishInfo> residues) {
        for (AppRubbishInfo residue : residues) {
            residue.setSelected(false);
        }
        mDetailRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailAdapter = new ResidueDetailAdapter(requireActivity(), residues);
        mDetailRcv.setItemAnimator(null);
        mDetailRcv.setAdapter(detailAdapter);
    }

    public class ResidueSelectionObserver implements Observer<Boolean> {
        @Override
        public void onChanged(Boolean checked) {
            // Ignores the Boolean and re-queries on each change. The callback receives this
            // observer, which exposes updateSelection for the counts.
            viewModel.queryResidueSelection(new ResidueSelectionCallback(this));
        }

        public void updateSelection(int selectedCount, long selectedSizeBytes, boolean allChecked) {
            // With 2 residues totalling 1,048,576 bytes, the formatted size enters the label and
            // the button is enabled. With 0, selectedSize becomes null and the button is disabled
            // at 40% opacity.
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
            // The format string from getSelectedCountRes takes the count as its only argument, and
            // it is shown even when the count is zero.
            mSelectedCountTv.setText(getString(getSelectedCountRes(), selectedCount));
            setAllChecked(allChecked);
        }
    }

    /** The type of the listed files, which the result page cleans */
    public int getFileType() {
        return 4;
    }

    /** The text of the selected count */
    public int getSelectedCountRes() {
        return R.string.dc_residue_selected_count;
    }

    void confirmDelete() {
        // Needs both the app-level delete switch and a non-empty selectedSize. Otherwise the tap
        // does nothing.
        if (AppConfig.getInstance().isDeleteAllowed() && !TextUtils.isEmpty(selectedSize)) {
            JSCLSAlertDialogFragment.AlertBuilder builder = new JSCLSAlertDialogFragment.AlertBuilder();
            builder.setTitle(getString(R.string.cleaner_delete_confirm_title));
            builder.setTips(getString(R.string.cleaner_delete_confirm_tips));
            builder.setPositiveText(getString(R.string.cleaner_delete_size, selectedSize));
            // The child fragment manager ties the dialog to this fragment.
            JSCLSAlertDialogFragment.show(getChildFragmentManager(), builder, new ResidueDeleteConfirmCallback());
        }
    }

    public class ResidueDeleteConfirmCallback extends JSCLSAlertDialogFragment.ButtonListener {
        @Override
        public void onPositive() {
            super.onPositive();
            // The switch is checked again when the user confirms, so the swap is skipped if it has
            // been turned off in the meantime.
            if (AppConfig.getInstance().isDeleteAllowed()) {
                // Swaps the result screen into fl_deep_clean_detail for getFileType(): 4 on this
                // screen; the repeat-file screen passes 5.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.anim_acc_result_in_jscls,
                                R.anim.anim_acc_result_out_jscls)
                        .replace(R.id.fl_deep_clean_detail,
                                SelmeVioResultFragment.newInstance(getFileType()))
                        .commitAllowingStateLoss();
            }
        }
    }

    public class ResidueBackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onIconClick(View v) {
            // Ends the activity instead of going back one screen. It skips a detached fragment and
            // an activity that is already finishing.
            Activity activity = JSCLSResidueDetailFragment.this.getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
