/*
 * Shows the page that follows a clean: a title and subtitle from the arguments, a list of other
 * features to open next, a WebView feed and an ad. newInstance packs the title, subtitle, toolbar
 * title, a finish flag and the ad scene into the arguments. onViewReady reads them, fills the
 * titles and builds the list minus the feature matching the toolbar title. It then asks AdManager
 * for the "clearafter" ad if ControlManager allows that slot. The ad and preload callbacks finish
 * the host activity only when the finish flag was set, and some list items first request storage
 * permission through RxPermissions.
 */
package com.box.wifihomelib.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.AdCallback;
import app.modules.core.ad.listener.PreloadCallback;
import app.base.lib.adapter.CommonCleanAdapter;
import app.base.lib.network.NetworkStateHolder;
import app.activity.util.ActivityJumper;
import app.stats.EventReporter;
import app.ui.BaseButterKnifeFragment;
import app.modules.core.util.ToastUtils;
import app.base.lib.util.recycler.QuickAdapter;
import app.core.common.util.config.ConfigStore;
import app.modules.core.util.bus.RxBus;
import com.box.wifihomelib.source.SourceUtils;
import app.viewmodel.scene.CleanScene;

import butterknife.BindView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.entity.CommonCleanEntity;
import com.box.wifihomelib.view.activity.JSCLSAnimationActivity;
import com.box.wifihomelib.view.activity.JSCLSCoolingActivity;
import com.box.wifihomelib.view.activity.JSCLSWebViewActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiAntiRubNetActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiOptimizeActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiSpeedTestActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenreren.adsdk.utils.JkLogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Common template of the clean result page.
 */
public class JSCLSCommonCleanResultFragment extends BaseButterKnifeFragment implements AdCallback {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    public TextView mTvSubtitle;

    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.yk_feeds_frame)
    public ConstraintLayout mClFeeds;
    /**
     * readArguments is the only writer of these, toolbarTitle, finishRequested and adScene.
     */
    public CharSequence title, subtitle;
    /**
     * The page last passed to loadUrl; the WebView client keeps only this URL with "?chk=1" inside
     * the WebView.
     */
    public String currentUrl;
    public RecyclerView recyclerView;
    public CommonCleanAdapter adapter;
    public boolean finishRequested = false;
    /**
     * Static, so it is shared by every instance; checkWifiOptimize does nothing while it is empty.
     */
    public static String wifiName = "";

    public List<CommonCleanEntity> entities = new ArrayList<>();

    public String toolbarTitle;

    public CleanScene adScene;

    /**
     * The keys must match those written in the five-argument newInstance; finishRequested falls
     * back to false when absent.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            title = arguments.getCharSequence("args_title");
            subtitle = arguments.getCharSequence("args_subtitle");
            toolbarTitle = arguments.getString("toobBarTitle");
            finishRequested = arguments.getBoolean("isFinish", false);
            // Rebuilds the scene from the description string that newInstance stored.
            adScene = CleanScene.createAdScene(arguments.getString("args_ad_scene"));
            JkLogUtils.e("LJQ", "CommonCleanResultFragment isFinish:" + finishRequested);
        }
    }

    /**
     * SpeedTestPermissionConsumer handles the result, and the subscription is registered through
     * addDisposable.
     */
    private void requestStorageForSpeedTest() {
        RxPermissions rxPermissions = new RxPermissions(this);
        addDisposable(rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new SpeedTestPermissionConsumer()));
    }

    /**
     * Returns NATIVE_EXTERNAL_CLEAN_RESULT when the host intent's source counts as external, and
     * the argument scene otherwise. With no activity the argument scene is returned directly; with
     * a null intent, source 0 is checked.
     */
    private CleanScene resolveAdScene() {
        if (getActivity() == null) {
            return adScene;
        }
        Intent intent = getActivity().getIntent();
        int entranceSource = intent != null ? SourceUtils.getSource(intent) : 0;
        if (SourceUtils.isExternal(entranceSource)) {
            return CleanScene.NATIVE_EXTERNAL_CLEAN_RESULT;
        }
        return adScene;
    }

    /**
     * Static, so it holds only the activity and not a fragment. On grant it posts "tab_cutover"
     * with true on RxBus and finishes the activity; on denial it shows a toast.
     */
    public static class StorageGrantedFinishConsumer implements Consumer<Boolean> {
        public final FragmentActivity activity;

        public StorageGrantedFinishConsumer(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Boolean granted) throws Exception {
            if (granted) {
                RxBus.getInstance().post("tab_cutover", true);
                activity.finish();
            } else {
                ToastUtils.show("App需要授予存储权限深度清理!");
            }
        }
    }

    /**
     * Builds three fixed entries, each with a title, description, button text, colour string and
     * icon.
     */
    private void initEntities() {
        entities.add(new CommonCleanEntity("强力加速", "加速你的手机，提高系统流畅度", "强力加速", "#FD8053", R.drawable.ic_home_fragment2_speed2_jscls));
        entities.add(new CommonCleanEntity("深度清理", "深度清理手机里无用的文件，释放更多空间", "立即清理", "#FEA803", R.drawable.ic_home_fragment2_clean2_jscls));
        entities.add(new CommonCleanEntity("手机降温", "优化手机使用情况，降低电机文图", "强力加速", "#71B461", R.drawable.ic_home_fragment2_cool2_jscls));

        // Drop the entry for the feature whose result page is shown
        for (CommonCleanEntity entity : entities) {
            // The titles match in either direction, and an empty toolbarTitle keeps all three
            // entries. The loop breaks right after the first removal, so the for-each iterator is
            // not advanced over the changed list.
            if (!TextUtils.isEmpty(toolbarTitle) && (entity.getTitle().contains(toolbarTitle) || toolbarTitle.contains(entity.getTitle()))) {
                entities.remove(entity);
                break;
            }
        }
        // The adapter starts with no data and gets the list only after the click listener is set.
        adapter = new CommonCleanAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(QuickAdapter adapter, View view, int position) {
                // Adapter positions are looked up in entities, so the adapter must show the list
                // in the same order.
                CommonCleanEntity entity = entities.get(position);
                // Dispatch is by exact title. Most branches start an activity and finish the host,
                // while the clean and speed-test branches first request storage permission.
                if ("强力加速".equals(entity.getTitle())) {
                    JSCLSAnimationActivity.startAccelerate(getActivity(), false);
                    getActivity().finish();
                } else if ("深度清理".equals(entity.getTitle())) {
                    startSelmeVio(getActivity());
                } else if ("防蹭网".equals(entity.getTitle())) {
                    JSCLSWifiAntiRubNetActivity.start(getActivity());
                    getActivity().finish();
                } else if ("手机降温".equals(entity.getTitle())) {
                    JSCLSCoolingActivity.startWithAuto(getActivity(), false);
                    getActivity().finish();
                } else if ("网络测速".equals(entity.getTitle())) {
                    startSpeedTest(JSCLSCommonCleanResultFragment.this);
                } else if ("WiFi-加速".equals(entity.getTitle())) {
                    startWifiOptimize(JSCLSCommonCleanResultFragment.this);
                }
            }
        });
        adapter.setData(entities);

    }

    public static void startWifiOptimize(final JSCLSCommonCleanResultFragment fragment) {
        fragment.checkWifiOptimize();
    }

    private void checkWifiOptimize() {

        // Reads the static state held by NetworkStateHolder; any state other than DISCONNECTED or
        // CONNECTED does nothing.
        if (NetworkStateHolder.networkState == NetworkInfo.State.DISCONNECTED) {
            ToastUtils.show("请先打开wifi");
        } else if (NetworkStateHolder.networkState == NetworkInfo.State.CONNECTED) {
            // 进入优化页面
            if (!TextUtils.isEmpty(wifiName)) {
                JSCLSWifiOptimizeActivity.startWithSsid(getActivity(), wifiName, false);
                getActivity().finish();
            }
        }
    }

    public static void startSpeedTest(final JSCLSCommonCleanResultFragment fragment) {

        fragment.requestStorageForSpeedTest();

    }

    public static List<CommonCleanEntity> getEntities(JSCLSCommonCleanResultFragment fragment) {
        return fragment.entities;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShown() {

    }

    /**
     * Closing the ad and an ad error both run the same finish check.
     */
    @Override
    public void onAdClose() {
        finishIfFinishRequested();
    }

    @Override
    public void onAdError(String s) {
        finishIfFinishRequested();
    }

    public class CommonWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The frame is null-checked because the callback can arrive after the views are
            // cleared; it is shown once a page finishes and hidden on a load error.
            if (mClFeeds != null) {
                mClFeeds.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (mClFeeds != null) {
                mClFeeds.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any other link opens in JSCLSWebViewActivity instead. It is swallowed without
            // opening anything when the fragment has no context.
            if (url.equals(currentUrl + "?chk=1")) {
                return false;
            } else {
                if (getContext() == null) {
                    return true;
                }
                JSCLSWebViewActivity.start(getContext(), url, "资讯详情");
                return true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chrome client is cleared and the WebView detached from its parent before destroy.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void startSelmeVio(final FragmentActivity activity) {
        requestStorageForClean(activity);
    }

    /**
     * The URL is stored before loading so shouldOverrideUrlLoading can compare against it.
     */
    public void loadUrl(final String currentUrl) {
        JSCLSCommonCleanResultFragment.this.currentUrl = currentUrl;
        mWebView.loadUrl(currentUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_clean_result_jscls;
    }

    /**
     * The shorter overloads pass an empty toolbar title and false for finish when those are not
     * given.
     */
    public static JSCLSCommonCleanResultFragment newInstance(CharSequence title, CharSequence subtitle, CleanScene adScene) {
        return newInstance(title, subtitle, "", false, adScene);
    }

    public static JSCLSCommonCleanResultFragment newInstance(CharSequence title, CharSequence subtitle, boolean isFinish, CleanScene adScene) {
        return newInstance(title, subtitle, "", isFinish, adScene);
    }


    public static void requestStorageForClean(final FragmentActivity activity) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The subscription is tracked by the activity only when it is a JSCLSBaseActivity.
        Disposable disposable = rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new StorageGrantedFinishConsumer(activity));
        if (activity instanceof JSCLSBaseActivity) {
            ((JSCLSBaseActivity) activity).addDisposable(disposable);
        }
    }

    public static JSCLSCommonCleanResultFragment newInstance(CharSequence title, CharSequence subtitle, String toolbarTitle, CleanScene adScene) {
        return newInstance(title, subtitle, toolbarTitle, false, adScene);
    }

    public static JSCLSCommonCleanResultFragment newInstance(CharSequence title, CharSequence subtitle, String toolbarTitle, boolean isFinish, CleanScene adScene) {
        Bundle args = new Bundle();
        args.putCharSequence("args_title", title);
        args.putCharSequence("args_subtitle", subtitle);
        // adScene must be non-null here because its description is read to store it.
        args.putString("args_ad_scene", adScene.getAdSceneDesc());
        args.putString("toobBarTitle", toolbarTitle);
        args.putBoolean("isFinish", isFinish);
        JSCLSCommonCleanResultFragment fragment = new JSCLSCommonCleanResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewReady(View rootView) {
        super.onViewReady(rootView);
        // The recycler is found by hand rather than bound, and it must be set before initEntities
        // uses it.
        recyclerView = rootView.findViewById(R.id.recycler_common);

        // Arguments are read first because bindTitles, initEntities and reportAdScene all depend
        // on them.
        readArguments();
        bindTitles();
        initEntities();
        reportAdScene();
        ActivityJumper.jumpCleanedFinish(getActivity(), "show_reward_video", false);
        // When the "clearafter" slot is off, no ad is requested and nothing here calls
        // finishIfRequested, so the page stays open.
        if (!ControlManager.getInstance().canShow("clearafter")) {
            return;
        }

        AdManager.getInstance().showAd((Activity) getContext(), "clearafter", new PreloadCallback() {
            @Override
            public void preloadSuccess() {
                // ConfigStore records under "show_reward_video" whether preload worked, and both
                // outcomes run the same finish check.
                ConfigStore.getInstance().put("show_reward_video", true);
                finishIfRequested(JSCLSCommonCleanResultFragment.this);
            }

            @Override
            public void preloadFailed(String s) {
                ConfigStore.getInstance().put("show_reward_video", false);
                finishIfRequested(JSCLSCommonCleanResultFragment.this);
            }
        });
    }

    public static void finishIfRequested(final JSCLSCommonCleanResultFragment fragment) {
        fragment.finishIfFinishRequested();
    }

    /**
     * Does nothing unless the isFinish argument was true, or when the fragment is no longer
     * attached to an activity.
     */
    private void finishIfFinishRequested() {
        if (finishRequested) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 设置标题
     */
    private void bindTitles() {
        mTvTitle.setText(title);
        mTvSubtitle.setText(subtitle);
        mTvSubtitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 上报广告场景
     */
    private void reportAdScene() {

        // Maps each listed scene to a number from 1 to 6; any other scene leaves 0.
        int type = 0;
        switch (adScene) {
            case NATIVE_ACCELERATE:
                type = 1;
                break;
            case NATIVE_CLEAN_QQ:
                type = 2;
                break;
            case NATIVE_CLEAN_WX:
                type = 3;
                break;
            case NATIVE_CLEAN_RUBBISH:
                type = 4;
                break;
            case NATIVE_CLEAN_SHORT_VIDEO:
                type = 5;
                break;
            case NATIVE_COOLING:
                type = 6;
                break;
        }

        String eventId = null;
        if (!TextUtils.isEmpty(eventId)) {
            EventReporter.init(eventId).reportOld();

        }
    }

    /**
     * Inner rather than static because it calls the fragment's getActivity. On grant it finishes
     * the host and starts the speed test; on denial it shows a toast.
     */
    public class SpeedTestPermissionConsumer implements Consumer<Boolean> {
        @Override
        public void accept(Boolean granted) throws Exception {
            if (granted) {
                getActivity().finish();
                JSCLSWifiSpeedTestActivity.start(getActivity());
            } else {
                ToastUtils.show("App需要授予存储权限测速!");
            }
        }
    }
}
