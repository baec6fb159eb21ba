/*
 * Scans for cleanable chat data of the type passed in the intent, shows the size found, and swaps
 * result and detail fragments as ChatCleanViewModel signals. initView reads the CLEAN_TYPE and
 * isAuot extras, starts an endlessly repeating animation and observes the view model. sizeData
 * updates the size label. refreshList, sizeChanged and cleanFinished update the adapter, while
 * resultList, detailType, closeDetail and removeFragment drive fragment transactions. After a
 * delay the animation stops, and if the label still reads 0B the precomputed size is pushed into
 * sizeData. That size is also stored in JSCLSCleanActivity.pendingCleanSize for the next screen.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import app.util.FileSizeFormatter;
import app.util.StatusBarUtils;
import app.activity.util.ActivityJumper;
import app.ui.fragment2.ClassifyCleanFragment;
import app.core.common.base.SimpleAnimatorListener;
import app.viewmodel.ChatCleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.adapter.ChatCleanAdapter;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.fragment.JSCLSChatCleanDetailFragment;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.ArrayList;

public class JSCLSChatCleanActivity extends JSCLSBaseActivity {

    @BindView(R2.id.rcv_cleaner)
    public RecyclerView mCleanerRcv;
    @BindView(R2.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;
    @BindView(R2.id.tv_scan_result)
    public TextView mScanResultTv;
    @BindView(R2.id.lottie_animation)
    public LottieAnimationView mLottieAnimationView;

    public ChatCleanViewModel viewModel;

    public ChatCleanAdapter adapter;

    /**
     * Set by CleanAnimatorListener when the animation first repeats.
     */
    public boolean animationEnded = false;

    /**
     * The value of the CLEAN_TYPE extra, 0 when absent; it is passed to the view model and to
     * every detail fragment.
     */
    public int cleanType;

    /**
     * The detail fragment shown last; hideDetailFragment removes only this instance.
     */
    public JSCLSChatCleanDetailFragment detailFragment;

    /**
     * When true, the screen moves on to the clean activity by itself after publishing a zero-label
     * result.
     */
    public boolean autoClean;

    public boolean finishPending = false;

    private void startScan() {
        viewModel.scan();
    }

    private void checkCleanType() {
        if (cleanType != 1) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_clean_jscls;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The extra keys here must match those written in start(), including the spelling of
        // isAuot.
        cleanType = getIntent().getIntExtra("CLEAN_TYPE", 0);
        autoClean = getIntent().getBooleanExtra("isAuot", false);

        // The animation never ends by itself; the delayed task below or onDestroy stops it.
        mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);

        mLottieAnimationView.addAnimatorListener(new CleanAnimatorListener());

        mLottieAnimationView.playAnimation();

        StatusBarUtils.setStatusBarPadding(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new HeaderBackClickListener());

        // The clean type is set on the view model before any observer is attached or scan is
        // started.
        viewModel = ViewModelProviders.of(this).get(ChatCleanViewModel.class);
        viewModel.setCleanType(cleanType);
        viewModel.sizeData.observe(this, new SizeObserver());
        viewModel.cleanFinished.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                JkLogUtils.e("LJQ", "cleanFinished:" + o);
                onCleanFinished(o);
            }
        });
        viewModel.sizeChanged.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                JkLogUtils.e("LJQ", "sizeChanged:" + aLong);
                onSizeChanged(aLong);
            }
        });
        viewModel.refreshList.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                JkLogUtils.e("LJQ", "refreshList:" + o);
                refreshList(o);
            }
        });
        viewModel.removeFragment.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                JkLogUtils.e("LJQ", "removeFragment:" + o);
                removeCleanFragment(o);
            }
        });
        viewModel.resultList.observe(this, new Observer<ArrayList<Integer>>() {
            @Override
            public void onChanged(ArrayList<Integer> integers) {
                JkLogUtils.e("LJQ", "resultList:" + integers);
                showResultFragment(integers);
            }
        });
        viewModel.detailType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                JkLogUtils.e("LJQ", "detailType:" + integer);
                showDetailFragment(integer);
            }
        });
        viewModel.closeDetail.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                JkLogUtils.e("LJQ", "closeDetail:" + o);
                closeDetail(o);
            }
        });

        // Builds the adapter before scanning so that the observers that call adapter methods have
        // an adapter to work on.
        initViews();

        startScan();
        checkCleanType();

        // Everything below is skipped when the size label is missing, including the
        // pendingCleanSize hand-off.
        if (mScanResultTv != null) {
            viewModel.prepareScan();
            long size = viewModel.getCleanSize(2);
            // The wait is 1000 ms when getCleanSize(2) is positive and 1500 ms when it is 0 or
            // less; for example, a size of 0 waits 1500 ms.
            int delay = 1500;
            if (size > 0) {
                delay = 1000;
            }
            // This static value is the only channel to JSCLSCleanActivity, which reads it in
            // initView and sets it back to 0 in its finish().
            JSCLSCleanActivity.pendingCleanSize = size;
            // Stop the scan animation; when nothing is shown yet, publish the computed size
            mScanResultTv.postDelayed(() -> {
                mLottieAnimationView.cancelAnimation();
                mLottieAnimationView.setVisibility(View.GONE);
                // Compares the label with the literal text 0B, so the size is pushed only if no
                // earlier sizeData emission has changed the label away from that text.
                if (isScanResultZero()) {
                    viewModel.scanFinished = true;
                    // setValue runs SizeObserver right away, which rewrites the label with the
                    // formatted size; the posted task runs on the main thread, where setValue is
                    // allowed.
                    viewModel.sizeData.setValue(size);
                    adapter.cacheChecked = true;
                    adapter.notifyDataSetChanged();

                    if (autoClean) {
                        // Waits a further 200 ms before opening the clean activity with the
                        // clearafter code and closing this screen.
                        mScanResultTv.postDelayed(() -> {
                            ActivityJumper.startCleanActivity(this, "clearafter");
                            finish();
                        }, 200);
                    }
                }
            }, delay);
        }
    }

    /**
     * The title comes from the view model, and the label starts from the formatted value 0.
     */
    private void initViews() {
        mHeaderView.setTitle(viewModel.getTitle());
        updateScanResult(0);

        mCleanerRcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatCleanAdapter(this);
        mCleanerRcv.setAdapter(adapter);
    }

    public static void start(Activity activity, int type) {
        start(activity, type, false);
    }

    /**
     * Overload used by the two-argument start with autoClean set to false; the extras written here
     * are the ones initView reads.
     */
    public static void start(Activity activity, int type, boolean autoClean) {
        Intent intent = new Intent(activity, JSCLSChatCleanActivity.class);
        intent.putExtra("CLEAN_TYPE", type);
        intent.putExtra("isAuot", autoClean);
        activity.startActivity(intent);
    }

    /**
     * Removes whatever fragment fills fragment_clean, if it is added. commitAllowingStateLoss does
     * not throw after the state is saved, but the change may not be restored later.
     */
    public void removeCleanFragment(Object o) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fragment_clean);
        if (fragment != null) {
            if (fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    public void refreshList(Object o) {
        adapter.notifyDataSetChanged();
    }

    public void updateScanResult(long value) {
        JkLogUtils.e("LJQ", value);
        if (mScanResultTv != null) {
            mScanResultTv.setText(FileSizeFormatter.format(value));
        }
    }

    /**
     * Returns false when the label view is missing, so the delayed task then skips publishing the
     * size.
     */
    public boolean isScanResultZero() {
        if (mScanResultTv != null) {
            String text = mScanResultTv.getText().toString();
            return "0B".equals(text);
        }
        return false;
    }

    public void onCleanFinished(Object o) {
        adapter.refresh();
    }

    public void onSizeChanged(Long size) {
        adapter.notifyDataSetChanged();
    }

    public void closeDetail(Object o) {
        hideDetailFragment();
    }

    /**
     * Replaces the content of fragment_clean with a category fragment built from the given list.
     */
    public void showResultFragment(ArrayList<Integer> categories) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_clean, ClassifyCleanFragment.newInstance(categories))
                .commitAllowingStateLoss();
    }

    /**
     * Each call creates a new detail fragment and overwrites detailFragment, so only the newest
     * one can be closed through hideDetailFragment.
     */
    public void showDetailFragment(Integer categoryType) {
        detailFragment = JSCLSChatCleanDetailFragment.newInstance(cleanType, categoryType);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_right_in_jscls, R.anim.anim_right_out_jscls)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_detail, detailFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Returns true only when a removal was committed; onBackPressed uses this so that Back closes
     * an open detail before it leaves the activity.
     */
    private boolean hideDetailFragment() {
        if (detailFragment != null) {
            if (detailFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(0, R.anim.anim_right_out_jscls)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .remove(detailFragment)
                        .commitAllowingStateLoss();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!hideDetailFragment()) {
            super.onBackPressed();
        }
    }

    /**
     * Stops the repeating animation so that it does not keep running after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLottieAnimationView != null) {
            mLottieAnimationView.cancelAnimation();
            mLottieAnimationView.setVisibility(View.GONE);
        }
    }

    public class HeaderBackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {

        @Override
        public void onIconClick(View v) {
            finish();
        }
    }

    /**
     * Turns each sizeData value into label text, including the value pushed by the delayed task in
     * initView.
     */
    public class SizeObserver implements Observer<Long> {

        @Override
        public void onChanged(Long size) {
            JkLogUtils.e("LJQ", "onChanged:"+size);
            updateScanResult(size);
        }
    }

    /**
     * Marks the first animation cycle as done and stops listening afterwards.
     */
    public class CleanAnimatorListener extends SimpleAnimatorListener {

        @Override
        public void onAnimationRepeat(Animator animation) {
            animationEnded = true;
            mLottieAnimationView.removeAnimatorListener(this);
        }
    }
}
