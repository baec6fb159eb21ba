/*
 * Scans for short videos behind a looping Lottie animation and then chooses what to show. Two
 * flags must both be true before checkCleanReady acts. scanDone is set when VideoListObserver
 * receives the groups from the view model, and animationDone is set on the animation's first
 * repeat. Whichever of the two arrives second triggers the decision. If the groups hold any bytes,
 * the list fragment is added; otherwise the activity opens the clean screen and finishes.
 * showCleanFragment, hideCleanFragment and showResult swap fragments for the cleaning and result
 * stages.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import app.core.common.base.SimpleAnimatorListener;
import app.viewmodel.scene.CleanScene;
import app.stats.EventReporter;
import app.activity.util.ActivityJumper;
import app.util.FileSizeFormatter;
import app.shortvideo.clean.ShortVideoCleanFragment;
import app.viewmodel.VideoCleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.entity.VideoGroupInfo;
import com.box.wifihomelib.view.fragment.JSCLSCommonCleanResultFragment;
import com.box.wifihomelib.view.fragment.shortvideo.JSCLSShortVideoListFragment;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

import java.util.List;

/**
 * 推荐无用文件  短视频
 */
public class JSCLSShortVideoCleanActivity extends JSCLSBaseActivity {



    @BindView(R.id.tool_bar)
    public JSCLSCommonHeaderView mJSCLSCommonHeaderView;

    @BindView(R.id.lay_empty)
    public View mEmptyView;//如果不需要清理  直接展示

    @BindView(R.id.lottie_animation)
    public LottieAnimationView mLottieAnimationView;

    /**
     * The flags start false and are only ever set to true, each by its own callback. hasVideos is
     * recomputed on every scan result.
     */
    public boolean scanDone = false;
    public boolean animationDone = false;
    public boolean hasVideos = false;
    /**
     * This field keeps the fragment added by showCleanFragment so that hideCleanFragment removes
     * that same instance. Hiding before showing passes null to remove.
     */
    public ShortVideoCleanFragment cleanFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, JSCLSShortVideoCleanActivity.class));
    }

    @Override
    public View getHeaderView() {
        return mJSCLSCommonHeaderView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_clean_jscls;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Because the animation repeats without end, onAnimationRepeat fires after each cycle. The
        // list therefore never appears before at least one full pass.
        mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        mLottieAnimationView.addAnimatorListener(new LottieRepeatListener());
        mLottieAnimationView.playAnimation();
        // The header stays hidden during the scan and is made visible in checkCleanReady.
        mJSCLSCommonHeaderView.setVisibility(View.INVISIBLE);
        mJSCLSCommonHeaderView.setOnIconClickListener(new VideoBackClickListener());
        // The ViewModel is scoped to this activity. Its LiveData is observed with the activity as
        // lifecycle owner, so results stop arriving once the activity is destroyed.
        VideoCleanViewModel model = new ViewModelProvider(this).get(VideoCleanViewModel.class);
        model.videoGroups.observe(this, new VideoListObserver());
        //开始扫面短视频
        model.loadVideoGroups();
        //上报
        EventReporter.init("show_video_rubbish").reportOld();
    }

    public void showCleanFragment() {
        // A new fragment is created on every call, so calling this twice adds two fragments to
        // fragment_clean.
        cleanFragment = ShortVideoCleanFragment.newInstance();
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, and that transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls).add(R.id.fragment_clean, cleanFragment).commitAllowingStateLoss();
    }

    public void hideCleanFragment() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls).remove(cleanFragment).commitAllowingStateLoss();

    }

    /**
     * 展示短视频清理
     */
    private void showShortVideoList() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls).add(R.id.fragment_container, JSCLSShortVideoListFragment.newInstance()).commitAllowingStateLoss();
    }

    public void checkCleanReady() {
        // For example, if the scan finishes first, this returns early, and the next animation
        // repeat calls it again with both flags true.
        if (scanDone && animationDone) {//清理完毕、动画完毕 则展示item
            mLottieAnimationView.cancelAnimation();
            mLottieAnimationView.setVisibility(View.GONE);
            mJSCLSCommonHeaderView.setVisibility(View.VISIBLE);
            if (hasVideos) {
                showShortVideoList();
            } else {
                // When there is nothing to clean, the clean activity is opened with "clearafter"
                // and this screen finishes. The empty view is shown only just before finish.
                ActivityJumper.startCleanActivity(this, "clearafter");
                mEmptyView.setVisibility(View.VISIBLE);
                finish();
            }
        }
    }

    public class VideoBackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }


    public void showResult(long totalSize) {
        hideCleanFragment();
        String sub = getString(R.string.clean_result_completed_subtitle);
        // A positive totalSize is formatted into main_clean_result_title and parsed as HTML. A
        // zero or negative total gives the plain clean_result_completed_title instead.
        CharSequence title = totalSize > 0 ? Html.fromHtml(getString(R.string.main_clean_result_title, FileSizeFormatter.format(totalSize))) : getString(R.string.clean_result_completed_title);
        // replace swaps whatever fragment_container holds, such as the video list, for the result
        // fragment.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_acc_result_in_jscls, R.anim.anim_acc_result_out_jscls)
                .replace(R.id.fragment_container, JSCLSCommonCleanResultFragment.newInstance(title, sub, CleanScene.NATIVE_CLEAN_SHORT_VIDEO)).commitAllowingStateLoss();
    }


    public class VideoListObserver implements Observer<List<VideoGroupInfo>> {
        @Override
        public void onChanged(List<VideoGroupInfo> videoGroupInfos) {
            // scanDone is set on every emission, and each emission runs checkCleanReady again.
            scanDone = true;
            // The sizes of all groups are summed. An empty list, or groups whose sizes are all 0,
            // leaves clutterSize at 0, so hasVideos becomes false.
            long clutterSize = 0;
            for (VideoGroupInfo groupInfo : videoGroupInfos) {
                clutterSize += groupInfo.getTotalSize();
            }
            hasVideos = clutterSize > 0;
            checkCleanReady();
        }
    }


    public class LottieRepeatListener extends SimpleAnimatorListener {
        @Override
        public void onAnimationRepeat(Animator animation) {
            animationDone = true;
            // The listener removes itself so that only the first repeat counts. The animation
            // keeps looping until checkCleanReady cancels it.
            mLottieAnimationView.removeAnimatorListener(this);
            checkCleanReady();
        }
    }
}
