/*
 * Base for cleaning-in-progress screens. onViewReady finds the size and item texts, sets the size
 * to zero, lets the subclass start cleaning in initData, and schedules openResultPage after
 * CLEAN_DURATION on the main thread. An interstitial ad for the subclass's scene is shown only if
 * ControlManager allows it. onDestroyView cancels the pending result step so it never fires for a
 * removed view.
 */
package com.box.wifihomelib.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.AdListener;
import app.ui.fragment.BaseFragment;
import app.util.FileSizeFormatter;
import app.viewmodel.scene.CleanScene;

import com.box.wifihomelib.R;
import com.box.wifihomelib.config.control.ControlManager;

/**
 * 清理中页面: 子类开始清理并报告正在清理的项和已清理大小, 清理动画结束后 openResultPage 进入结果;
 * 清理中按场景展示插屏广告
 */
public abstract class JSCLSCommonCleanFragment extends BaseFragment {

    /** 清理动画时长 */
    public static final long CLEAN_DURATION = 3000;

    public TextView mTvCleanSize;
    public TextView mTvCleanItem;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // The fragment may already be detached when the delay ends; isAdded keeps
            // openResultPage from running then.
            if (isAdded()) {
                openResultPage();
            }
        }
    };

    /** 清理中插屏广告的场景 */
    public abstract CleanScene getInteractionScene();

    /** 开始清理 */
    public abstract void initData();

    /** 清理结束, 进入结果 */
    public abstract void openResultPage();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_clean_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        mTvCleanSize = view.findViewById(R.id.tv_clean_size);
        mTvCleanItem = view.findViewById(R.id.tv_clean_item);
        updateCleanSize(0);
        initData();
        // The delay starts after initData, so the result page opens 3000 ms after cleaning starts,
        // whenever the subclass finishes.
        handler.postDelayed(finishRunnable, CLEAN_DURATION);
        showInteractionAd();
    }

    private void showInteractionAd() {
        CleanScene scene = getInteractionScene();
        // A null scene, or a scene whose ad switch is off in the cached config, shows no ad.
        if (scene != null && ControlManager.getInstance().canShow(scene.getAdSceneDesc())) {
            AdManager.getInstance().showAd(getActivity(), scene.getAdSceneDesc(), new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdError(String errorMsg) {
                }
            });
        }
    }

    /** 正在清理的项和已清理大小 */
    public void updateCleanItem(String text, long size) {
        // The views are null before onViewReady, so updates sent earlier are dropped instead of
        // throwing.
        if (mTvCleanItem != null) {
            mTvCleanItem.setText(text);
        }
        updateCleanSize(size);
    }

    /** 已清理大小 */
    public void updateCleanSize(long size) {
        if (mTvCleanSize != null) {
            mTvCleanSize.setText(FileSizeFormatter.format(size));
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(finishRunnable);
        super.onDestroyView();
    }
}
