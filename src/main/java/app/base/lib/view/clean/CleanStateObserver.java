/*
 * Relays each Boolean change to the detail item fragment, which reloads its sub type items with
 * that value.
 */
package app.base.lib.view.clean;

import androidx.lifecycle.Observer;

import com.box.wifihomelib.view.fragment.JSCLSChatCleanDetailItemFragment;

/**
 * 选中变了, 详情页重新统计选中
 */
public class CleanStateObserver implements Observer<Boolean> {
    public final JSCLSChatCleanDetailItemFragment fragment;

    public CleanStateObserver(JSCLSChatCleanDetailItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean checked) {
        fragment.loadSubTypeItems(checked);
    }
}
