/*
 * Checks the anti-rub page's scan of a custom loopback range and the address arithmetic behind it.
 * Settings go into the default SharedPreferences, and a fake Wi-Fi connection is set through
 * WifiTest, before the page or view model reads them. The scan test binds real sockets on two
 * addresses inside the range, so those are the live hosts it expects. The arithmetic test converts
 * addresses with NetworkHelper and lets WifiAntiRubViewModel derive ranges from a custom cidr.
 */
package com.box.wifihomelib.wifi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.util.network.info.HostBean;
import app.util.network.info.NetworkHelper;
import app.viewmodel.WifiAntiRubViewModel;

import com.box.wifihomelib.R;
import com.box.wifihomelib.TestFiles;
import com.box.wifihomelib.view.activity.JSCLSWifiAntiRubNetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Devices on my Wi-Fi: the scan of a loopback range, and the range arithmetic.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiRubTest {
    private Context context;
    private WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        // The view model factory is reset before anything in the test builds a view model.
        TestFiles.resetViewModelFactory();
        context = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Test
    public void listsLiveHostsOfCustomLoopbackRange() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ip_custom", true)
                .putString("ip_start", "127.0.0.240").putString("ip_end", "127.0.0.245").commit();
        WifiTest.connectionInfo(wifiManager, "Home", "127.0.0.1");
        // Two loopback addresses inside the range listen on 62078; try-with-resources closes both
        // sockets even if an assertion fails.
        try (ServerSocket a = new ServerSocket(62078, 5, InetAddress.getByName("127.0.0.241"));
             ServerSocket b = new ServerSocket(62078, 5, InetAddress.getByName("127.0.0.244"))) {
            JSCLSWifiAntiRubNetActivity activity = Robolectric.buildActivity(JSCLSWifiAntiRubNetActivity.class).setup().get();
            // The network turns CONNECTED only after the activity exists, so the change arrives
            // while the page is running.
            WifiTest.networkState(context, DetailedState.CONNECTED);
            // Waits for any value in scanFinished, then idles so that main-thread updates from the
            // scan run before hosts and texts are read.
            TestFiles.await(() -> activity.viewModel.scanFinished.getValue() != null);
            TestFiles.idle(0);
            List<String> ips = new ArrayList<>();
            for (HostBean host : activity.hosts) {
                ips.add(host.ipAddress);
            }
            // Sorted, so the check does not depend on the order in which hosts were found.
            Collections.sort(ips);
            assertEquals(Arrays.asList("127.0.0.241", "127.0.0.244"), ips);
            assertEquals("Home", ((TextView) activity.findViewById(R.id.tv_wifi_name)).getText().toString());
            assertEquals("扫描完成，发现2台设备", ((TextView) activity.findViewById(R.id.tv_wifi_state)).getText().toString());
        }
    }

    /** The range the view model computes for the address and a custom cidr. */
    private List<String> range(String ip, String cidr) throws Exception {
        // Turns on the custom cidr, so the range is derived from the address and this prefix.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("cidr_custom", true)
                .putString("cidr", cidr).commit();
        WifiTest.connectionInfo(wifiManager, "Home", ip);
        // A fresh view model for each call; refreshIpRange leaves ipStart and ipEnd as longs,
        // which are turned back into dotted text.
        WifiAntiRubViewModel model = new WifiAntiRubViewModel(RuntimeEnvironment.getApplication());
        model.refreshIpRange();
        return Arrays.asList(NetworkHelper.longToIp(model.ipStart), NetworkHelper.longToIp(model.ipEnd));
    }

    @Test
    public void rangeArithmetic() throws Exception {
        // Big-endian: 192·2^24 + 168·2^16 + 1·2^8 + 2 = 3232235778.
        assertEquals(3232235778L, NetworkHelper.ipToLong("192.168.1.2"));
        assertEquals("255.255.255.255", NetworkHelper.longToIp(NetworkHelper.ipToLong("255.255.255.255")));
        // Three parts, an octet of 256 and null all give 0 instead of throwing.
        assertEquals(0, NetworkHelper.ipToLong("192.168.1"));
        assertEquals(0, NetworkHelper.ipToLong("192.168.1.256"));
        assertEquals(0, NetworkHelper.ipToLong(null));
        // Network and broadcast addresses are left out; /31 and /32 keep every address.
        assertEquals(Arrays.asList("10.0.0.1", "10.0.3.254"), range("10.0.2.9", "22"));
        // A /31 around .57 spans .56 and .57, and both are kept.
        assertEquals(Arrays.asList("192.168.1.56", "192.168.1.57"), range("192.168.1.57", "31"));
        // The computed range is saved as the custom one.
        assertEquals("192.168.1.56", PreferenceManager.getDefaultSharedPreferences(context).getString("ip_start", null));
    }
}
