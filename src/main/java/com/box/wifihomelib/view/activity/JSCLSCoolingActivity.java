/*
 * Runs the cooling flow. initView registers an observer on AppViewModel.appList and then asks the
 * view model to load apps. Each posted list sets coolingCount and starts the Lottie animation.
 * When the animation ends, the result fragment slides into fl_result with a title built from that
 * count. isAuto comes from the IS_AUTO extra and is passed on to the result fragment, and back is
 * ignored while the animation runs.
 */
package com.box.wifihomelib.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.fragment.JSCLSCommonCleanResultFragment;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.box.wifihomelib.viewmodel.AppViewModel;

import app.viewmodel.scene.CleanScene;

/**
 * 降温界面: 扫描后台应用, 播放降温动画, 再显示结果
 */
public class JSCLSCoolingActivity extends JSCLSBaseActivity {
    @BindView(R2.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;
    @BindView(R2.id.lottie_acc)
    public LottieAnimationView mLottieCooling;

    /**
     * Size of the last posted app list; it is read when the result title is built.
     */
    public int coolingCount;
    public boolean isAuto;

    /**
     * Adds no new-task flag, so the caller must be an activity.
     */
    public static void start(Activity activity, boolean isAuto) {
        Intent intent = new Intent(activity, JSCLSCoolingActivity.class);
        intent.putExtra("IS_AUTO", isAuto);
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-Activity context start this screen.
     */
    public static void startWithAuto(Context context, boolean isAuto) {
        Intent intent = new Intent(context, JSCLSCoolingActivity.class);
        intent.putExtra("IS_AUTO", isAuto);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooling_jscls;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void initView() {
        isAuto = getIntent().getBooleanExtra("IS_AUTO", false);
        mHeaderView.setOnIconClickListener(new JSCLSCommonHeaderView.OnIconClickListener() {
            @Override
            public void onIconClick(View v) {
                // The icon goes through onBackPressed, so it is blocked during the animation just
                // as the back key is.
                onBackPressed();
            }
        });
        // The scanned background apps are the ones cooled; the animation starts once they are known.
        AppViewModel viewModel = ViewModelProviders.of(this).get(AppViewModel.class);
        // The observer is registered before loadApps so the first posted list reaches it. Every
        // list posted later calls startAnimation again.
        viewModel.appList.observe(this, apps -> {
            coolingCount = apps.size();
            startAnimation();
        });
        viewModel.loadApps();
    }

    public void startAnimation() {
        mLottieCooling.setVisibility(View.VISIBLE);
        mLottieCooling.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation is hidden before the result fragment is shown in its place.
                mLottieCooling.setVisibility(View.INVISIBLE);
                showCleanResult();
            }
        });
        mLottieCooling.playAnimation();
    }

    public void showCleanResult() {
        // Builds the title from coolingCount, e.g. 12 apps give cool_result_title formatted with
        // 12. The "手机降温" text and CleanScene.NATIVE_COOLING are fixed for this page.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
                .replace(R.id.fl_result, JSCLSCommonCleanResultFragment.newInstance(
                        getString(R.string.cool_result_title, coolingCount),
                        getString(R.string.cool_result_subtitle),
                        "手机降温",
                        isAuto,
                        CleanScene.NATIVE_COOLING))
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back waits until the animation has finished.
        if (!mLottieCooling.isAnimating()) {
            super.onBackPressed();
        }
    }
}
