/*
 * initView finds the views and attaches HostAdapter over the shared hosts list. initData then
 * observes three WifiAntiRubViewModel streams. The connected-host observer shows the network name
 * and starts discovery the first time a host arrives. The host-list observer replaces hosts with
 * each posted list and refreshes the adapter, and the finish observer shows the final count. These
 * observers use the views and adapter set in initView, so initView must have run before initData.
 */
package com.box.wifihomelib.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ViewHolder;
import app.util.network.info.HostBean;
import app.viewmodel.WifiAntiRubViewModel;
import app.wifi.connect.WifiHost;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.JSCLSBaseActivity;
import com.box.wifihomelib.view.widget.JSCLSCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 防蹭网: the devices on the connected Wi-Fi's address range. The scan starts once the view model
 * reports the connected host.
 */
public class JSCLSWifiAntiRubNetActivity extends JSCLSBaseActivity {
    public JSCLSCommonHeaderView mHeaderView;
    public TextView mTvWifiName;
    public TextView mTvState;
    public RecyclerView mRecyclerView;
    public WifiAntiRubViewModel viewModel;
    /**
     * The adapter's backing list. It is refilled in place rather than replaced, since this same
     * object is the one HostAdapter is constructed with.
     */
    public final List<HostBean> hosts = new ArrayList<>();
    public HostAdapter adapter;
    /**
     * Guards startDiscovering so it runs once per activity instance, even when the connected host
     * is posted again.
     */
    public boolean discoveryStarted;

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isAuto) {
        Intent intent = new Intent(context, JSCLSWifiAntiRubNetActivity.class);
        intent.putExtra("isAuto", isAuto);
        // Goes through startPage, so a context that is not an activity also works.
        JSCLSWifiOptimizeActivity.startPage(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_anti_rub_jscls;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void initView() {
        mHeaderView = findViewById(R.id.tool_bar);
        mTvWifiName = findViewById(R.id.tv_wifi_name);
        mTvState = findViewById(R.id.tv_wifi_state);
        mRecyclerView = findViewById(R.id.recycler_view);
        mHeaderView.setOnIconClickListener(new BackClickListener());
        adapter = new HostAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(WifiAntiRubViewModel.class);
        viewModel.connectedHost.observe(this, new ConnectedHostObserver());
        viewModel.hostList.observe(this, new HostListObserver());
        viewModel.scanFinished.observe(this, new ScanFinishedObserver());
    }

    public class HostAdapter extends BaseRecyclerAdapter<HostBean> {
        public HostAdapter() {
            super(JSCLSWifiAntiRubNetActivity.this, R.layout.item_wifi_host_jscls, hosts);
        }

        @Override
        public void convert(ViewHolder holder, HostBean item) {
            holder.setText(R.id.tv_host_name, item.ipAddress);
            // The description prefers the hardware address, then "端口 N" for an open port, and is
            // empty otherwise. For example, no MAC with openPort 80 gives "端口 80", and no MAC with
            // openPort -1 gives an empty text.
            holder.setText(R.id.tv_host_desc, !TextUtils.isEmpty(item.hardwareAddress) ? item.hardwareAddress
                    : item.openPort != -1 ? "端口 " + item.openPort : "");
        }
    }

    public class ConnectedHostObserver implements Observer<WifiHost> {
        @Override
        public void onChanged(WifiHost host) {
            // A null host means disconnected. Discovery is not started and discoveryStarted is
            // left unchanged, so a host posted later still starts it.
            if (host == null) {
                mTvWifiName.setText(R.string.wifi_status_disconnected);
                return;
            }
            mTvWifiName.setText(host.name());
            // the range is known once the connected host is posted
            if (!discoveryStarted) {
                discoveryStarted = true;
                mTvState.setText(R.string.wifi_anti_rub_scanning);
                viewModel.startDiscovering();
            }
        }
    }

    public class HostListObserver implements Observer<List<HostBean>> {
        @Override
        public void onChanged(List<HostBean> list) {
            // Replaces the list instead of appending to it, so the rows always match the last
            // posted list.
            hosts.clear();
            hosts.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public class ScanFinishedObserver implements Observer<Boolean> {
        @Override
        public void onChanged(Boolean finished) {
            // Any posted value, true or false, shows the finished text with the current host
            // count; for example, 5 hosts fill wifi_anti_rub_finished with 5.
            mTvState.setText(getString(R.string.wifi_anti_rub_finished, hosts.size()));
        }
    }

    public class BackClickListener extends JSCLSCommonHeaderView.OnIconClickListener {
        @Override
        public void onIconClick(View v) {
            finish();
        }
    }
}
