/*
 * Asks for the password of one WifiHost taken from the arguments key "wifi", lets the user toggle
 * password masking, and tries to connect through the activity-scoped WifiViewModel. show puts a
 * WifiItem into the Bundle, and initViews reads it back as a WifiHost. If none is present it
 * dismisses at once and never fetches the view model. Each click must pass FastClickHelper before
 * being routed by view id to cancel, connect or toggle.
 */
package com.box.wifihomelib.view.dialog;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.wifi.core.event.ConnectSuccessEvent;
import app.common.lib.util.FastClickHelper;
import app.modules.core.util.ToastUtils;

import app.ui.BaseDialogFragment;
import app.viewmodel.WifiViewModel;
import app.wifi.connect.WifiHost;
import app.wifi.core.util.wifi.WifiItem;

import com.box.wifihomelib.R;

import org.greenrobot.eventbus.EventBus;

public class JSCLSWifiConnectDialog extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_wifi_connect_jscls;
    }

    /**
     * 需要连接的wifi
     */
    public WifiHost wifi;
    /**
     * 为true时点击后显示密码
     */
    public boolean passwordVisible = true;
    /**
     * Fetched from the activity's ViewModelProvider, so the dialog shares the WifiViewModel
     * instance held by its hosting activity.
     */
    public WifiViewModel viewModel;

    @BindView(R.id.et_wifi_pw)
    public EditText mEtWifiPw;
    @BindView(R.id.iv_wifi_pw_open)
    public ImageView mIvWifiPwOpen;
    @BindView(R.id.tv_wifi_name)
    public TextView mTvWifiName;

    @OnClick({R.id.btn_wifi_no, R.id.btn_wifi_yes, R.id.iv_wifi_pw_open})
    public void onClick(View v) {
        // All three buttons pass through FastClickHelper as well as the binding's debounce; a
        // throttled tap does nothing.
        if (!FastClickHelper.getInstance().isClickAllowed()) {
            return;
        }
        // Relies on the view passed by the binding; an id outside these three cases does nothing.
        switch (v.getId()) {
            case R.id.btn_wifi_no:
                // The state-loss variant lets the dismissal go through even after the host has
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_wifi_yes: {
                connectWifi();
                break;
            }
            case R.id.iv_wifi_pw_open:
                togglePasswordVisible();
                break;
        }

    }

    /**
     * passwordVisible means the next tap reveals the text: starting at true, the first tap shows
     * plain text with the eye1 icon and flips to false, and the second tap masks it again with
     * eye0.
     */
    private void togglePasswordVisible() {
        if (passwordVisible) {
            // 显示所有文字
            mEtWifiPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvWifiPwOpen.setImageResource(R.drawable.ic_password_eye1_jscls);
        } else {
            mEtWifiPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvWifiPwOpen.setImageResource(R.drawable.ic_password_eye0_jscls);
        }
        // Puts the cursor after the last character so that typing continues at the end after the
        // display change.
        mEtWifiPw.setSelection(mEtWifiPw.getText().length());
        passwordVisible = !passwordVisible;
    }

    private void connectWifi() {
        String psw = mEtWifiPw.getText().toString();
        // An empty field shows a toast and returns before dismissal, so the dialog stays open for
        // another try.
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.show("请输入WiFi密码");
            return;
        }
        // The result is a synchronous boolean; success posts a ConnectSuccessEvent through
        // EventBus.getDefault().
        boolean connect = viewModel.connectWithPassword(wifi, psw);
        // connectWithPassword returns a boolean directly, so the outcome is known before the
        // dialog closes.
        if (connect) {
            EventBus.getDefault().post(new ConnectSuccessEvent());
        } else {
            ToastUtils.show("连接失败，请重试");
        }
        // The dialog closes after both success and failure; failure is reported only by the toast.
        dismissAllowingStateLoss();
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        if (getArguments() != null) {
            wifi = (WifiHost) getArguments().getSerializable("wifi");
        }
        // Covers both missing arguments and a missing "wifi" entry; returning here leaves
        // viewModel null.
        if (wifi == null) {
            dismissAllowingStateLoss();
            return;
        }
        mTvWifiName.setText(wifi.name());
        // Requires the fragment to be attached, since getActivity() supplies the ViewModel scope.
        viewModel = new ViewModelProvider(getActivity()).get(WifiViewModel.class);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * No callback is taken; other code learns of a success only through the ConnectSuccessEvent on
     * the default EventBus.
     */
    public static void show(FragmentManager fragmentManager, WifiItem wifiItem) {
        JSCLSWifiConnectDialog dialog = new JSCLSWifiConnectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("wifi", wifiItem);
        dialog.setArguments(bundle);
        dialog.showDialog(fragmentManager);
    }

}
