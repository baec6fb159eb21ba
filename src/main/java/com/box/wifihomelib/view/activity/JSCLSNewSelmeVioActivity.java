/*
 * Opens one deep-clean file category chosen by the extra_type code. The known codes get their own
 * detail fragment, and every other code goes to JSCLSDeepFileDetailFragment. That fragment
 * receives its title and type through static fields set just before it is created, not through
 * arguments. The chosen fragment is placed in fl_deep_clean_detail.
 */
package com.box.wifihomelib.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.fragment.selmevio.JSCLSApkFileDetailFragment;
import com.box.wifihomelib.view.fragment.selmevio.JSCLSDeepFileDetailFragment;
import com.box.wifihomelib.view.fragment.selmevio.JSCLSLargeFileDetailFragment;
import com.box.wifihomelib.view.fragment.selmevio.JSCLSRepeatFileDetailFragment;
import com.box.wifihomelib.view.fragment.selmevio.JSCLSResidueDetailFragment;

/**
 * 深度清理的一类文件: 大文件 1, 卸载残留 4, 重复文件 5, 安装包 -1, 其余为 JSCLSDeepFileDetailFragment 的类型;
 * 删除时清理页换进同一个容器
 */
public class JSCLSNewSelmeVioActivity extends JSCLSBaseActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_TYPE = "extra_type";

    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, JSCLSNewSelmeVioActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        // A non-Activity context needs the new-task flag to start an activity, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_selme_vio_jscls;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment, so none is created again.
        if (savedInstanceState != null) {
            return;
        }
        // A missing type reads as 0, which falls to the JSCLSDeepFileDetailFragment branch.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        Fragment fragment;
        if (type == 1) {
            fragment = new JSCLSLargeFileDetailFragment();
        } else if (type == 4) {
            fragment = JSCLSResidueDetailFragment.newInstance();
        } else if (type == 5) {
            fragment = new JSCLSRepeatFileDetailFragment();
        } else if (type == -1) {
            fragment = new JSCLSApkFileDetailFragment();
        } else {
            // These static fields are shared by every instance, so the page opened last decides
            // their values. They are set before the fragment is created.
            JSCLSDeepFileDetailFragment.title = getIntent().getStringExtra(EXTRA_TITLE);
            JSCLSDeepFileDetailFragment.type = type;
            fragment = new JSCLSDeepFileDetailFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_deep_clean_detail, fragment)
                .commitAllowingStateLoss();
    }
}
