/*
 * Cleaning-progress screen for deep clean. newInstance stores the clean type in the arguments, and
 * initData reads it, attaches two observers and starts the clean on the activity-scoped
 * CleanViewModel. Size updates are kept in cleanedSize and shown, while title updates show the
 * current item together with the view model's total size. openResultPage starts the result
 * activity with the last size and then resets the shared cleanResult.
 */
package app.selmevio.callback;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.os.Bundle;

import app.viewmodel.scene.CleanScene;
import app.viewmodel.CleanViewModel;

import com.box.wifihomelib.base.JSCLSCommonCleanFragment;
import com.box.wifihomelib.view.activity.JSCLSCommonCleanResultActivity;

/**
 * 深度清理 清理页面
 */
public class SelmeVioResultFragment extends JSCLSCommonCleanFragment {

    public CleanViewModel viewModel;
    public long cleanedSize;

    /**
     * 获取一个实例
     *
     * @return SelmeVioResultFragment
     */
    public static SelmeVioResultFragment newInstance(int cleanType) {
        SelmeVioResultFragment fragment = new SelmeVioResultFragment();
        Bundle bundle = new Bundle();
        // This key must match the one initData reads.
        bundle.putInt("args_type", cleanType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CleanScene getInteractionScene() {
        return CleanScene.INTERACTION_DEEP_CLEAN;
    }

    @Override
    public void initData() {
        // Falls back to type 1 when the fragment was created without arguments.
        int cleanType = getArguments() != null ? getArguments().getInt("args_type") : 1;
        // Scoped to the activity, so fragments in the same activity share this CleanViewModel and
        // its state.
        viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        viewModel.cleanSize.observe(this, new SelmeVioSizeObserver());
        // cleanTitle is a static field rather than part of this instance, yet it is observed with
        // this fragment's lifecycle, so the observer goes away when the fragment is destroyed.
        CleanViewModel.cleanTitle.observe(this, new SelmeVioTitleObserver());
        // 开始清理
        viewModel.startClean(cleanType);
    }

    @Override
    public void openResultPage() {
        // cleanedSize is the last value given to SelmeVioSizeObserver, or 0 if none has arrived
        // yet.
        JSCLSCommonCleanResultActivity.start(getActivity(), cleanedSize, CleanScene.NATIVE_DEEP_CLEAN_RESULT.getAdSceneDesc());
        // 清空状态
        CleanViewModel.cleanResult.setValue(null);
    }

    /**
     * 清理大小变化事件
     */
    public class SelmeVioSizeObserver implements Observer<Long> {
        @Override
        public void onChanged(Long size) {
            // The value is unboxed into a long here, so a null value throws NullPointerException.
            cleanedSize = size;
            updateCleanSize(size);
        }
    }

    public class SelmeVioTitleObserver implements Observer<String> {
        @Override
        public void onChanged(String title) {
            updateCleanItem(title, viewModel.getTotalSize());
        }
    }


}
