/*
 * Finds the devices on the current Wi-Fi subnet so that unknown users of the network can be
 * spotted. Each time WifiConnection reports a connection, ScanEmitter runs refreshIpRange(), which
 * works out the scan range ipStart to ipEnd and stores it in preferences, and ScanResultConsumer
 * then publishes the connected host. startDiscovering() scans that range with a WifiScanTask;
 * addHost() appends the hosts it finds to hostList, and onDiscoveryFinished() marks the end in
 * scanFinished. refreshIpRange() has to have run before startDiscovering(), since the range fields
 * start at 0.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import app.util.ThreadTransformer;
import app.util.WifiScanTask;
import app.util.WifiScanner;
import app.util.network.info.HostBean;
import app.util.network.info.NetworkHelper;
import app.wifi.connect.WifiConnectListener;
import app.wifi.connect.WifiConnection;
import app.wifi.connect.WifiConnectionListener;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiHost;
import app.wifi.connect.WifiHostListener;
import app.wifi.connect.WifiState;
import app.wifi.connect.WifiStateListener;

import com.zenreren.adsdk.utils.JkLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi 防蹭网的 viewModel
 */

public class WifiAntiRubViewModel extends AndroidViewModel implements WifiConnectListener, WifiStateListener,
        WifiHostListener, WifiConnectionListener {

    public WifiConnection wifiConnection;
    public SharedPreferences prefs;
    public NetworkHelper networkHelper;
    public WifiScanner scanTask;
    // Network hash to detect changes in the network or its state
    public int networkHash = 0;
    // Current network address as a number
    public long networkAddress = 0;
    // Start value of the IP address range
    public long ipStart = 0;
    // End value of the IP address range
    public long ipEnd = 0;

    /**
     * Set by startDiscovering(); onDiscoveryFinished() logs the time elapsed since then.
     */
    public long scanStartTime;

    /**
     * Subscription of the latest connect-triggered range refresh; onCleared() disposes it.
     */
    public Disposable scanDisposable;

    /**
     * Seeded with an empty list so addHost() has a list to append to.
     */
    public final MutableLiveData<List<HostBean>> hostList;

    public final MutableLiveData<WifiHost> connectedHost;

    /**
     * Posted true when a discovery run ends; nothing here posts false.
     */
    public final MutableLiveData<Boolean> scanFinished;

    public WifiAntiRubViewModel(@NonNull Application application) {
        super(application);
        prefs = PreferenceManager.getDefaultSharedPreferences(application);
        networkHelper = new NetworkHelper(application);
        hostList = new MutableLiveData<>();
        hostList.postValue(new ArrayList<HostBean>());
        connectedHost = new MutableLiveData<>();
        scanFinished = new MutableLiveData<>();
        wifiConnection = WifiConnector.create(application);
        wifiConnection.addConnectListener(this);
        wifiConnection.addStateListener(this);
        wifiConnection.addHostListener(this);
        wifiConnection.addConnectionListener(this);

    }


    @Override
    public void onConnectChanged(boolean isConnected) {
        if (isConnected) {
            // Errors from the refresh, such as a non-numeric "cidr" preference, go to
            // ScanErrorConsumer, which ignores them.
            scanDisposable = Observable.create(new ScanEmitter())
                    .compose(new ThreadTransformer<>())
                    .subscribe(new ScanResultConsumer(), new ScanErrorConsumer(this));

        } else {
            // Null tells observers there is no connected host.
            connectedHost.postValue(null);
        }
    }

    public void onProgress(int percent) {
        // Progress is only logged.
        JkLogUtils.d("WifiAntiRubVM", "progress = " + percent);
    }

    /**
     * Clearing scanTask means a later stopDiscovering has nothing to cancel.
     */
    public void onDiscoveryFinished() {
        JkLogUtils.d("WifiAntiRubVM", "finishDiscovering()", "cost time = " + (System.currentTimeMillis() - scanStartTime));
        scanTask = null;
        scanFinished.postValue(true);
    }

    @Override
    public void onDetailedStateChanged(NetworkInfo.DetailedState detailedState) {

    }

    @Override
    public void onStateChanged(WifiState wifiState) {

    }

    @Override
    public void onWifiChanged(List<WifiHost> list) {

    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (wifiConnection != null) {
            wifiConnection.destroy();
            wifiConnection = null;
        }
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        // Cancels any running WifiScanTask after the connection is gone.
        stopDiscovering();
    }


    public void refreshIpRange() {
        // The helper's hashCode is compared below to decide whether the stored range is still
        // valid.
        networkHelper.refresh();
        if (networkHelper.networkInterface != null) {
            networkHelper.loadInterfaceInfo();
        }

        // Nothing is recomputed while the hash is unchanged; networkHash starts at 0, so the first
        // call usually recomputes.
        if (networkHash != networkHelper.hashCode()) {
            Log.i("WifiAntiRubVM", "Network info has changed");
            networkHash = networkHelper.hashCode();
            // A scan of the old range is cancelled before the range changes.
            stopDiscovering();

            networkAddress = NetworkHelper.ipToLong(networkHelper.ip);

            // A user-set range wins; it is used as stored and the early return skips writing the
            // preferences back.
            if (prefs.getBoolean("ip_custom", false)) {
                ipStart = NetworkHelper.ipToLong(prefs.getString("ip_start", "0.0.0.0"));
                ipEnd = NetworkHelper.ipToLong(prefs.getString("ip_end", "0.0.0.0"));
                return;
            }

            if (prefs.getBoolean("cidr_custom", false))
                networkHelper.cidr = Integer.parseInt(prefs.getString("cidr", "24"));

            int hostBits = 32 - networkHelper.cidr;

            // Below /31 the network and broadcast addresses are left out. Example: an address
            // whose last byte is 37 with cidr 24 gives hostBits 8, so ipStart is the address with
            // its last byte set to 1, and ipEnd is ipStart | 255 minus 1, ending in 254.
            if (networkHelper.cidr < 31) {
                ipStart = (networkAddress >> hostBits << hostBits) + 1;
                ipEnd = (ipStart | ((1 << hostBits) - 1)) - 1;
            } else {
                // A /31 or /32 has no spare network or broadcast address, so the whole block is
                // scanned: for /31 that is two addresses and for /32 just one.
                ipStart = networkAddress >> hostBits << hostBits;
                ipEnd = ipStart | ((1 << hostBits) - 1);
            }

            // The range is saved in the same keys that the custom-range branch reads.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("ip_start", NetworkHelper.longToIp(ipStart));
            edit.putString("ip_end", NetworkHelper.longToIp(ipEnd));
            edit.apply();
        }
    }

    public void startDiscovering() {
        scanStartTime = System.currentTimeMillis();
        JkLogUtils.d("WifiAntiRubVM", "startDiscovering()");
        // scans the local address range from ipStart to ipEnd
        scanTask = new WifiScanTask(this);
        // Uses the range from the most recent refreshIpRange(); before any refresh all three
        // values are 0.
        scanTask.setNetwork(networkAddress, ipStart, ipEnd);
        scanTask.execute();
    }

    public void stopDiscovering() {
        JkLogUtils.d("WifiAntiRubVM", "stopDiscovering()");
        if (scanTask != null) {
            // cancel(true) allows the running task to be interrupted; scanTask is cleared so a
            // second stop does nothing.
            scanTask.cancel(true);
            scanTask = null;
        }
    }

    /**
     * Appends to the list from hostList.getValue() in place and posts the same list back.
     */
    public void addHost(HostBean hostBean) {
        List<HostBean> list = hostList.getValue();
        // The list object stays the same, so observers are handed one growing list rather than a
        // copy.
        list.add(hostBean);
        hostList.postValue(list);
        JkLogUtils.d("WifiAntiRubVM", "hostBean = " + hostBean, list.size());
    }

    public class ScanResultConsumer implements Consumer<Boolean> {
        @Override
        public void accept(Boolean aBoolean) throws Exception {
            //获取连接主机信息
            if (wifiConnection != null) {
                // Runs after refreshIpRange() has finished, and is skipped once onCleared() has
                // destroyed the connection.
                connectedHost.postValue(wifiConnection.getConnectedHost());
            }
        }
    }

    public class ScanErrorConsumer implements Consumer<Throwable> {


        public ScanErrorConsumer(WifiAntiRubViewModel wifiAntiRubViewModel) {
        }

        @Override
        public void accept(Throwable throwable) throws Exception {

        }
    }

    public class ScanEmitter implements ObservableOnSubscribe<Boolean> {

        @Override
        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
            // The value emitted carries no data; it only signals that the range refresh is
            // complete.
            refreshIpRange();
            emitter.onNext(true);
            emitter.onComplete();
        }
    }
}
