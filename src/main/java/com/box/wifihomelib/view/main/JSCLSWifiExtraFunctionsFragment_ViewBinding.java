/*
 * Binds JSCLSWifiExtraFunctionsFragment's three icon fields and its first tile view, and sends
 * clicks on all three tile views to fragment.onClick(View). Each view is looked up by id in the
 * constructor and must exist with the expected type. unbind() nulls the fields, removes all three
 * listeners and throws if it is called again.
 */
package com.box.wifihomelib.view.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.wifihomelib.R;

public class JSCLSWifiExtraFunctionsFragment_ViewBinding implements Unbinder {

    public com.box.wifihomelib.view.main.JSCLSWifiExtraFunctionsFragment target;

    /**
     * These hold the tile views so that unbind can detach their listeners; tiles 2 and 3 have no
     * field on the fragment.
     */
    public View functionView1;
    public View functionView2;
    public View functionView3;

    @UiThread
    public JSCLSWifiExtraFunctionsFragment_ViewBinding(final JSCLSWifiExtraFunctionsFragment fragment, View source) {
        target = fragment;
        fragment.mIvFunction1 = Utils.findRequiredViewAsType(source, R.id.iv_function_1,"field 'mIvFunction1'", ImageView.class);
        fragment.mIvFunction2 = Utils.findRequiredViewAsType(source, R.id.iv_function_2,"field 'mIvFunction2'", ImageView.class);
        fragment.mIvFunction3 = Utils.findRequiredViewAsType(source, R.id.iv_function_3,"field 'mIvFunction3'", ImageView.class);
        // v_function_1 is both a field and a click target, so the same View is stored in
        // mVFunction1 and functionView1; v_function_2 and v_function_3 only get listeners.
        View view = Utils.findRequiredView(source, R.id.v_function_1, "field 'mVFunction1' and method 'onClick'");
        fragment.mVFunction1 = view;
        functionView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on so onClick can branch on its id; all three tiles
                // share this one method.
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_function_2,"method 'onClick'");
        functionView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.v_function_3, "method 'onClick'");
        functionView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        com.box.wifihomelib.view.main.JSCLSWifiExtraFunctionsFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFunction1 = null;
        target.mIvFunction2 = null;
        target.mIvFunction3 = null;
        target.mVFunction1 = null;

        // Listeners are removed through the stored views because the fragment holds no reference
        // to tiles 2 and 3.
        functionView1.setOnClickListener(null);
        functionView1 = null;
        functionView2.setOnClickListener(null);
        functionView2 = null;
        functionView3.setOnClickListener(null);
        functionView3 = null;
    }
}
