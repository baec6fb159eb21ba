/*
 * Lists the files of one category and sub type, sorted by the group type, choosing the layout by
 * category. Categories 4 and 5 get a three-column grid, grouped into sections for group types 1
 * and 2; other categories get a vertical list. onViewReady gets the activity-scoped view models,
 * observes fileData and then reads the arguments, which builds the adapter. Every later fileData
 * change only refreshes the adapter, which keeps the sorted copy taken at setup.
 */
package com.box.wifihomelib.view.fragment;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.core.adapter.CleanGridAdapter;
import app.common.core.adapter.CleanListAdapter;
import app.common.core.adapter.GroupedCleanAdapter;
import app.ui.BaseButterKnifeFragment;
import app.common.core.viewmodel.ChatCategoryViewModel;
import app.viewmodel.ChatCleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JSCLSChatCleanDetailGroupFragment extends BaseButterKnifeFragment {

    @BindView(4435)
    public RecyclerView mDetailRcv;

    public ChatCleanViewModel viewModel;
    public ChatCategoryViewModel categoryViewModel;
    public int subType;
    public int groupType;
    public int categoryType;
    /**
     * Holds whichever of the grouped, grid or list adapters setupRecycler built.
     */
    public RecyclerView.Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clean_detail_group_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        viewModel = ViewModelProviders.of(requireActivity())
                .get(ChatCleanViewModel.class);
        categoryViewModel = ViewModelProviders.of(requireActivity())
                .get(ChatCategoryViewModel.class);
        viewModel.fileData.observe(this, this::onDataChanged);
        readArguments();
    }

    public static JSCLSChatCleanDetailGroupFragment newInstance(int categoryType, int subType, int groupType) {
        JSCLSChatCleanDetailGroupFragment fragment = new JSCLSChatCleanDetailGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORY_TYPE", categoryType);
        bundle.putInt("SUB_TYPE", subType);
        bundle.putInt("GROUP_TYPE", groupType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments set by newInstance, then builds the list, which depends on all three
     * values.
     */
    private void readArguments() {
        this.categoryType = getArguments().getInt("CATEGORY_TYPE");
        this.subType = getArguments().getInt("SUB_TYPE");
        this.groupType = getArguments().getInt("GROUP_TYPE");
        setupRecycler();
    }

    private void setupRecycler() {
        // A null list leaves the RecyclerView with no layout manager or adapter.
        List<CleanFileInfo> itemList = viewModel.getFiles(categoryType, subType);
        if (itemList != null) {
            // Sorting works on a copy, so the view model's list keeps its own order.
            itemList = sortFiles(itemList, groupType);
            // Categories 4 and 5 use a three-column grid, grouped for group types 1 and 2
            if ((categoryType == 4)
                    || (categoryType == 5)) {
                if (groupType == 1 || groupType == 2) {
                    // Grouping runs on the already sorted list, so group types 1 and 2 give
                    // time-ordered lists.
                    GroupedCleanAdapter groupedAdapter = new GroupedCleanAdapter(getActivity(), categoryType, subType, categoryViewModel.groupFiles(itemList));
                    GroupedGridLayoutManager manager = new GroupedGridLayoutManager(getActivity(), 3, groupedAdapter);
                    mDetailRcv.setLayoutManager(manager);
                    adapter = groupedAdapter;
                } else {
                    adapter = new CleanGridAdapter(getActivity(), categoryType, subType, itemList);
                    mDetailRcv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                }
            } else {
                mDetailRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new CleanListAdapter(getActivity(), subType, itemList);
            }
            // With no item animator, full refreshes redraw the rows without change animations.
            mDetailRcv.setItemAnimator(null);
            mDetailRcv.setAdapter(adapter);
        }
    }

    /**
     * Ignores the new value and redraws the whole adapter from the list it already holds.
     */
    public void onDataChanged(Object targetFiles) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the input before sorting; Collections.sort is stable, so rows that compare equal keep
     * their input order.
     */
    private List<CleanFileInfo> sortFiles(List<CleanFileInfo> files, int mode) {
        List<CleanFileInfo> result = new ArrayList<>(files);
        Collections.sort(result, (o1, o2) -> compareFiles(mode, o1, o2));
        return result;
    }

    /**
     * Returns 0 when either file is null. Modes outside 1 to 4 leave both base values at 0, so all
     * files compare equal and the stable sort keeps their order.
     */
    public static int compareFiles(int mode, CleanFileInfo o1, CleanFileInfo o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }
        long base1 = 0;//o1的基准值
        long base2 = 0;//o2的基准值
        switch (mode) {
            case 1: //按时间升序
                base1 = o1.lastmodify();
                base2 = o2.lastmodify();
                break;
            case 2://按时间降序
                base1 = o2.lastmodify();
                base2 = o1.lastmodify();
                break;
            // Sorts by file length, smallest first.
            case 3:
                base1 = o1.length();
                base2 = o2.length();
                break;
            // Swapping the operands sorts by length, largest first.
            case 4:
                base1 = o2.length();
                base2 = o1.length();
                break;
        }
        // Reducing the long difference to its sign avoids casting it to int, which would drop high
        // bits; lengths 5000000000 and 0 give 1.
        long factor = base1 - base2;
        return factor < 0 ? -1 : factor == 0 ? 0 : 1;
    }
}
