/*
 * Tab configuration strategy for a TabLayoutMediator. For each tab it creates, the mediator calls
 * onConfigureTab with the tab and its page position, and both are handed to the fragment's
 * configureTab.
 */
package app.selmevio.callback;

import androidx.annotation.NonNull;

import com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailFragment;
import com.google.android.material.tabs.TabLayout;

public final class LargeFileTabListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final JSCLSLargeFileDetailFragment fragment;

    public LargeFileTabListener(JSCLSLargeFileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        fragment.configureTab(tab, position);
    }
}
