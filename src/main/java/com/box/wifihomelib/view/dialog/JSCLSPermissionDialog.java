/*
 * Shows a centered, full-width permission guide and reports analytics events when it is shown,
 * when the action is tapped and when it is abandoned. Tapping the action sets actionClicked, asks
 * PermissionHelper for a repair type, opens that repair, starts the repair guide activity and
 * dismisses. onDismiss always saves that the dialog was shown. Only when the action was not tapped
 * does it also store showWidgetGuide and report abandonment.
 */
package com.box.wifihomelib.view.dialog;

import androidx.fragment.app.FragmentManager;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import app.stats.EventReporter;
import app.modules.core.util.permission.PermissionHelper;
import app.ui.BaseDialogFragment;

import app.modules.core.util.SpUtils;
import app.core.common.util.config.ConfigStore;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.widget.permissionrepair.view.JSCLSMobilePermissionRepairGuideActivity;
import com.zenreren.adsdk.utils.JkLogUtils;

public class JSCLSPermissionDialog extends BaseDialogFragment {

    /**
     * Read in onDismiss to decide between the acted-on path and the abandoned path.
     */
    public boolean actionClicked=false;

    public static void show(FragmentManager fragmentManager) {
        JSCLSPermissionDialog dialog = new JSCLSPermissionDialog();
        dialog.showDialog(fragmentManager);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        EventReporter.init("permission_detain_show").reportOld();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_guide_jscls;
    }

    @OnClick(R.id.tv_action)
    public void onActionClick() {
        // Set before dismiss() below, so the onDismiss it triggers sees the tap and skips the
        // abandonment branch.
        actionClicked=true;
        EventReporter.init("click_permission_detain_open").reportOld();
        int repairType= PermissionHelper.getRepairType();
        PermissionHelper.openRepair(getContext(),repairType);
        JSCLSMobilePermissionRepairGuideActivity.start(getContext(),2,0);
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        JkLogUtils.e("LJQ","ispermisionopen:"+actionClicked);
        // Written on every dismissal, whether or not the action was tapped.
        SpUtils.putBoolean("permission_detain_show", true);
        // A back press or any other dismissal without the button leaves this false.
        if(!actionClicked) {
            ConfigStore.getInstance().put("showWidgetGuide", true);
            EventReporter.init("click_permission_detain_abandon").reportOld();
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
