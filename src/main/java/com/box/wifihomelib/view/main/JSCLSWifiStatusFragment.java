/*
 * Shows the current Wi-Fi connection and a list of nearby networks, refreshing on a timer while
 * the page is resumed. onResume posts the refresher at once; refreshWifiStatus updates the status
 * text, starts a scan and posts the refresher again after SCAN_INTERVAL, and onPause and
 * onDestroyView cancel it. Scan results, the connected host and the Wi-Fi state arrive through the
 * activity-scoped WifiViewModel's LiveData, whose observers refill the list or redraw the status.
 * Tapping a row adds a detail fragment on top of the activity.
 */
package com.box.wifihomelib.view.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.lib.util.ThreadUtils;
import app.main.ui.WifiStatusRefresher;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.OnItemClickListener;
import app.ui.adapter.ViewHolder;
import app.ui.BaseButterKnifeFragment;
import app.viewmodel.WifiViewModel;
import app.wifi.connect.WifiHost;
import app.wifi.connect.WifiState;

import com.box.wifihomelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The current Wi-Fi and the nearby networks. While the page is shown it scans again every
 * SCAN_INTERVAL; a tap on a network opens its details.
 */
public class JSCLSWifiStatusFragment extends BaseButterKnifeFragment {
    /**
     * Milliseconds between scans: 10000 is ten seconds.
     */
    public static final long SCAN_INTERVAL = 10000L;

    public TextView mTvWifiName;
    public TextView mTvWifiState;
    public RecyclerView mRecyclerView;
    public WifiViewModel viewModel;
    /**
     * Backing list handed to the adapter; the list observer refills it in place.
     */
    public final List<WifiHost> hosts = new ArrayList<>();
    public HostAdapter adapter;
    /**
     * Created once per fragment, so removeCallbacks always targets the same Runnable that was
     * posted.
     */
    public final Runnable refresher = new WifiStatusRefresher(this);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_status_jscls;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        mTvWifiName = view.findViewById(R.id.tv_wifi_name);
        mTvWifiState = view.findViewById(R.id.tv_wifi_state);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        adapter = new HostAdapter();
        adapter.setOnItemClickListener(new HostClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Shared with the detail page and the connect dialog of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(WifiViewModel.class);
        viewModel.hostListData.observe(getViewLifecycleOwner(), new HostListObserver());
        viewModel.connectedHostData.observe(getViewLifecycleOwner(), new ConnectedHostObserver());
        viewModel.wifiStateData.observe(getViewLifecycleOwner(), new WifiStateObserver());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps a single refresh chain when onResume runs again before an earlier
        // post has fired.
        ThreadUtils.removeCallbacks(refresher);
        ThreadUtils.postDelayed(refresher, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThreadUtils.removeCallbacks(refresher);
        // Also stops the scan, so nothing scans while the page is not in front.
        viewModel.stopScan();
    }

    /**
     * Shows the current connection and asks for a new scan; runs again after SCAN_INTERVAL.
     */
    public void refreshWifiStatus() {
        // A posted refresh can arrive after the view is gone; it then stops and posts nothing
        // further.
        if (getView() == null) {
            return;
        }
        showStatus();
        viewModel.startScan();
        // Clearing before reposting keeps only one refresh pending.
        ThreadUtils.removeCallbacks(refresher);
        ThreadUtils.postDelayed(refresher, SCAN_INTERVAL);
    }

    public void showStatus() {
        WifiHost host = viewModel.getConnectedHost();
        // Disabled Wi-Fi wins over a connected host; with Wi-Fi on, no host means disconnected.
        if (viewModel.wifiStateData.getValue() == WifiState.DISABLED) {
            mTvWifiName.setText(R.string.wifi_status_disabled);
            mTvWifiState.setText("");
        } else if (host != null) {
            mTvWifiName.setText(host.name());
            mTvWifiState.setText(R.string.wifi_status_connected);
        } else {
            mTvWifiName.setText(R.string.wifi_status_disconnected);
            mTvWifiState.setText("");
        }
    }

    /**
     * Opens the detail page of the host over the activity; its back returns here.
     */
    public void openDetail(WifiHost host) {
        JSCLSWifiDetailFragment fragment = new JSCLSWifiDetailFragment();
        Bundle bundle = new Bundle();
        // The host goes under the key "wifi", which putSerializable requires to be Serializable.
        bundle.putSerializable("wifi", host);
        fragment.setArguments(bundle);
        // Added over android.R.id.content and pushed on the back stack, so Back pops the detail
        // and shows this list again. commitAllowingStateLoss does not throw if the state has
        // already been saved.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(JSCLSWifiDetailFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // No refresh may run once the views are gone.
        ThreadUtils.removeCallbacks(refresher);
        super.onDestroyView();
    }

    public class HostAdapter extends BaseRecyclerAdapter<WifiHost> {
        public HostAdapter() {
            super(getActivity(), R.layout.item_wifi_host_jscls, hosts);
        }

        @Override
        public void convert(ViewHolder holder, WifiHost item) {
            holder.setText(R.id.tv_host_name, item.name());
            String desc;
            // A non-empty state text comes first, then the connected label, and otherwise the
            // security text, " · 信号" and the signal text.
            if (!TextUtils.isEmpty(item.state)) {
                desc = item.state;
            } else if (item.isConnected()) {
                desc = getString(R.string.wifi_status_connected);
            } else {
                desc = item.securityText() + " · 信号" + item.signalText();
            }
            holder.setText(R.id.tv_host_desc, desc);
        }
    }

    public class HostClickListener implements OnItemClickListener<WifiHost> {
        @Override
        public void onItemClick(int position, WifiHost item) {
            openDetail(item);
        }
    }

    public class HostListObserver implements Observer<List<WifiHost>> {
        @Override
        public void onChanged(List<WifiHost> list) {
            // Clears and refills the same list instead of replacing it; a null list leaves it
            // empty.
            hosts.clear();
            if (list != null) {
                hosts.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public class ConnectedHostObserver implements Observer<WifiHost> {
        @Override
        public void onChanged(WifiHost host) {
            // Any change of the connected host redraws the status line.
            showStatus();
        }
    }

    public class WifiStateObserver implements Observer<WifiState> {
        @Override
        public void onChanged(WifiState state) {
            // Wi-Fi state changes also redraw the status, so the disabled case shows at once.
            showStatus();
        }
    }
}
