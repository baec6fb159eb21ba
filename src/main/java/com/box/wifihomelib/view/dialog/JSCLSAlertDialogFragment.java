/*
 * Shows a bottom-anchored, full-width alert with a title, a tip message and two buttons,
 * configured through an AlertBuilder. The static show creates the fragment, stores the builder as
 * JSON in its arguments under "key_builder", attaches the listener and shows the dialog. initViews
 * later parses that JSON back and copies each non-empty string onto its bound TextView. A click on
 * either button calls the matching ButtonListener callback and then dismisses, and onDismiss drops
 * the listener.
 */
package com.box.wifihomelib.view.dialog;

import androidx.fragment.app.FragmentManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.wifi.core.util.JsonUtils;

import app.ui.BaseDialogFragment;

import com.box.wifihomelib.R;

public class JSCLSAlertDialogFragment extends BaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert_jscls;
    }

    /**
     * Stays null until initViews parses the arguments; while it is null,
     * isCancelableOnTouchOutside returns false.
     */
    public AlertBuilder builder;
    /**
     * Only a plain field, not part of the arguments Bundle, so callbacks reach it only while this
     * instance holds it; onDismiss clears it.
     */
    public ButtonListener listener;
    @BindView(R.id.tv_no)
    public TextView mNegativeTv;
    @BindView(R.id.tv_yes)
    public TextView mPositiveTv;
    @BindView(R.id.tv_tips)
    public TextView mTipsTv;
    @BindView(R.id.tv_title)
    public TextView mTitleTv;


    /**
     * dialog消失
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing after super.onDismiss means a click handled after dismissal finds no listener
        // and only calls dismiss().
        if (listener != null) {
            listener = null;
        }
    }

    @OnClick(R.id.tv_no)
    public void onNegativeClick() {
        // The callback runs before dismiss(), so the listener is still set at this point;
        // onDismiss clears it afterwards.
        if (listener != null)
            listener.onNegative();
        dismiss();
    }

    @OnClick(R.id.tv_yes)
    public void onPositiveClick() {
        if (listener != null)
            listener.onPositive();
        dismiss();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimStyle() {
        return R.style.CustomBottomDialogAnim;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        // With a builder, this follows builder.cancelable, which defaults to true.
        return builder != null && builder.cancelable;
    }

    /**
     * A concrete class with empty bodies, so callers override only the callback they need, and a
     * null listener is also accepted.
     */
    public static class ButtonListener {
        public void onNegative() {
        }

        public void onPositive() {

        }
    }

    public static class AlertBuilder {
        public String title;
        public String message;
        public String negativeText;
        public String positiveText;
        /**
         * There is no setter for this flag, so callers assign the field directly; untouched, the
         * dialog is cancelable.
         */
        public boolean cancelable = true;

        /**
         * The value goes into negativeText, which initViews shows on the tv_no button.
         */
        public AlertBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public AlertBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public AlertBuilder setTips(String message) {
            this.message = message;
            return this;
        }

        /**
         * The value goes into title, which initViews shows in the title view.
         */
        public AlertBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

    public void setBuilder(AlertBuilder builder) {
        Bundle bundle = new Bundle();
        // The builder goes in as a JSON string rather than as an object, so it lives in the
        // fragment arguments with the other Bundle data.
        bundle.putString("key_builder", JsonUtils.toJson(builder));
        setArguments(bundle);
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews(View view) {
        // Precondition: setBuilder must run before the views are built, because getArguments() is
        // used here without a null check.
        builder = JsonUtils.fromJson(getArguments().getString("key_builder"), AlertBuilder.class);
        if (builder != null) {
            // A null or empty string leaves the layout's own text in place, so for example a
            // builder with only a title keeps the default button labels.
            if (!TextUtils.isEmpty(builder.title))
                mTitleTv.setText(builder.title);
            if (!TextUtils.isEmpty(builder.message))
                mTipsTv.setText(builder.message);
            if (!TextUtils.isEmpty(builder.negativeText))
                mNegativeTv.setText(builder.negativeText);
            if (!TextUtils.isEmpty(builder.positiveText))
                mPositiveTv.setText(builder.positiveText);
            // setCancelable also controls back-press and cancel, not just outside touches.
            setCancelable(builder.cancelable);
        }
    }

    /**
     * The builder and listener must be set before showDialog, because initViews reads the
     * arguments once the dialog's view is created.
     */
    public static void show(FragmentManager fragmentManager, AlertBuilder builder, JSCLSAlertDialogFragment.ButtonListener listener) {
        JSCLSAlertDialogFragment dialog = new JSCLSAlertDialogFragment();
        dialog.setBuilder(builder);
        dialog.setListener(listener);
        dialog.showDialog(fragmentManager);
    }

}
