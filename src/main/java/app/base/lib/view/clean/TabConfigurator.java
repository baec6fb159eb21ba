/*
 * Adapts TabLayoutMediator's per-tab callback to the detail item fragment, which sets up each tab
 * from its position. The mediator calls it once for each page when it builds the tabs.
 */
package app.base.lib.view.clean;

import androidx.annotation.NonNull;

import com.box.wifihomelib.view.fragment.JSCLSChatCleanDetailItemFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 详情页的排序标签由详情页设置
 */
public class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final JSCLSChatCleanDetailItemFragment fragment;

    public TabConfigurator(JSCLSChatCleanDetailItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        fragment.configureTab(tab, position);
    }
}
