/*
 * Shows three shortcut tiles that open a deep-clean, acceleration or cooling page. It also offers
 * static entry points that open these and further pages from a notification flag. A tile click
 * must pass the FastClickHelper check, then onFunctionClicked maps the view id to a page. The
 * deep-clean tile first requests storage permission and opens its page only if the permission is
 * granted. Pages opened from tiles get isAuto false, and pages opened from a flag get true.
 */
package com.box.wifihomelib.view.main;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.InterstitialAdListener;
import app.ui.BaseButterKnifeFragment;
import com.app.core.notify.BigNotification;
import app.common.lib.util.FastClickHelper;
import app.modules.core.util.ToastUtils;
import app.wifi.connect.WifiConnector;
import app.viewmodel.ChatCleanViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.activity.JSCLSAnimationActivity;
import com.box.wifihomelib.view.activity.JSCLSChatCleanActivity;
import com.box.wifihomelib.view.activity.JSCLSCoolingActivity;
import com.box.wifihomelib.view.activity.JSCLSSelmeVioActivity;
import com.box.wifihomelib.view.activity.JSCLSNetOptimizeActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiAntiRubNetActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiOptimizeActivity;
import com.box.wifihomelib.view.activity.JSCLSWifiSpeedTestActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenreren.adsdk.utils.JkLogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class JSCLSWifiExtraFunctionsFragment extends BaseButterKnifeFragment {

    public static final long AD_INTERVAL_MS = 10 * 60 * 1000;
    @BindView(R.id.iv_function_1)
    public ImageView mIvFunction1;
    @BindView(R.id.iv_function_2)
    public ImageView mIvFunction2;
    @BindView(R.id.iv_function_3)
    public ImageView mIvFunction3;
    @BindView(R.id.v_function_1)
    public View mVFunction1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_extra_functions_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
    }

    @OnClick({R.id.v_function_1, R.id.v_function_2, R.id.v_function_3})
    public void onClick(View view) {
        // Clicks that FastClickHelper does not allow are dropped before any page opens.
        if (!FastClickHelper.getInstance().isClickAllowed()) {
            return;
        }
        onFunctionClicked(view.getId());
    }

    private void onFunctionClicked(int id) {
        if (id == R.id.v_function_1) { //深度清理
            requestStoragePermission(getActivity());
        } else if (id == R.id.v_function_2) { //超强加速
            openAnimationPage(getActivity(), false);
        } else if (id == R.id.v_function_3) { //手机降温
            openCoolingPage(getActivity(), false);
        }
    }

    private void showAdThenDispatch(final int id) {
        AdManager.getInstance().show(getActivity(), new InterstitialAdListener() {
            @Override
            public void onAdClose() {
                dispatchFunction(JSCLSWifiExtraFunctionsFragment.this, id);
            }

            @Override
            public void onAdError(String info) {
                dispatchFunction(JSCLSWifiExtraFunctionsFragment.this, id);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    public static void dispatchFunction(JSCLSWifiExtraFunctionsFragment fragment, int id) {
        fragment.onFunctionClicked(id);
    }

    public static void openByNotificationFlag(FragmentActivity activity, int flag) {
        // BigNotification.show runs for every flag. Flag 1 opens acceleration, 2 cooling, 3 an
        // automatic speed test, 4 anti-rub-net, 6 chat clean of the WeChat type, 7 net optimize
        // and 10 Wi-Fi optimize; any other value opens nothing.
        JkLogUtils.e("NotifyFlag","notification_flag:" + flag);
        BigNotification.show();
        if(flag == 1) {
            openAnimationPage(activity, true);
        }else if(flag == 10){
            openWifiOptimize(activity);
        }else if(flag == 4){
            // This one is started with the activity's base context rather than the activity
            // itself.
            JSCLSWifiAntiRubNetActivity.start(activity.getBaseContext(), true);
        }else if(flag == 2){
            openCoolingPage(activity, true);
        }else if(flag == 3){
            JSCLSWifiSpeedTestActivity.startWithAuto(activity,true);
        }else if(flag == 6) {
            JSCLSChatCleanActivity.start(activity, ChatCleanViewModel.TYPE_WECHAT, true);
        }else if(flag == 7) {
            JSCLSNetOptimizeActivity.start(activity, true);
        }
    }

    public static void openWifiOptimize(FragmentActivity activity) {
        // The current SSID is read from WifiConnector at call time and passed to the optimize
        // page.
        JSCLSWifiOptimizeActivity.start(activity, WifiConnector.getCurrentSsid(activity), true);
    }

    public static void openAnimationPage(FragmentActivity activity, boolean isAuto) {
        JSCLSAnimationActivity.startAccelerate(activity, isAuto);
    }

    public static void openCoolingPage(FragmentActivity activity, boolean isAuto) {
        JSCLSCoolingActivity.start(activity, isAuto);
    }

    public static void requestStoragePermission(final FragmentActivity activity) {
        // RxPermissions emits true only when the permission is granted. The subscription is handed
        // to JSCLSBaseActivity.addDisposable; for any other activity type the Disposable is not
        // kept.
        Disposable disposable = new RxPermissions(activity)
                .request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new StoragePermissionConsumer(activity));
        if (activity instanceof JSCLSBaseActivity) {
            JSCLSBaseActivity baseActivity = (JSCLSBaseActivity) activity;
            baseActivity.addDisposable(disposable);
        }
    }

    /**
     * Receives the permission result for the activity captured at request time: true opens the
     * deep-clean page, false shows a toast asking for storage permission.
     */
    public static class StoragePermissionConsumer implements Consumer<Boolean> {

        public final FragmentActivity activity;

        public StoragePermissionConsumer(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Boolean granted) throws Exception {
            if (granted) {
                JSCLSSelmeVioActivity.start(activity);
            } else {
                ToastUtils.show("App需要授予存储权限深度清理!");
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
