/*
 * Loads a feed ad for LOCATION_CODE into fl_ad_container, with this activity as the listener. The
 * page finishes on an ad error, an ad close or a tap on tv_close, and it stays open after a
 * successful load. The source extra is only logged.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.AdListener;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.source.SourceUtils;
import com.zenreren.adsdk.utils.JkLogUtils;

/**
 * 全屏信息流广告页: 广告关闭、出错或点关闭时结束
 */
public class JSCLSNativeAdWithFullScreenActivity extends JSCLSBaseActivity implements AdListener {
    public static final String TAG = "NativeAdFullScreen";
    public static final String LOCATION_CODE = "native_full_screen";

    /**
     * The source is stored through SourceUtils, so the same key and in-app default apply when it
     * is read back.
     */
    public static void start(Activity activity, int source) {
        Intent intent = new Intent(activity, JSCLSNativeAdWithFullScreenActivity.class);
        SourceUtils.putSource(intent, source);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_native_ad_full_screen_jscls;
    }

    @Override
    public void initView() {
        JkLogUtils.d(TAG, "source:" + SourceUtils.getSource(getIntent()));
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
        ViewGroup container = findViewById(R.id.fl_ad_container);
        AdManager.getInstance().loadFeedAd(this, LOCATION_CODE, container, this);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdError(String errorMsg) {
        JkLogUtils.e(TAG, "onAdError:" + errorMsg);
        finish();
    }

    @Override
    public void onAdClose() {
        finish();
    }
}
