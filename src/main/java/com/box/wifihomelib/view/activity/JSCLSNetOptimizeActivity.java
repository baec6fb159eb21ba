/*
 * Reuses the Wi-Fi optimize flow with its own three step labels. After the parent's initView, it
 * replaces both the header title and the SSID line with the net optimize title. No ssid extra is
 * passed, so without that replacement the parent would show the disconnected text.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;
import android.content.Intent;

import com.box.wifihomelib.R;

/**
 * Network optimize page: the optimize page's steps for the network as a whole.
 */
public class JSCLSNetOptimizeActivity extends JSCLSWifiOptimizeActivity {

    public static void start(Context context, boolean isAuto) {
        Intent intent = new Intent(context, JSCLSNetOptimizeActivity.class);
        intent.putExtra("isAuto", isAuto);
        startPage(context, intent);
    }

    @Override
    public String[] getSteps() {
        return new String[]{"检测网络状态", "优化网络通道", "释放网络资源"};
    }

    @Override
    public void initView() {
        super.initView();
        mHeaderView.setTitle(getString(R.string.net_optimize_title));
        mTvSsid.setText(R.string.net_optimize_title);
    }
}
