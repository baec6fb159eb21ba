/*
 * Feeds a ViewPager2 one JSCLSChatCleanDetailGroupFragment per entry of
 * EventViewModel.GROUP_TYPES. Every page is built for the same category and sub type and differs
 * only in its sort order.
 */
package app.base.lib.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.lib.viewmodel.EventViewModel;

import com.box.wifihomelib.view.fragment.JSCLSChatCleanDetailGroupFragment;

/**
 * 一个子类的文件, 按时间和按大小排序各一页
 */
public class CleanDetailPagerAdapter extends FragmentStateAdapter {
    public final int categoryType;
    public final int subType;

    public CleanDetailPagerAdapter(FragmentActivity activity, int categoryType, int subType) {
        super(activity);
        this.categoryType = categoryType;
        this.subType = subType;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position indexes GROUP_TYPES directly, so page order follows that array.
        return JSCLSChatCleanDetailGroupFragment.newInstance(categoryType, subType, EventViewModel.GROUP_TYPES[position]);
    }

    @Override
    public int getItemCount() {
        // The page count follows GROUP_TYPES, so adding an entry there adds a page here.
        return EventViewModel.GROUP_TYPES.length;
    }
}
