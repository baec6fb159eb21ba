/*
 * Shows the details of one Wi-Fi network, read from the "wifi" argument, and lets the user connect
 * to it or drop it, with a feed ad below the list. onViewReady reads the WifiHost, observes the
 * activity-scoped WifiViewModel's connection state and connected host, and fills the list and the
 * operate button. An attempt starts either directly, for open networks, or through a
 * ConnectWifiEvent. Starting one sets connecting, disables the button and arms a 15-second
 * timeout. NetworkStateObserver ends the attempt on a failure or on a matching SSID, and
 * ConnectTimeoutTask ends it if neither arrives; all three paths share connecting, waitingConnect
 * and timeoutTask.
 */
package com.box.wifihomelib.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.modules.core.ad.AdManager;
import app.modules.core.ad.listener.AdListener;
import app.common.lib.adapter.WifiDetailAdapter;
import app.ui.BaseButterKnifeFragment;
import app.common.lib.event.ConnectWifiEvent;
import app.modules.core.util.EventUtils;
import app.util.StatusBarUtils;
import app.common.lib.util.ThreadUtils;
import app.modules.core.util.ToastUtils;
import app.wifi.connect.WifiHost;
import app.viewmodel.WifiViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.config.control.ControlManager;
import com.box.wifihomelib.view.dialog.JSCLSAlertDialogFragment;
import com.box.wifihomelib.view.dialog.JSCLSWifiConnectDialog;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.net.NetworkInfo.DetailedState.AUTHENTICATING;
import static android.net.NetworkInfo.DetailedState.CONNECTED;
import static android.net.NetworkInfo.DetailedState.CONNECTING;
import static android.net.NetworkInfo.DetailedState.DISCONNECTED;
import static android.net.NetworkInfo.DetailedState.SCANNING;

public class JSCLSWifiDetailFragment extends BaseButterKnifeFragment implements AdListener {

    public static final String TAG = "WifiDetailFragment";

    @BindView(R.id.layout_ad)
    public FrameLayout layoutAd;
    @BindView(R.id.btn_operate)
    public TextView mBtnOperate;
    @BindView(R.id.tool_bar)
    public JSCLSCommonHeaderView mHeaderView;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Set from the arguments in onViewReady and dereferenced without checks everywhere after, so
     * the fragment needs a "wifi" Serializable argument before its view is ready.
     */
    public WifiHost wifiInfo;
    /**
     * Taken from the activity's ViewModelProvider, so this is the instance every fragment of that
     * activity shares, and its LiveData reports the system connection state.
     */
    public WifiViewModel viewModel;

    // set once a connection attempt has been started from this page
    public boolean connecting = false;

    // set once the system reports the attempt as in progress
    public boolean waitingConnect = false;

    /**
     * One shared instance, posted on each attempt, so that ThreadUtils.removeCallbacks in
     * NetworkStateObserver can find and cancel the pending post.
     */
    public Runnable timeoutTask = new ConnectTimeoutTask();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_detail_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        if (getArguments() != null) {
            wifiInfo = (WifiHost) getArguments().getSerializable("wifi");
        }
        StatusBarUtils.setStatusBarPadding(getContext(),mHeaderView);
        StatusBarUtils.setLightMode(getActivity());
        EventUtils.register(this);

        viewModel = new ViewModelProvider(getActivity()).get(WifiViewModel.class);
        // Both observers are bound to this fragment's lifecycle, so their callbacks stop when it
        // is destroyed; the EventBus registration just above is undone in onDestroy.
        viewModel.detailedStateData.observe(this,new NetworkStateObserver());
        viewModel.connectedHostData.observe(this, new WifiInfoObserver());
        mHeaderView.setOnIconClickListener(new HeaderIconClickListener());

        final WifiDetailAdapter adapter = new WifiDetailAdapter(getActivity(), R.layout.item_wifi_detail_jscls, wifiInfo.createArgsList(getActivity()));
        // onClick branches on the same isConnected check, so the label always matches the action:
        // cancel-save for a connected network, connect for any other.
        mBtnOperate.setText(wifiInfo.isConnected() ? R.string.wifi_cancel_save_now : R.string.wifi_connect_now);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        loadFeedAd();
    }

    public void goBack() {
        // Lets late callers (the timeout, the observers, the dialog callback) return quietly once
        // the fragment is detached instead of failing on a null activity.
        if(getActivity() == null || !isAdded()) {
            return;
        }
        getActivity().onBackPressed();
    }

    public void openWifiSettings() {
        Intent intent = new Intent();
        // Opens the system Wi-Fi picker screen, leaving this app.
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        startActivity(intent);
    }

    /**
     * Connected network: try to drop it. Encrypted network: the connect dialog asks for a
     * password. Open network: connect at once.
     */
    @OnClick(R.id.btn_operate)
    public void onClick() {
        if(wifiInfo.isConnected()) {
            showForgetFailedDialog();
        } else {
            if(wifiInfo.isEncrypt()) {
                showConnectDialog();
            } else {
                tryConnectWifi();
            }
        }
    }

    private void showForgetFailedDialog() {
        // If the view model disconnects the host, the page just closes. Otherwise a
        // dialog offers to open the system Wi-Fi settings.
        if(viewModel.disconnect(wifiInfo)) {
            goBack();
            return;
        }
        JSCLSAlertDialogFragment.AlertBuilder builder = new JSCLSAlertDialogFragment.AlertBuilder();
        builder.setTitle(getActivity().getString(R.string.wifi_forget_failed_title));
        builder.setTips(getActivity().getString(R.string.wifi_forget_failed_subtitle));
        builder.setNegativeText(getActivity().getString(R.string.cancel));
        builder.setPositiveText(getActivity().getString(R.string.wifi_go_now));
        JSCLSAlertDialogFragment.show(getParentFragmentManager(), builder, new ForgetFailedDialogCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectWifiEvent(ConnectWifiEvent event) {
        connecting = true;
        mBtnOperate.setEnabled(false);
        mBtnOperate.setText("连接中...");
        // Arms the timeout: after 15000 ms, unless an outcome has removed it, ConnectTimeoutTask
        // ends the attempt and closes the page.
        ThreadUtils.postDelayed(timeoutTask, 15000L);
    }

    private void tryConnectWifi() {
        // False means the view model did not accept the request: only a toast is shown, connecting
        // stays false and no timeout is armed.
        boolean connected = viewModel.connect(wifiInfo);
        if(connected) {
            onConnectWifiEvent(new ConnectWifiEvent());
        }else {
            ToastUtils.show("连接失败，请重试");
        }
    }

    private void loadFeedAd() {
        // When ControlManager does not allow this ad key, nothing loads and layoutAd stays empty.
        if(!ControlManager.getInstance().canShow("network_details_feed_draw")) {
            return;
        }
        // The context is cast to Activity, so this requires the fragment to be attached.
        AdManager.getInstance().loadFeedAd((Activity) getContext(), "network_details_feed_draw", layoutAd, this);
    }

    private void showConnectDialog() {
        JSCLSWifiConnectDialog.show(getParentFragmentManager(), wifiInfo);
    }

    @Override
    public void onAdError(String info) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {

    }

    public class WifiInfoObserver implements Observer<WifiHost> {

        @Override
        public void onChanged(WifiHost host) {
            // Closes the page only when the shown network reports itself connected and the view
            // model now has no connected host.
            if(wifiInfo.isConnected() && host == null) {
                goBack();
            }
        }

    }

    public class NetworkStateObserver implements Observer<DetailedState> {

        @Override
        public void onChanged(DetailedState state) {
            // States are ignored unless this page started an attempt. DISCONNECTED counts as a
            // failure only after SCANNING, CONNECTING or AUTHENTICATING has been seen, so a
            // DISCONNECTED that arrives before the attempt makes progress does not end it.
            if(connecting) {
                if(state == SCANNING || state == CONNECTING || state == AUTHENTICATING) {
                    waitingConnect = true;
                } else if(state == DISCONNECTED) {
                    if(waitingConnect) {
                        ThreadUtils.removeCallbacks(timeoutTask);
                        waitingConnect = false;
                        ToastUtils.show("连接失败，请检查密码后重试");
                        mBtnOperate.setText(R.string.wifi_connect_now);
                        mBtnOperate.setEnabled(true);
                        connecting = false;
                    }
                } else if(state == CONNECTED) {
                    // CONNECTED ends the attempt only after progress and when the connected host's
                    // SSID equals this network's; a connection to some other SSID leaves the
                    // attempt and its timer running. On success the button is not re-enabled
                    // because the page closes.
                    final WifiHost connectedHost = viewModel.getConnectedHost();
                    if(waitingConnect && wifiInfo.SSID().equals(connectedHost.SSID())) {
                        ThreadUtils.removeCallbacks(timeoutTask);
                        waitingConnect = false;
                        ToastUtils.show("连接成功");
                        goBack();
                        connecting = false;
                    }
                }
            }
        }

    }

    public class ConnectTimeoutTask implements Runnable {

        @Override
        public void run() {
            // Runs on the main handler 15 s after the attempt started. Reaching it means neither
            // success nor a failure after progress was seen, so it shows a failure toast and
            // closes the page.
            waitingConnect = false;
            ToastUtils.show("当前路由器有误，连接失败");
            goBack();
            connecting = false;
        }

    }

    public class ForgetFailedDialogCallback extends JSCLSAlertDialogFragment.ButtonListener {

        @Override
        public void onPositive() {
            // The positive button opens the system Wi-Fi picker and also closes this page, so the
            // user returns to the previous screen after leaving settings.
            super.onPositive();
            openWifiSettings();
            goBack();
        }

    }

    public class HeaderIconClickListener extends JSCLSCommonHeaderView.OnIconClickListener {

        @Override
        public void onIconClick(View view) {
            goBack();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes setLightMode from onViewReady. The unregister call pairs with the register call
        // there.
        StatusBarUtils.setDarkMode(getActivity());
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // layoutAd can be null once the bindings are cleared; emptying the container drops the
        // loaded ad view along with the fragment's view.
        if(layoutAd != null) {
            layoutAd.removeAllViews();
        }
    }

}
