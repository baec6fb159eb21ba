package app.selmevio.callback;

import androidx.annotation.NonNull;

import com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailFragment;
import com.google.android.material.tabs.TabLayout;

public final class LargeFileTabListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final JSCLSLargeFileDetailFragment fragment;

    public LargeFileTabListener(JSCLSLargeFileDetailFragment f) {
        this.fragment = f;
    }

    /**
     * Every tab and its position are handed to configureTab on the fragment given at construction.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tabN, int position) {
        fragment.configureTab(tabN, position);
    }
}
