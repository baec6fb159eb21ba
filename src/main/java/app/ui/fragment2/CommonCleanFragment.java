/*
 * Clean screen for one sub type inside the category held by the activity-scoped
 * ChatCategoryViewModel. initData loads that category and sub type into the shared
 * ChatCleanViewModel, with CleanSizeObserver feeding sizes back and FileInfoObserver refreshing
 * file rows. openResultPage starts the result screen with the last total, removes this fragment
 * from the activity and then sets closeDetail.
 */
package app.ui.fragment2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.os.Bundle;

import app.clean.observer.CleanSizeObserver;
import app.viewmodel.scene.CleanScene;
import app.viewmodel.ChatCleanViewModel;
import app.common.core.viewmodel.ChatCategoryViewModel;

import com.box.wifihomelib.base.JSCLSCommonCleanFragment;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.SubTypeLiveData;
import com.box.wifihomelib.view.activity.JSCLSCommonCleanResultActivity;

/**
 * 具体的清理fragment
 */
public class CommonCleanFragment extends JSCLSCommonCleanFragment {

    public ChatCleanViewModel viewModel;

    /**
     * Set only in onSubTypeChanged; it is 0 until the first size arrives.
     */
    public long totalSize;

    public ChatCategoryViewModel categoryViewModel;

    public static CommonCleanFragment newInstance(int subType) {
        CommonCleanFragment fragment = new CommonCleanFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        // The Bundle is held by reference, so the key added after setArguments is still there when
        // initData reads it.
        bundle.putInt("SUB_TYPE", subType);

        return fragment;
    }

    @Override
    public CleanScene getInteractionScene() {
        return categoryViewModel.getScene();
    }

    @Override
    public void initData() {
        // getInt returns 0 if SUB_TYPE is missing from the arguments.
        int subType = getArguments().getInt("SUB_TYPE");

        // Both view models are scoped to the host activity and shared with its other fragments.
        // categoryViewModel must exist before load reads its category.
        viewModel = new ViewModelProvider(requireActivity()).get(ChatCleanViewModel.class);
        categoryViewModel = new ViewModelProvider(requireActivity()).get(ChatCategoryViewModel.class);

        viewModel.sizeLiveData.observe(this, new CleanSizeObserver(this));
        viewModel.fileInfoLiveData.observe(this, new FileInfoObserver());

        viewModel.load(categoryViewModel.getCategory(), subType);
    }

    public class FileInfoObserver implements Observer<CleanFileInfo> {
        @Override
        public void onChanged(CleanFileInfo fileInfo) {
            updateCleanItem(fileInfo.filepath(), viewModel.getSize());
        }
    }

    @Override
    public void openResultPage() {
        JSCLSCommonCleanResultActivity.start(getActivity(), totalSize, categoryViewModel.getResult().getAdSceneDesc());

        if (isAdded()) {
            // isAdded prevents removing a fragment that is no longer attached;
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // closeDetail observers are notified only after the removal has been scheduled.
        viewModel.closeDetail.setValue(null);
    }

    public void onSubTypeChanged(SubTypeLiveData liveData) {
        // The cast unboxes the LiveData value, so a null value would throw NullPointerException
        // here.
        totalSize = (long) liveData.getValue();
        updateCleanSize(totalSize);
    }
}
