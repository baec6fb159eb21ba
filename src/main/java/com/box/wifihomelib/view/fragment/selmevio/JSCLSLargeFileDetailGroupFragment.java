/*
 * Shows one tab's list of large files, ordered by the groupType passed in through newInstance. It
 * observes CleanViewModel's shared largeFileListData and, on each non-empty update, sorts a copy
 * and installs a new FileGroupAdapter. compareFiles defines the ordering for each groupType and
 * returns only -1, 0 or 1.
 */
package com.box.wifihomelib.view.fragment.selmevio;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.wifihomelib.R;
import app.selmevio.callback.LargeFileSortComparator;
import com.box.wifihomelib.adapter.FileGroupAdapter;
import app.ui.BaseButterKnifeFragment;
import com.box.wifihomelib.entity.CleanFileInfo;
import app.viewmodel.CleanViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JSCLSLargeFileDetailGroupFragment extends BaseButterKnifeFragment {

    @BindView(R.id.rcv_detail)
    public RecyclerView mDetailRcv;

    /**
     * Read from the arguments in onViewReady; when no arguments are set it is 3, which
     * compareFiles orders largest first.
     */
    public int groupType;

    public RecyclerView.Adapter adapter;

    /**
     * The "GROUP_TYPE" key written here must match the key read in onViewReady.
     */
    public static JSCLSLargeFileDetailGroupFragment newInstance(int groupType) {
        JSCLSLargeFileDetailGroupFragment fragment = new JSCLSLargeFileDetailGroupFragment();
        Bundle args = new Bundle();
        args.putInt("GROUP_TYPE", groupType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clean_detail_group_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        groupType = getArguments() != null ? getArguments().getInt("GROUP_TYPE") : 3;
        CleanViewModel viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        // largeFileListData is static on CleanViewModel and shared by every tab, so each page
        // sorts its own copy.
        CleanViewModel.largeFileListData.observe(this, new FilesObserver());
    }


    /**
     * A null or empty update leaves the RecyclerView showing whatever it had before. A new adapter
     * is built for each update, and the item animator is removed so the swap plays no item
     * animations.
     */
    public void updateFiles(List<CleanFileInfo> files) {
        if (files != null && !files.isEmpty()) {
            List<CleanFileInfo> list = sortFiles(files, groupType);
            mDetailRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new FileGroupAdapter(getActivity(), list);
            mDetailRcv.setItemAnimator(null);
            mDetailRcv.setAdapter(adapter);
        }
    }

    private List<CleanFileInfo> sortFiles(List<CleanFileInfo> list, final int groupType) {
        // Copying keeps the shared LiveData list in its original order for other observers.
        List<CleanFileInfo> sortedList = new ArrayList<>(list);
        Collections.sort(sortedList, new LargeFileSortComparator(groupType));
        return sortedList;
    }

    /**
     * Ordering: 1 puts the oldest modified first, 2 the newest first, 3 the largest first, and any
     * other value the smallest first. The long difference is reduced to its sign instead of being
     * cast to int: lengths 3,000,000,000 and 0 differ by +3e9, which an int cast would turn
     * negative, but this returns 1. A null on either side compares as equal.
     */
    public static int compareFiles(int groupType,CleanFileInfo first, CleanFileInfo second) {
        long result = 0;
        if ((first == null || second == null)) {
            return 0;
        }
        switch (groupType) {
            case 1:
                result = first.lastmodify() - second.lastmodify();
                break;
            case 3:

                result = second.length() - first.length();
                break;
            case 2:

                result = second.lastmodify() - first.lastmodify();
                break;
            default:
                result = first.length() - second.length();
                break;
        }
        if (result > 0) {
            return 1;
        } else if (result == 0) {
            return 0;
        }
        return -1;
    }

    public class FilesObserver implements Observer<List<CleanFileInfo>> {

        @Override
        public void onChanged(List<CleanFileInfo> list) {
            updateFiles(list);
        }
    }

}
