/*
 * Keeps the last known network state in one static field that any code may read or write.
 */
package app.base.lib.network;

import android.net.NetworkInfo;

/**
 * 当前网络状态, 未知时为 null
 */
public class NetworkStateHolder {
    public static NetworkInfo.State networkState;
}
