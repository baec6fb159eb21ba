/*
 * Passes each SubTypeLiveData update straight to the clean fragment's onSubTypeChanged, so the
 * fragment stays the one place that reacts.
 */
package app.clean.observer;

import androidx.lifecycle.Observer;

import app.ui.fragment2.CommonCleanFragment;

import com.box.wifihomelib.entity.SubTypeLiveData;

/**
 * 子类已清理大小的变化交给清理页
 */
public class CleanSizeObserver implements Observer<SubTypeLiveData> {
    public final CommonCleanFragment fragment;

    public CleanSizeObserver(CommonCleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SubTypeLiveData liveData) {
        fragment.onSubTypeChanged(liveData);
    }
}
