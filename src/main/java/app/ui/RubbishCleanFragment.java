/*
 * Screen that runs a rubbish clean through an activity-scoped RubbishCleanViewModel. While it
 * runs, the screen shows the app being cleaned and the running cleaned size. Once done, it opens
 * the result activity with the last size. cleanAll is read from the fragment arguments, passed to
 * the view model to size and start the clean, and the two inner observers push view model updates
 * into the base clean screen.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.os.Bundle;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSCommonCleanFragment;
import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;
import com.box.wifihomelib.view.activity.JSCLSCommonCleanResultActivity;

import java.util.List;

import app.viewmodel.RubbishCleanViewModel;
import app.viewmodel.scene.CleanScene;

public class RubbishCleanFragment extends JSCLSCommonCleanFragment {

    public boolean cleanAll = true;
    public RubbishCleanViewModel viewModel;
    public long cleanedSize;

    /**
     * The flag is stored under "args_clean_all", which initData reads back.
     */
    public static RubbishCleanFragment newInstance(boolean cleanAll) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("args_clean_all", cleanAll);
        RubbishCleanFragment fragment = new RubbishCleanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CleanScene getInteractionScene() {
        return CleanScene.INTERACTION_CLEAN_RUBBISH;
    }

    @Override
    public void initData() {
        // The fallback false applies only to fragments made without newInstance.
        cleanAll = getArguments().getBoolean("args_clean_all", false);
        // Activity scope lets this fragment share the view model instance with other
        // activity-scoped users of RubbishCleanViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(RubbishCleanViewModel.class);
        viewModel.cleaningApp.observe(this, new AppRubbishInfoObserver());
        // Seeds the reported size with the amount expected to be cleaned. RubbishGroupObserver
        // overwrites it with the static running size.
        cleanedSize = viewModel.getRubbishSize(cleanAll);
        viewModel.startClean(cleanAll);
        viewModel.rubbishGroups.observe(this, new RubbishGroupObserver());
    }

    @Override
    public void openResultPage() {
        if (getActivity() != null) {
            // The fragment is removed through the manager before the result activity starts, using
            // the size as last updated.
            RubbishCleanManager.getInstance().hideRubbishFragment();
            JSCLSCommonCleanResultActivity.start(getActivity(), cleanedSize, CleanScene.NATIVE_CLEAN_RUBBISH.getAdSceneDesc());
        }
    }

    public class AppRubbishInfoObserver implements Observer<AppRubbishInfo> {

        @Override
        public void onChanged(AppRubbishInfo bean) {
            // The size shown is read from the view model's static field, not from the emitted
            // item.
            updateCleanItem(getString(R.string.main_cleaner_cleaning, bean.appname()), RubbishCleanViewModel.currentCleanSize);
        }
    }

    public class RubbishGroupObserver implements Observer<List<RubbishGroupData>> {

        @Override
        public void onChanged(List<RubbishGroupData> list) {
            updateCleanSize(cleanedSize = RubbishCleanViewModel.currentCleanSize);
        }
    }
}
