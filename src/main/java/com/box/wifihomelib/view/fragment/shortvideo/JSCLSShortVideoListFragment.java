/*
 * Lists short videos grouped by app and lets the user select some to clean. The groups are read
 * once from the activity's VideoCleanViewModel when the view is created, keeping only apps that
 * have videos. The adapter calls updateDeleteButton on each selection change, and the button hands
 * over to the activity's clean fragment.
 */
package com.box.wifihomelib.view.fragment.shortvideo;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.BaseFragment;
import app.util.FileSizeFormatter;
import app.viewmodel.VideoCleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.adapter.ShortVideoGroupAdapter;
import com.box.wifihomelib.entity.VideoGroupInfo;
import com.box.wifihomelib.view.activity.JSCLSShortVideoCleanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频列表: 按应用分组列出视频和大小, 选中后清理
 */
public class JSCLSShortVideoListFragment extends BaseFragment {
    public VideoCleanViewModel viewModel;
    public ShortVideoGroupAdapter adapter;
    public TextView mDeleteTv;

    public static JSCLSShortVideoListFragment newInstance() {
        return new JSCLSShortVideoListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_list_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        viewModel = new ViewModelProvider(requireActivity()).get(VideoCleanViewModel.class);
        // 只列出有视频的应用
        List<VideoGroupInfo> groups = new ArrayList<>();
        // Reads the current value once; a null value leaves the list empty.
        if (viewModel.videoGroups.getValue() != null) {
            for (VideoGroupInfo group : viewModel.videoGroups.getValue()) {
                if (!group.getVideos().isEmpty()) {
                    groups.add(group);
                }
            }
        }
        // updateDeleteButton is passed as the selection callback, so the button follows every
        // change.
        adapter = new ShortVideoGroupAdapter(requireActivity(), groups, this::updateDeleteButton);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        mDeleteTv = view.findViewById(R.id.tv_delete);
        // The cast requires this fragment to be hosted by JSCLSShortVideoCleanActivity.
        mDeleteTv.setOnClickListener(v -> ((JSCLSShortVideoCleanActivity) requireActivity()).showCleanFragment());
        updateDeleteButton();
    }

    /** 按钮显示选中的大小, 没有选中时不能点 */
    public void updateDeleteButton() {
        // Sums the selected sizes over all groups, for example 3 MB in one app and 2 MB in another
        // shows 5 MB.
        long size = 0;
        for (VideoGroupInfo group : adapter.groups) {
            size += group.getSelectedSize();
        }
        mDeleteTv.setText(getString(R.string.shortvideo_delete, FileSizeFormatter.format(size)));
        // Zero selected bytes disables the button and dims it to 40% alpha.
        mDeleteTv.setEnabled(size > 0);
        mDeleteTv.setAlpha(size > 0 ? 1f : 0.4f);
    }
}
