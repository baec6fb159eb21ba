/*
 * Gives ViewPager2 one JSCLSChatCleanDetailItemFragment per CleanTab, built from the shared
 * category and that tab's sub type. CleanTabStrategy titles the tabs from a tab list as well, so
 * both must be given the same list for titles and pages to line up.
 */
package app.common.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.box.wifihomelib.entity.CleanTab;
import com.box.wifihomelib.view.fragment.JSCLSChatCleanDetailItemFragment;

import java.util.List;

/**
 * 一个分类的各子类, 每个子类一页
 */
public class ChatCleanPagerAdapter extends FragmentStateAdapter {
    public final int categoryType;
    public final List<CleanTab> tabs;

    public ChatCleanPagerAdapter(FragmentActivity activity, int categoryType, List<CleanTab> tabs) {
        super(activity);
        this.categoryType = categoryType;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return JSCLSChatCleanDetailItemFragment.newInstance(categoryType, tabs.get(position).subType);
    }

    @Override
    public int getItemCount() {
        // A null tab list gives no pages.
        return tabs == null ? 0 : tabs.size();
    }
}
