/*
 * Shows a settings list in a RecyclerView and, when allowed, an ad in a container below it.
 * initView styles the status bar, builds the rows, and registers the activity as the item click
 * listener before it calls loadAd. A click is sent to a screen by the row's string resource id.
 * The activity is also the ad callback, but its three callback methods do nothing. onDestroy
 * empties the ad container.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.AdCallback;
import com.box.wifihomelib.adapter.SettingsAdapter;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.OnItemClickListener;
import app.util.StatusBarUtils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.entity.SettingsBean;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class JSCLSSettingsActivity extends JSCLSBaseActivity implements OnItemClickListener<SettingsBean>, AdCallback {

    @BindView(R.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.layout_ad)
    public FrameLayout layoutAd;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, JSCLSSettingsActivity.class));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, 0, 0);
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setStatusBarPadding(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new JSCLSCommonHeaderView.OnIconClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the row layout and the two rows, and it reports taps back to
        // onItemClick through the listener set on the next line.
        BaseRecyclerAdapter<SettingsBean> adapter = new SettingsAdapter(this, R.layout.item_settings_jscls, buildSettingsItems());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        loadAd();
    }

    private void loadAd() {
        // The ad is requested only when ControlManager allows the "user_feed_draw" slot; otherwise
        // layoutAd stays empty.
        if (!ControlManager.getInstance().canShow("user_feed_draw")) {
            return;
        }

        // The activity passes itself as the AdCallback, so load, error and close events arrive at
        // the empty methods below.
        AdManager.getInstance().showAd(this, "user_feed_draw", layoutAd, this);
    }

    /**
     * Only two rows are built, about and notification messages, so the feedback branch in
     * onItemClick has no row here to match.
     */
    private List<SettingsBean> buildSettingsItems() {
        List<SettingsBean> list = new ArrayList<>();
        list.add(new SettingsBean(R.drawable.ic_setting_about_jscls, R.string.about));
        list.add(new SettingsBean(R.drawable.ic_setting_notification_jscls, R.string.notification_message));
        return list;
    }

    @Override
    public void onItemClick(int pos, SettingsBean entity) {
        // The match uses entity.name, which is a string resource id, not the row position, so
        // reordering the rows needs no change here. For example, tapping the second row carries
        // R.string.notification_message and reaches openNotification. An id with no branch is
        // ignored.
        if (entity.name == R.string.about) {
            openAbout();
        } else if (entity.name == R.string.feedback) {
            openFeedback();
        } else if (entity.name == R.string.notification_message) {
            openNotification();
        }
    }

    private void openAbout() {
        JSCLSAboutActivity.start(this);
    }

    /**
     * The body is empty, so a feedback click would do nothing.
     */
    private void openFeedback() {
    }

    /**
     * 系统里本应用的通知设置页, 在那里开关本应用的通知
     */
    private void openNotification() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package name tells the system settings screen which app's notification page to open.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_jscls;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    /**
     * The ad callbacks are left empty, so loading, failure and closing change nothing else on the
     * screen.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdError(String s) {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the binding has already cleared layoutAd. Removing
        // the children drops any views that showAd placed in the container.
        if (layoutAd != null) {
            layoutAd.removeAllViews();
        }
    }
}
