/*
 * Shows a chat-clean detail screen with a header and a ViewPager2 of category pages; a tab bar
 * appears only when there is more than one category. The clean type and category type come from
 * the arguments and are passed to ChatCategoryViewModel before the tab list is read, so setTypes
 * has to run before setupTabs. Both view models are activity-scoped. Tapping the header icon
 * closes the screen by posting a value to closeDetail on ChatCleanViewModel.
 */
package com.box.wifihomelib.view.fragment;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import app.common.core.adapter.ChatCleanPagerAdapter;
import app.common.core.clean.tabs.CleanTabStrategy;
import app.ui.BaseButterKnifeFragment;
import app.common.core.util.ChatToolbarHelper;
import app.common.core.viewmodel.ChatCategoryViewModel;
import app.viewmodel.ChatCleanViewModel;
import com.google.android.material.tabs.TabLayoutMediator;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanTab;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class JSCLSChatCleanDetailFragment extends BaseButterKnifeFragment {
    @BindView(4969)
    public ViewPager2 mContentVp2;
    @BindView(4520)
    public TabLayout mHeadTab;
    @BindView(4557)
    public JSCLSCommonHeaderView mHeaderView;

    public int cleanType;
    public int categoryType;
    public ChatCleanViewModel viewModel;
    public ChatCategoryViewModel categoryViewModel;
    public ChatCleanPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_clean_detail_jscls;
    }

    /**
     * The CLEAN_TYPE and CATEGORY_TYPE keys must match the ones read in onViewReady.
     */
    public static JSCLSChatCleanDetailFragment newInstance(int cleanType, int categoryType) {
        JSCLSChatCleanDetailFragment detailFragment = new JSCLSChatCleanDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CLEAN_TYPE", cleanType);
        bundle.putInt("CATEGORY_TYPE", categoryType);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        ChatToolbarHelper.setup(requireActivity(), mHeaderView);
        mHeaderView.setOnIconClickListener(new HeaderClickListener());

        // A missing argument falls back to 0.
        cleanType = getArguments().getInt("CLEAN_TYPE", 0);
        categoryType = getArguments().getInt("CATEGORY_TYPE", 0);
        viewModel = ViewModelProviders.of(requireActivity())
                .get(ChatCleanViewModel.class);
        categoryViewModel = ViewModelProviders.of(requireActivity())
                .get(ChatCategoryViewModel.class);
        // Must come before setupTabs, which reads the tabs these types select.
        categoryViewModel.setTypes(cleanType, categoryType);
        setupTabs();
    }

    private void setupTabs() {
        // The title comes from the chat clean view model, not from the arguments.
        mHeaderView.setTitle(viewModel.getTitle());
        List<CleanTab> tabs = categoryViewModel.getTabs();
        // Pages come from the tab list; the pager is set up even when the tab bar stays hidden.
        pagerAdapter = new ChatCleanPagerAdapter(requireActivity(), categoryType, tabs);
        mContentVp2.setAdapter(pagerAdapter);
        //Only show category tabs if > 1 category
        if (tabs != null && tabs.size() > 1) {
            mHeadTab.setVisibility(View.VISIBLE);
            // CleanTabStrategy configures each tab from the same list that feeds the pager.
            new TabLayoutMediator(mHeadTab, mContentVp2, new CleanTabStrategy(tabs)).attach();
        } else {
            mHeadTab.setVisibility(View.GONE);
        }
    }

    /**
     * The null value carries no data; observers of closeDetail react to the change itself.
     */
    public class HeaderClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onIconClick(View v) {
            viewModel.closeDetail.setValue(null);
        }
    }
}
