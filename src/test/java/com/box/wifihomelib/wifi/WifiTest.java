/*
 * Drives the Wi-Fi screens end to end under Robolectric. setUp seeds the shadow WifiManager with
 * two scan results, openStatusList starts MainActivity and announces the scan, and the tests then
 * click rows, buttons and dialogs. The system's side of a connection is played by two helpers:
 * connectionInfo sets what WifiManager reports as connected, and networkState broadcasts each
 * connection step. Results are read from labels, toasts, the fragment manager and the shadow's
 * saved configurations. Every click or broadcast is followed by idle() or idleFor(...), which run
 * the work posted to the main looper, before anything is checked.
 */
package com.box.wifihomelib.wifi;

import static com.box.wifihomelib.TestFiles.resetViewModelFactory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.guide.WifiOptimizeGuideDialog;
import app.wifi.connect.WifiConfigHelper;
import app.wifi.connect.WifiHost;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.view.activity.JSCLSWifiOptimizeActivity;
import com.box.wifihomelib.view.dialog.JSCLSAlertDialogFragment;
import com.box.wifihomelib.view.dialog.JSCLSWifiConnectDialog;
import com.box.wifihomelib.view.main.JSCLSWifiDetailFragment;
import com.box.wifihomelib.view.main.JSCLSWifiStatusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;

/**
 * Wi-Fi pages on the shadow WifiManager: the list, the detail page, connect and forget.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    private Context context;
    private WifiManager wifiManager;
    /**
     * Set by openStatusList, or directly in guideOpensOptimizePage; detail() reads its fragment
     * manager, so detail() works only after one of these has run.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        resetViewModelFactory();
        context = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The scan gives Cafe first, but the tests expect Home on top, so the list does not keep
        // scan order; Home also has the stronger level (-50 against -70). Cafe's capabilities name
        // no security, so it is the open network and Home the WPA2-PSK one.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                scan("Cafe", "[ESS]", -70), scan("Home", "[WPA2-PSK-CCMP][ESS]", -50)));
    }

    static ScanResult scan(String ssid, String caps, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // The BSSID ends in the SSID's length plus 10, so "Cafe" and "Home" (both 4 letters) share
        // 02:00:00:00:00:14.
        result.BSSID = "02:00:00:00:00:" + (ssid.length() + 10);
        result.capabilities = caps;
        result.level = level;
        // 2437 MHz is channel 6 of the 2.4 GHz band, and every result gets it.
        result.frequency = 2437;
        return result;
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock, so delayed work
        // such as a timeout stays queued; only idleFor advances time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void connectionInfo(WifiManager wifiManager, String ssid, String ip) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The address is a literal, so getByName parses it without a lookup; the checked exception
        // it declares is why callers throw Exception.
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /** The system's broadcast of a connection step. */
    static void networkState(Context context, DetailedState state) {
        // CONNECTED and DISCONNECTED map to themselves; every other step, such as AUTHENTICATING
        // or CONNECTING, maps to the coarse CONNECTING state.
        NetworkInfo.State s = state == DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED
                : state == DetailedState.DISCONNECTED ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTING;
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, s));
        context.sendBroadcast(intent);
        // Receivers run only when the looper is idled, so the step has been handled by the time
        // this returns.
        idle();
    }

    /** The status list on the main screen's home, with the scan results broadcast. */
    private RecyclerView openStatusList() {
        // setup() takes MainActivity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idle that follows delivers this broadcast, so the app can take up the shadow's scan
        // results before the list is read.
        context.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates view holders only in a layout pass, so the list gets a fixed
        // 1080x1920 layout; without it, findViewHolderForAdapterPosition gives null and rowName
        // fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowName(RecyclerView list, int position) {
        // Throws NullPointerException when the row at that position has no holder, that is, when
        // it is not laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_host_name)).getText().toString();
    }

    private JSCLSWifiDetailFragment openDetail(RecyclerView list, int position) {
        // The click's fragment transaction runs on the idle, so detail() can then find the page;
        // null means no page opened.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return detail();
    }

    private JSCLSWifiDetailFragment detail() {
        // Only the activity's top-level fragments are searched, and the first detail page found is
        // returned; null means the page is closed, which the tests assert after each way of
        // leaving it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JSCLSWifiDetailFragment) {
                return (JSCLSWifiDetailFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void listDetailPasswordAndConnectSuccess() throws Exception {
        RecyclerView list = openStatusList();
        // Two scan results give two rows, with Home on top although it was scanned second.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Home", rowName(list, 0));
        assertEquals("Cafe", rowName(list, 1));

        // the back arrow and back close the detail over the main screen
        openDetail(list, 0).mHeaderView.findViewById(R.id.iv_header_back).performClick();
        idle();
        assertNull(detail());
        openDetail(list, 0);
        activity.onBackPressed();
        idle();
        assertNull(detail());

        JSCLSWifiDetailFragment detail = openDetail(list, 0);
        assertEquals("立即连接", detail.mBtnOperate.getText().toString());
        // Home is secured, so this click opens the password dialog, which is then found by its
        // tag.
        detail.mBtnOperate.performClick();
        idle();
        JSCLSWifiConnectDialog dialog = (JSCLSWifiConnectDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("JSCLSWifiConnectDialog");
        assertEquals("Home", dialog.mTvWifiName.getText().toString());
        dialog.mEtWifiPw.setText("secret123");
        // The clock moves one second between typing the password and the confirm click, running
        // whatever the dialog posted within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.getView().findViewById(R.id.btn_wifi_yes).performClick();
        idle();

        // The first element is the network id of the last enableNetwork call, so the checks read
        // the configuration the app created; SSID and key are in double quotes, as
        // WifiConfiguration expects for text values.
        int networkId = shadowOf(wifiManager).getLastEnabledNetwork().first;
        WifiConfiguration config = shadowOf(wifiManager).getWifiConfiguration(networkId);
        assertEquals("\"Home\"", config.SSID);
        assertEquals("\"secret123\"", config.preSharedKey);
        // While the attempt runs, the button shows its busy label and is disabled.
        assertEquals("连接中...", detail.mBtnOperate.getText().toString());
        assertFalse(detail.mBtnOperate.isEnabled());

        // AUTHENTICATING goes out as a CONNECTING state. The connection info is set before
        // CONNECTED, so when the app handles CONNECTED, WifiManager already reports Home at
        // 192.168.1.57.
        networkState(context, DetailedState.AUTHENTICATING);
        connectionInfo(wifiManager, "Home", "192.168.1.57");
        networkState(context, DetailedState.CONNECTED);
        // Success shows a toast, closes the detail page and puts the network's name on the main
        // screen.
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertNull(detail());
        assertEquals("Home", ((TextView) activity.findViewById(R.id.tv_wifi_name)).getText().toString());
        // The first back press on the main screen only shows a hint toast and leaves the activity
        // running.
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordAndTimeout() {
        RecyclerView list = openStatusList();
        // an open network connects at once, without the password dialog
        JSCLSWifiDetailFragment detail = openDetail(list, 1);
        // Cafe is open, so the click starts the attempt directly and no connect dialog is added.
        detail.mBtnOperate.performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("JSCLSWifiConnectDialog"));
        assertEquals("连接中...", detail.mBtnOperate.getText().toString());
        // a state seen before the attempt is under way is no result
        networkState(context, DetailedState.DISCONNECTED);
        // A DISCONNECTED before any CONNECTING step leaves the button disabled, so the attempt is
        // still running.
        assertFalse(detail.mBtnOperate.isEnabled());
        networkState(context, DetailedState.CONNECTING);
        // A DISCONNECTED after a CONNECTING step ends the attempt as failed: the failure toast
        // shows, and the button is enabled again with its idle label.
        networkState(context, DetailedState.DISCONNECTED);
        assertEquals("连接失败，请检查密码后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.mBtnOperate.isEnabled());
        assertEquals("立即连接", detail.mBtnOperate.getText().toString());

        detail.mBtnOperate.performClick();
        networkState(context, DetailedState.CONNECTING);
        // A second attempt never leaves CONNECTING. After 14 seconds the page is still open; by 16
        // seconds a timeout has closed it with its own toast, so the timeout falls between those
        // two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNotNull(detail());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("当前路由器有误，连接失败", ShadowToast.getTextOfLatestToast());
        assertNull(detail());
    }

    @Test
    public void forgetConnectedNetwork() throws Exception {
        // Home is the connected network before the list is even built.
        connectionInfo(wifiManager, "Home", "192.168.1.57");
        RecyclerView list = openStatusList();
        networkState(context, DetailedState.CONNECTED);
        // Laying the list out again applies the adapter's changes after the broadcast, so row 0's
        // holder shows the connected text.
        list.layout(0, 0, 1080, 1920);
        assertEquals("已连接", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_host_desc)).getText().toString());

        // saved by this app: forgetting works and the page closes
        WifiHost home = detailHost(list);
        // A configuration made through WifiConfigHelper counts as saved, which turns the button
        // into its forget action.
        WifiConfigHelper.createConfig(wifiManager, home, "secret123");
        JSCLSWifiDetailFragment detail = openDetail(list, 0);
        assertEquals("取消保存", detail.mBtnOperate.getText().toString());
        detail.mBtnOperate.performClick();
        idle();
        // Forgetting removes the configuration, so findConfig gives null, and it closes the page.
        assertNull(WifiConfigHelper.findConfig(wifiManager, home));
        assertNull(detail());

        // nothing saved: the dialog offers the system settings
        detail = openDetail(list, 0);
        detail.mBtnOperate.performClick();
        idle();
        JSCLSAlertDialogFragment alert = (JSCLSAlertDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("JSCLSAlertDialogFragment");
        assertEquals("无法取消保存", alert.mTitleTv.getText().toString());
        assertEquals("取消", alert.mNegativeTv.getText().toString());
        alert.mPositiveTv.performClick();
        idle();
        // This action string is the value of WifiManager.ACTION_PICK_WIFI_NETWORK.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(detail());
    }

    private static WifiHost detailHost(RecyclerView list) {
        // Reads row 0's host straight from the adapter's datas; it is Home because the list puts
        // Home first.
        return ((JSCLSWifiStatusFragment.HostAdapter) list.getAdapter()).datas.get(0);
    }

    @Test
    public void guideOpensOptimizePage() throws Exception {
        // The guide runs on a bare AppCompatActivity, and the SSID it passes on is expected to
        // match this connection info.
        connectionInfo(wifiManager, "Home", "192.168.1.57");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WifiOptimizeGuideDialog.show(activity.getSupportFragmentManager());
        idle();
        WifiOptimizeGuideDialog dialog = (WifiOptimizeGuideDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("WifiOptimizeGuideDialog");
        dialog.getView().findViewById(R.id.btn_dialog_wifi_optimize).performClick();
        idle();
        // The click only records an intent for the optimize page; the test reads that intent from
        // the shadow and starts the page with it itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Home", intent.getStringExtra("ssid"));

        JSCLSWifiOptimizeActivity page = Robolectric.buildActivity(JSCLSWifiOptimizeActivity.class, intent).setup().get();
        assertEquals("Home", page.mTvSsid.getText().toString());
        // an automatic run keeps the page until it ends
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // Three seconds of clock finish the automatic run. Its state text then ends with the done
        // label, and back closes the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(page.mTvState.getText().toString().endsWith("优化完成"));
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
