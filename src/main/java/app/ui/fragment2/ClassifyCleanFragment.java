/*
 * Clean screen for a list of category types: newInstance stores them in the arguments, and
 * initData hands them to the activity-scoped ChatCleanViewModel while observing its total size and
 * per-file updates to refresh the inherited clean UI. When the base fragment asks for the result
 * page, it opens it with the last observed total and then sets removeFragment on the view model.
 */
package app.ui.fragment2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.os.Bundle;

import app.viewmodel.scene.CleanScene;
import app.viewmodel.ChatCleanViewModel;

import com.box.wifihomelib.base.JSCLSCommonCleanFragment;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.view.activity.JSCLSCommonCleanResultActivity;

import java.util.ArrayList;

/**
 * 分类清理fragment
 */
public class ClassifyCleanFragment extends JSCLSCommonCleanFragment {

    public ChatCleanViewModel viewModel;

    /**
     * Last value from totalSizeLiveData; it stays 0 if no value arrived before openResultPage.
     */
    public long totalSize;

    public static ClassifyCleanFragment newInstance(ArrayList<Integer> categories) {
        ClassifyCleanFragment fragment = new ClassifyCleanFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("CATEGORY_TYPES", categories);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CleanScene getInteractionScene() {
        // viewModel is only assigned in initData, so this must not be called before initData has
        // run.
        return viewModel.getScene();
    }

    @Override
    public void initData() {
        ArrayList<Integer> categoryTypes = getArguments().getIntegerArrayList("CATEGORY_TYPES");

        // Scoped to the activity, so other fragments of the same activity share this view model
        // and its loading state.
        viewModel = new ViewModelProvider(requireActivity()).get(ChatCleanViewModel.class);

        viewModel.totalSizeLiveData.observe(this, new SizeObserver());
        viewModel.fileInfoListLiveData.observe(this, new FileObserver());
        viewModel.loadCategories(categoryTypes);
    }

    public class FileObserver implements Observer<CleanFileInfo> {

        @Override
        public void onChanged(CleanFileInfo fileInfo) {
            // Each file update refreshes that file's row together with the view model's current
            // size.
            updateCleanItem(fileInfo.filepath(), viewModel.getSize());
        }
    }

    public class SizeObserver implements Observer<Long> {
        @Override
        public void onChanged(Long size) {
            totalSize = size;
            updateCleanSize(totalSize);
        }
    }

    @Override
    public void openResultPage() {
        JSCLSCommonCleanResultActivity.start(getActivity(), totalSize, viewModel.getResult().getAdSceneDesc());
        // Setting removeFragment to null notifies its observers after the result page has been
        // started.
        viewModel.removeFragment.setValue(null);
    }

}
