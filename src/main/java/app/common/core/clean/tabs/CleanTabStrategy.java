/*
 * Titles each tab with the CleanTab at the same position. The list must match the pager's pages,
 * or get throws IndexOutOfBoundsException.
 */
package app.common.core.clean.tabs;

import androidx.annotation.NonNull;

import com.box.wifihomelib.entity.CleanTab;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * 标签标题取自各 CleanTab
 */
public class CleanTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final List<CleanTab> tabs;

    public CleanTabStrategy(List<CleanTab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(tabs.get(position).title);
    }
}
