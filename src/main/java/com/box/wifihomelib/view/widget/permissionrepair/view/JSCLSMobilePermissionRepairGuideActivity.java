/*
 * Guide screen shown after the system settings page and closed by its OK button. start puts the
 * permission type and guide step into the intent extras.
 */
package com.box.wifihomelib.view.widget.permissionrepair.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;

/**
 * 权限修复引导: 打开系统设置页后接着显示, 告诉用户在哪里开启权限, 点"知道了"关闭。
 * type 为要修复的权限(2 为存储), step 为引导的第几步。
 */
public class JSCLSMobilePermissionRepairGuideActivity extends JSCLSBaseActivity {

    public static void start(Context context, int type, int step) {
        Intent intent = new Intent(context, JSCLSMobilePermissionRepairGuideActivity.class);
        // NEW_TASK lets start be called with a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("step", step);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_repair_guide_jscls;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this guide finishes, returning to whatever lies below it.
                finish();
            }
        });
    }
}
