/*
 * Shows one sub-type of chat files to clean, chosen by the category and sub-type passed through
 * newInstance, with a tabbed ViewPager2, a select-all toggle and a delete button. onViewReady
 * reads the arguments and gets ChatCleanViewModel and EventViewModel scoped to the activity, so
 * every fragment in that activity shares their state. If the view model reports the sub-type as
 * empty, only the empty layout is shown and no observer or pager is set up. Otherwise checkedState
 * is observed and reset to false, and the pager is attached. Selection changes arrive through
 * updateSelection, and a confirmed delete adds CommonCleanFragment to the activity.
 */
package com.box.wifihomelib.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import app.base.lib.adapter.CleanDetailPagerAdapter;
import app.ui.fragment2.CommonCleanFragment;
import app.stats.EventReporter;
import app.ui.BaseButterKnifeFragment;
import app.util.FileSizeFormatter;
import app.base.lib.util.LoginManager;
import app.base.lib.view.clean.CleanStateObserver;
import app.base.lib.view.clean.SelectionCallback;
import app.base.lib.view.clean.TabConfigurator;
import app.viewmodel.ChatCleanViewModel;
import app.base.lib.viewmodel.EventViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.SubTypeLiveData;
import com.box.wifihomelib.view.dialog.JSCLSAlertDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class JSCLSChatCleanDetailItemFragment extends BaseButterKnifeFragment {

    public EventViewModel eventViewModel;

    public ChatCleanViewModel cleanViewModel;

    /**
     * Both come from the arguments, default to 0 when a key is missing, and key every view model
     * call below.
     */
    public int categoryType, subType;

    /**
     * Current select-all state; only updateCheckState writes it, and onClick flips it.
     */
    public boolean checked;

    @BindView(R.id.iv_check_all)
    public ImageView mCheckIv;

    @BindView(R.id.tv_check_all)
    public TextView mCheckTv;

    @BindView(R.id.tv_selected_count)
    public TextView mSelectedCountTv;

    @BindView(R.id.tab_head)
    public TabLayout mHeadTab;

    @BindView(R.id.vp2_content)
    public ViewPager2 mContentVp2;

    @BindView(R.id.lay_content)
    public ViewGroup mContentLay;

    @BindView(R.id.lay_empty)
    public ViewGroup mEmptyLay;

    @BindView(R.id.tv_clean_tips)
    public TextView mCleanTips;

    @BindView(R.id.tv_delete)
    public TextView mDeleteTv;

    public CleanDetailPagerAdapter pagerAdapter;

    /**
     * Formatted size of the current selection, or null when nothing is selected; confirmDelete
     * offers the dialog only when this is non-empty.
     */
    public String selectedSize;

    /**
     * The keys written here must match the ones read in onViewReady.
     */
    public static JSCLSChatCleanDetailItemFragment newInstance(int categoryType, int subType) {
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORY_TYPE", categoryType);
        bundle.putInt("SUB_TYPE", subType);
        JSCLSChatCleanDetailItemFragment fragment = new JSCLSChatCleanDetailItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewReady(View rootView) {
        super.onViewReady(rootView);
        // getArguments() is expected to be non-null, which holds when the fragment comes from
        // newInstance.
        categoryType = getArguments().getInt("CATEGORY_TYPE", 0);
        subType = getArguments().getInt("SUB_TYPE", 0);
        // Scoping to requireActivity lets sibling fragments share the same clean and event state.
        cleanViewModel = ViewModelProviders.of(requireActivity()).get(ChatCleanViewModel.class);
        eventViewModel = ViewModelProviders.of(requireActivity()).get(EventViewModel.class);
        refreshContent();
    }

    /**
     * The Boolean parameter is not read; results come back through a SelectionCallback that holds
     * this fragment.
     */
    public void loadSubTypeItems(Boolean checked) {
        cleanViewModel.loadItems(categoryType, subType, new SelectionCallback(this));
    }

    /**
     * Example: count 3 with totalSize 2048 puts the formatted size into the delete label and
     * enables it at full opacity; count 0 clears selectedSize, disables the button and dims it to
     * 0.4.
     */
    public void updateSelection(int count, long totalSize, boolean checked) {
        if (count > 0) {
            selectedSize = FileSizeFormatter.format(totalSize);
            mDeleteTv.setText(getString(R.string.cleaner_delete_size, selectedSize));
            mDeleteTv.setEnabled(true);
            mDeleteTv.setAlpha(1F);
        } else {
            selectedSize = null;
            mDeleteTv.setText(R.string.cleaner_delete);
            mDeleteTv.setEnabled(false);
            mDeleteTv.setAlpha(0.4F);
        }
        mSelectedCountTv.setText(getString(R.string.cleaner_selected_count, count));
        // Keeps the icon and the checked field in step with the state the caller reports.
        updateCheckState(checked);
    }

    private void refreshContent() {
        // The empty and content layouts are shown one at a time, and the observer and pager exist
        // only when there is content.
        if (cleanViewModel.isEmpty(categoryType, subType)) {
            mEmptyLay.setVisibility(View.VISIBLE);
            mContentLay.setVisibility(View.GONE);
        } else {
            mEmptyLay.setVisibility(View.GONE);
            mContentLay.setVisibility(View.VISIBLE);
            observeData();
            setupPager();
        }
    }

    private void observeData() {
        eventViewModel.checkedState.observe(this, new CleanStateObserver(this));
    }

    private void setupPager() {
        // Clears any select-all value another fragment left in the shared EventViewModel before
        // this sub-type's pages appear.
        eventViewModel.checkedState.setValue(false);

        mCleanTips.setText(cleanViewModel.getCleanTips(this.categoryType, this.subType));
        pagerAdapter = new CleanDetailPagerAdapter(requireActivity(), categoryType, subType);
        mContentVp2.setAdapter(pagerAdapter);
        new TabLayoutMediator(mHeadTab, mContentVp2, new TabConfigurator(this)).attach();
    }

    /**
     * Sets a tab's title from EventViewModel by its position.
     */
    public void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(eventViewModel.getTabTitle(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clean_detail_jscls;
    }

    @OnClick({R.id.lay_check_all, R.id.tv_delete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lay_check_all) {
            // Toggles select-all against the current field value.
            setAllChecked(!checked);
        } else if (id == R.id.tv_delete) {
            confirmDelete();
        }
    }

    private void updateCheckState(boolean checked) {
        this.checked = checked;
        mCheckIv.setImageResource(checked ? R.drawable.ic_fast_items_select_jscls : R.drawable.ic_fast_items_unselect_jscls);
    }

    private void confirmDelete() {
        // The dialog is offered only to a logged-in user with a non-empty selection; otherwise the
        // click does nothing.
        if (LoginManager.getInstance().isLogin() && !TextUtils.isEmpty(selectedSize)) {
            JSCLSAlertDialogFragment.AlertBuilder builder = new JSCLSAlertDialogFragment.AlertBuilder();
            builder.setTitle(getString(R.string.cleaner_delete_confirm_title));
            builder.setTips(getString(R.string.cleaner_delete_confirm_tips));
            // The positive button repeats the size shown on the delete button.
            builder.setPositiveText(getString(R.string.cleaner_delete_size, selectedSize));
            JSCLSAlertDialogFragment.show(getChildFragmentManager(), builder, new DeleteConfirmListener());
        }
    }

    /**
     * The local icon updates first, then the per-sub-type checked flags in the view model, then
     * subTypeEvent and checkedState, so observers of the shared EventViewModel see the new value.
     */
    private void setAllChecked(boolean checked) {
        updateCheckState(checked);
        cleanViewModel.setChecked(categoryType, subType, checked);
        eventViewModel.subTypeEvent.setValue(new SubTypeLiveData(subType, checked));
        eventViewModel.checkedState.setValue(checked);
    }

    /**
     * Login is checked again on confirm because it can change while the dialog is open.
     */
    public class DeleteConfirmListener extends JSCLSAlertDialogFragment.ButtonListener {
        @Override
        public void onPositive() {
            super.onPositive();
            if (LoginManager.getInstance().isLogin()) {
                // commitAllowingStateLoss lets the transaction proceed even after the activity has
                // saved its state.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_clean, CommonCleanFragment.newInstance(subType))
                        .commitAllowingStateLoss();
                reportCleanClick();
            }
        }
    }

    /**
     * Public so DeleteConfirmListener can call it after the clean fragment is added.
     */
    public void reportCleanClick() {
        EventReporter reporter = null;
        // The event name comes from the chat type held by cleanViewModel, while the parameter uses
        // this fragment's categoryType. Chat types other than 1 and 2 report nothing.
        switch (cleanViewModel.getChatType()) {
            case ChatCleanViewModel.TYPE_WECHAT:
                reporter = EventReporter.init("click_wechat_category_clean");
                break;
            case ChatCleanViewModel.TYPE_QQ:
                reporter = EventReporter.init("click_qq_category_clean");
                break;
            default:
                break;
        }
        if (reporter != null) {
            reporter.addParam("category", String.valueOf(categoryType));
            reporter.reportOld();
        }
    }

}
