/*
 * Supplies a ViewPager2 with one JSCLSLargeFileDetailGroupFragment per entry of
 * LargeFileViewModel.TAB_TYPES.
 */
package com.box.wifihomelib.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailGroupFragment;
import com.box.wifihomelib.viewmodel.LargeFileViewModel;

/**
 * 大文件页的各 tab: 同一批大文件按不同方式排序
 */
public class LargeFileTabAdapter extends FragmentStateAdapter {

    public LargeFileTabAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position indexes TAB_TYPES directly, so the tab count and the tab types come from
        // the same array and stay in step.
        return JSCLSLargeFileDetailGroupFragment.newInstance(LargeFileViewModel.TAB_TYPES[position]);
    }

    @Override
    public int getItemCount() {
        return LargeFileViewModel.TAB_TYPES.length;
    }
}
