/*
 * Guide dialog that offers to start Wi-Fi optimization. Building its views saves
 * wifi_optimize_guide_status as true; tapping the button sets isStarted, opens the optimize screen
 * for the current SSID and dismisses the dialog. onDismiss reports permission_dialog only when the
 * dialog closed without that tap.
 */
package app.ui.guide;

import androidx.fragment.app.FragmentManager;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.ui.BaseDialogFragment;
import app.modules.core.util.SpUtils;
import app.stats.EventReporter;
import app.wifi.connect.WifiConnector;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.activity.JSCLSWifiOptimizeActivity;
import com.zenreren.adsdk.utils.JkLogUtils;

public class WifiOptimizeGuideDialog extends BaseDialogFragment {

    /**
     * Must be set before dismiss runs so that onDismiss sees it and skips the event.
     */
    public boolean isStarted = false;

    public static void show(FragmentManager manager) {
        new WifiOptimizeGuideDialog().showDialog(manager);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        JkLogUtils.e("LJQ", "dismiss isStart:" + isStarted);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wifi_optimize_guide_jscls;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        JkLogUtils.e("LJQ", "onDismiss isStart:" + isStarted);
        if (!isStarted) {
            EventReporter.trackEvent("permission_dialog", true);
        }
    }

    public void startOptimize() {
        // May be null when the system reports no connection info; it is passed on unchanged.
        String wifiSsid = WifiConnector.getCurrentSsid(getContext());
        JSCLSWifiOptimizeActivity.start(getActivity(), wifiSsid, true, true);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        TextView wifiSpeedTv = view.findViewById(R.id.tv_dialog_wifi_speed);
        TextView startOptimizeTv = view.findViewById(R.id.btn_dialog_wifi_optimize);

        startOptimizeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set first, then the activity starts, then dismiss; this order lets onDismiss
                // tell a tap apart from a plain close.
                isStarted = true;
                WifiOptimizeGuideDialog.this.startOptimize();
                dismiss();
            }
        });

        // Written as soon as the views are built, whether or not the user taps the button.
        SpUtils.put("wifi_optimize_guide_status", true);
    }
}
