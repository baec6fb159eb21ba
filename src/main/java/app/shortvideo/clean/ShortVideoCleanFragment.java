/*
 * Cleaning-progress screen for short videos. initData attaches observers to the activity-scoped
 * VideoCleanViewModel and asks it to delete the selected videos. Total-size updates are stored and
 * shown, and each deleted video shows its title with the deleted size so far. openResultPage hands
 * the stored size to the hosting short-video activity.
 */
package app.shortvideo.clean;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.os.Bundle;

import app.viewmodel.scene.CleanScene;
import app.viewmodel.VideoCleanViewModel;

import com.box.wifihomelib.base.JSCLSCommonCleanFragment;
import com.box.wifihomelib.entity.VideoInfo;
import com.box.wifihomelib.view.activity.JSCLSShortVideoCleanActivity;

/**
 * 短视频 清理页面
 */
public class ShortVideoCleanFragment extends JSCLSCommonCleanFragment {

    public VideoCleanViewModel viewModel;
    public long cleanedSize;

    /**
     * 获取一个实例
     *
     * @return ShortVideoCleanFragment
     */
    public static ShortVideoCleanFragment newInstance() {
        // No arguments are needed, so the bundle stays empty.
        Bundle bundle = new Bundle();
        ShortVideoCleanFragment fragment = new ShortVideoCleanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CleanScene getInteractionScene() {
        return CleanScene.INTERACTION_CLEAN_SHORT_VIDEO;
    }

    @Override
    public void initData() {
        // Scoped to the activity, so this fragment shares the view model with other fragments of
        // the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(VideoCleanViewModel.class);
        viewModel.totalSize.observe(this, new ShortVideoSizeObserver());
        viewModel.deletedVideos.observe(this, new ShortVideoSelectionObserver());
        viewModel.deleteSelected();
    }

    /**
     * The host activity is cast, so this fragment only works inside JSCLSShortVideoCleanActivity;
     * cleanedSize is 0 if no size update has arrived yet.
     */
    @Override
    public void openResultPage() {
        ((JSCLSShortVideoCleanActivity) getActivity()).showResult(cleanedSize);
    }

    /**
     * 清理大小变化事件
     */
    public class ShortVideoSizeObserver implements Observer<Long> {
        @Override
        public void onChanged(Long size) {
            cleanedSize = size;
            updateCleanSize(size);
        }
    }

    public class ShortVideoSelectionObserver implements Observer<VideoInfo> {
        @Override
        public void onChanged(VideoInfo info) {
            // deletedSize is read from the view model at the moment each deleted video arrives.
            updateCleanItem(info.title, viewModel.deletedSize);
        }
    }

}
