/*
 * Shows the scanned apps in a list under a title that gives their count, and lets the user toggle
 * each row's selection. The rows then slide out, and the number of selected apps is reported back
 * through the shared AppViewModel. onViewReady reads IS_AUTO, subscribes to the activity-scoped
 * view model, builds the adapter and, in auto mode, schedules a pulse on the accelerate button.
 * The pulse ending or a tap on the button starts animateItemsOut, and the animationStarted flag
 * keeps both paths from starting it twice. When the row animation ends, ScanAnimationEndListener
 * counts the selections, empties the list and publishes the count; destroying the fragment outside
 * auto mode posts AccelerateStopEvent on the default EventBus.
 */
package com.box.wifihomelib.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.core.adapter.AppItemAdapter;
import app.common.core.event.AccelerateStopEvent;
import app.ui.BaseButterKnifeFragment;
import app.ui.adapter.OnItemClickListener;
import com.box.wifihomelib.viewmodel.AppViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppBean;

import java.util.ArrayList;
import java.util.List;

public class JSCLSAccelerateScanResultFragment extends BaseButterKnifeFragment
        implements OnItemClickListener<AppBean> {
    @BindView(3198)
    public TextView mAccBtn;
    @BindView(4438)
    public RecyclerView mRecyclerView;
    @BindView(4922)
    public TextView mTvTitle;

    public AppItemAdapter adapter;
    public AppViewModel viewModel;
    /**
     * Read from the IS_AUTO argument; true enables the pulse-triggered slide-out, false makes
     * onDestroy post the stop event.
     */
    public boolean isAuto;
    /**
     * Set by animateItemsOut and not cleared anywhere here, so once the slide-out starts, later
     * taps and pulse endings are ignored.
     */
    public boolean animationStarted;
    /**
     * Starts empty and is given to the adapter; showResults later replaces this reference with
     * each list delivered by the view model.
     */
    public List<AppBean> appList = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accelerate_scan_result_jscls;
    }

    public class PulseEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // A tap during the pulse has already started the slide-out.
            if (!animationStarted) {
                animateItemsOut();
            }
        }
    }

    /**
     * Each row that has a view gets a 250 ms slide to the left by layoutManager.getWidth(). Each slide
     * starts 50 ms after the previous one, so rows 0, 1 and 2 start at 0, 50 and 100 ms. An index
     * with no view is skipped and adds no delay.
     */
    public void animateItemsOut() {
        animationStarted = true;
        AnimatorSet itemAnimatorSet = new AnimatorSet();
        List<Animator> itemAnimators = new ArrayList<>();
        long delay = 0;
        for (int i = 0; i <= appList.size(); i++) {
            // getChildAt indexes the views currently attached to the layout manager, not adapter
            // positions, so only rows on screen are animated.
            View view = layoutManager.getChildAt(i);
            if (view != null) {
                ObjectAnimator translationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                        0f, -layoutManager.getWidth());
                translationX.setDuration(250);
                translationX.setStartDelay(delay);
                delay += 50;
                itemAnimators.add(translationX);
            }
        }
        // The children run together but each keeps its own start delay, which gives the stagger;
        // the set ends when the last slide ends.
        itemAnimatorSet.playTogether(itemAnimators);
        itemAnimatorSet.addListener(new ScanAnimationEndListener());
        itemAnimatorSet.start();
    }

    public class ScanAnimationEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The count must be taken before the clear below, otherwise it would always be 0.
            int count = countSelected();
            appList.clear();
            adapter.notifyDataSetChanged();
            // Hands the selected count to whoever observes scanResult on the activity-scoped view
            // model.
            viewModel.scanResult.setValue(count);
        }
    }

    /**
     * Runs only in auto mode and before any slide-out. It waits 1200 ms, then scales the button
     * 1.0 to 0.7 and back over 400 ms, so the rows leave about 1.6 s after the view is ready
     * unless a tap comes first.
     */
    private void startPulseAnimation() {
        if (!isAuto || animationStarted) {
            return;
        }
        AnimatorSet pulseAnimatorSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(
                mAccBtn, "scaleX", 1.0f, 0.7f, 1.0f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(
                mAccBtn, "scaleY", 1.0f, 0.7f, 1.0f);
        pulseAnimatorSet.addListener(new PulseEndListener());
        pulseAnimatorSet.playTogether(xAnimator, yAnimator);
        pulseAnimatorSet.setStartDelay(1200L);
        // The set's duration overrides the durations of both scale animators.
        pulseAnimatorSet.setDuration(400L);
        pulseAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimatorSet.start();
    }

    /**
     * Returns 0 for a null or empty list; otherwise counts rows whose selected flag is set, so
     * three apps with two selected give 2.
     */
    public int countSelected() {
        int count = 0;
        if (appList == null || appList.isEmpty()) {
            return count;
        }
        for (AppBean entity : appList) {
            if (entity.selected) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Reached through the debounced listener in the view binding; ignored once the slide-out has
     * begun.
     */
    @OnClick(3198)
    public void onClick(View v) {
        if (animationStarted) {
            return;
        }
        animateItemsOut();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isAuto) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AccelerateStopEvent());
        }
    }

    /**
     * The IS_AUTO key must match the one read in onViewReady.
     */
    public static JSCLSAccelerateScanResultFragment newInstance(boolean isAuto) {
        JSCLSAccelerateScanResultFragment fragment = new JSCLSAccelerateScanResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_AUTO", isAuto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // Relies on the arguments set by newInstance.
        isAuto = getArguments().getBoolean("IS_AUTO");
        viewModel = ViewModelProviders.of(requireActivity())
                .get(AppViewModel.class);
        // Each delivery of the app list goes to showResults while this fragment's lifecycle is
        // active.
        viewModel.appList.observe(this,
                this::showResults);

        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the current, still empty, appList; showResults supplies the real
        // data later.
        adapter = new AppItemAdapter(getContext(), R.layout.item_installed_app_jscls, appList, true);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // Called after the adapter is set up; returns at once when not in auto mode.
        startPulseAnimation();
    }

    public void showResults(List<AppBean> scanResults) {
        // The title string is formatted with the list size and rendered as HTML, so a list of 5
        // apps fills the resource's placeholder with 5.
        mTvTitle.setText(Html.fromHtml(getString(R.string.acc_scan_result_title,
                scanResults.size())));
        // Keeps the delivered list so that countSelected and animateItemsOut work on the latest
        // results.
        this.appList = scanResults;
        adapter.setData(appList);
    }

    /**
     * Flips the row's selected flag and redraws only that row; countSelected reads these flags
     * when the slide-out ends.
     */
    @Override
    public void onItemClick(int pos, AppBean entity) {
        entity.setSelected(!entity.selected);
        adapter.notifyItemChanged(pos);
    }
}
