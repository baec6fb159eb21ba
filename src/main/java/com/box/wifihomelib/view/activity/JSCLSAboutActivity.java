/*
 * About screen: shows the version name and channel and a two-row settings list whose taps open the
 * user agreement or privacy policy in the in-app web view. Its view fields are filled by
 * JSCLSAboutActivity_ViewBinding, and the activity itself is the list's item-click listener,
 * matching rows by the string resource stored in each SettingsBean's name.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.OnItemClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.wifihomelib.adapter.SettingsAdapter;
import com.box.wifihomelib.data.channel.ChannelUtils;
import com.box.wifihomelib.util.AppUtils;
import app.util.StatusBarUtils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.entity.SettingsBean;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于
 */
public class JSCLSAboutActivity extends JSCLSBaseActivity implements OnItemClickListener<SettingsBean> {

    @BindView(R2.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.tv_version_name)
    public TextView mTvVersionName;


    @BindView(R2.id.tv_app_channel)
    public TextView tvAppChannel;


    /**
     * Row order here sets list positions: agreement is position 0, privacy is position 1.
     */
    private List<SettingsBean> buildSettingsItems() {
        List<SettingsBean> settingsItems = new ArrayList<>();
        BaseConfigManager.getInstance().getAppInfo();
        settingsItems.add(new SettingsBean(R.drawable.ic_setting_agreement_jscls, R.string.user_agreement));
        settingsItems.add(new SettingsBean(R.drawable.ic_setting_privacy_jscls, R.string.privacy_policy));
        return settingsItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_jscls;
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, 0, 0);
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setStatusBarPadding(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new JSCLSCommonHeaderView.OnIconClickListener() {
            @Override
            public void onIconClick(View v) {
                finish();
            }
        });
        // The version_name format string receives the app's version name as its argument.
        mTvVersionName.setText(getString(R.string.version_name, AppUtils.getVersionName(this)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows come from buildSettingsItems; each is drawn with item_settings_jscls.
        BaseRecyclerAdapter<SettingsBean> adapter = new SettingsAdapter(this, R.layout.item_settings_jscls, buildSettingsItems());
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        //展示渠道号
        tvAppChannel.setText(ChannelUtils.getChannel());
    }

    /**
     * Starts with no extra flags, so the caller must be an Activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, JSCLSAboutActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onItemClick(int i, SettingsBean settingsBean) {
        Log.e("DEV", "i:" + i);
        Log.e("DEV", "settingsBean:" + settingsBean.toString());
        if (settingsBean.name == R.string.privacy_policy) {
            JSCLSWebViewActivity.start(this, "https://static.example/legal/privacy.html?", getString(R.string.privacy_policy));
        } else if (settingsBean.name == R.string.user_agreement) {
            JSCLSWebViewActivity.start(this, "https://static.example/legal/agreement.html?", getString(R.string.user_agreement));
        }
    }

    @OnClick(R2.id.iv_app_icon)
    public void onIconClick() {
    }
}
