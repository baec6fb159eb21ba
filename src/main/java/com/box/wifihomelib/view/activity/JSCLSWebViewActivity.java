/*
 * Shows a web page in a WebView under a header that carries a given title. start ignores empty
 * URLs, appends the current time in milliseconds to the URL, and launches the activity as a new
 * task. onCreate lets the window appear over the lock screen and turn the screen on before the
 * base onCreate runs. initView sets JavaScript, storage, zoom and mixed-content options, keeps
 * link navigation inside the WebView, and loads the stored URL.
 */
package com.box.wifihomelib.view.activity;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import app.util.StatusBarUtils;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;
import com.zenreren.adsdk.utils.JkLogUtils;

public class JSCLSWebViewActivity extends JSCLSBaseActivity {

    @BindView(R.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;

    @BindView(R.id.web_view)
    public WebView mWebView;

    public static void start(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, JSCLSWebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because context may be something other than an
        // Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The millisecond count is joined to the URL with no separator. A URL ending in "?t=" gets
        // that count as the parameter value; any other ending gets digits added to its last part.
        intent.putExtra("key_url", url + System.currentTimeMillis());
        intent.putExtra("key_title", title);
        context.startActivity(intent);

        // The log shows the URL as passed in, without the appended time.
        JkLogUtils.e("DEVLOG","key_url:"+url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // From API 27 the Activity methods are used; older versions set the same behaviour through
        // window flags. Both branches run before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_jscls;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, 0, 0);
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setStatusBarPadding(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new WebBackClickListener());
        mHeaderView.setTitle(getIntent().getStringExtra("key_title"));
        WebSettings settings = mWebView.getSettings();

        // The activity object is exposed to page scripts under the name "javatojs". The
        // SuppressLint annotation on initView silences the lint check for this call.
        mWebView.addJavascriptInterface(this, "javatojs");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkImage(false);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // settings.setAppCacheEnabled(false); (gone since API 33)
        //开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        // 打开页面时， 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置Application Caches 缓存大小
        // settings.setAppCacheMaxSize(1024 * 1024); // 单位是byte (gone since API 33)

        // 设置数据库路径
        settings.setDatabasePath(getDir("cache", Context.MODE_PRIVATE).getPath());

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setSavePassword(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the check. ALWAYS_ALLOW lets HTTPS
            // pages load HTTP resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.setWebViewClient(new UrlOverrideClient());

        String url = getIntent().getStringExtra("key_url");
        // start never stores an empty URL, but the check also covers a launch that did not go
        // through start.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    public class WebBackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }

    public class UrlOverrideClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
