/*
 * Binds the connect dialog's password field, eye icon and name label, and sends clicks on the eye
 * icon and both buttons to the single onClick. onClick branches on the clicked view it receives.
 * Each click goes through a debouncing listener. unbind clears the three dialog fields, removes
 * all three listeners, and throws if called twice.
 */
package com.box.wifihomelib.view.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.box.wifihomelib.R;

public class JSCLSWifiConnectDialog_ViewBinding implements Unbinder {
    public JSCLSWifiConnectDialog target;

    /**
     * These three views are kept only so unbind can detach their listeners.
     */
    public View viewWifiNo;
    public View viewWifiYes;
    public View viewPwOpen;

    @UiThread
    public JSCLSWifiConnectDialog_ViewBinding(final JSCLSWifiConnectDialog target, View source) {
        this.target = target;

        View view;
        target.mEtWifiPw = Utils.findRequiredViewAsType(source, R.id.et_wifi_pw, "field 'mEtWifiPw'", EditText.class);
        // The eye icon is both a bound field and a click target, so it is found once, cast for the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_wifi_pw_open, "field 'mIvWifiPwOpen' and method 'onClick'");
        target.mIvWifiPwOpen = Utils.castView(view, R.id.iv_wifi_pw_open, "field 'mIvWifiPwOpen'", ImageView.class);
        viewPwOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed on, so the switch in onClick can tell the three
                // views apart.
                target.onClick(p0);
            }
        });
        target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'mTvWifiName'", TextView.class);
        // The buttons are never stored on the dialog; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.btn_wifi_no, "method 'onClick'");
        viewWifiNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wifi_yes, "method 'onClick'");
        viewWifiYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the dialog's fields be cleared after this.target has already been set
        // to null.
        JSCLSWifiConnectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtWifiPw = null;
        target.mIvWifiPwOpen = null;
        target.mTvWifiName = null;

        // Detaching the listeners keeps the views from calling onClick on a dialog whose fields
        // are now null.
        viewPwOpen.setOnClickListener(null);
        viewPwOpen = null;
        viewWifiNo.setOnClickListener(null);
        viewWifiNo = null;
        viewWifiYes.setOnClickListener(null);
        viewWifiYes = null;
    }
}
