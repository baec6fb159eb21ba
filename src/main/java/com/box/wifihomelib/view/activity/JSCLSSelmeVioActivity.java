/*
 * Hosts JSCLSSelmeVioFragment in fl_selme_vio as a full page, and the header back icon finishes
 * the activity. The fragment is added only on first creation, because after recreation the
 * fragment manager restores it.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.fragment.JSCLSSelmeVioFragment;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

/**
 * 深度清理: 以页面打开手机瘦身
 */
public class JSCLSSelmeVioActivity extends JSCLSBaseActivity {

    /**
     * No new-task flag is added, so the context passed in must be an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JSCLSSelmeVioActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selme_vio_jscls;
    }

    @Override
    public View getHeaderView() {
        // The header is looked up by id on each call rather than kept in a field.
        return findViewById(R.id.tool_bar);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((JSCLSCommonHeaderView) findViewById(R.id.tool_bar)).setOnIconClickListener(new JSCLSCommonHeaderView.OnIconClickListener() {
            @Override
            public void onIconClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_selme_vio, new JSCLSSelmeVioFragment())
                    .commitAllowingStateLoss();
        }
    }
}
