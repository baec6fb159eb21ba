/*
 * Links a page to the live wallpaper broadcast and to refresh. The constructor registers a
 * receiver on the application context unless disablePaper is set, and makes itself the static
 * current controller that refresh calls. release undoes both, so it must run when the page goes
 * away.
 */
package app.modules.core.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.box.common.service.LiveWallpaperService;

import app.modules.core.context.AppContext;

/**
 * 主界面的壁纸钩子: 收到动态壁纸广播时回调 onWallpaperStatus (disablePaper 为 true 时不接收),
 * refresh() 让当前页面检查Wi-Fi。
 */
public class WallpaperController {
    public interface Callback {
        void onWallpaperStatus(WallpaperEvent event);

        void checkWifiSsid();
    }

    private static WallpaperController current;

    private final Callback callback;
    private BroadcastReceiver receiver;

    public WallpaperController(Callback callback, boolean disablePaper) {
        this.callback = callback;
        // The newest controller replaces any earlier one, so refresh reaches only the page built
        // last.
        current = this;
        if (!disablePaper) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    WallpaperController.this.callback.onWallpaperStatus(new WallpaperEvent());
                }
            };
            IntentFilter filter = new IntentFilter(LiveWallpaperService.ACTION_LIVE_WALLPAPER);
            // From API 33 the receiver is registered not exported, so only broadcasts from this
            // app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppContext.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                AppContext.getContext().registerReceiver(receiver, filter);
            }
        }
    }

    public static void refresh() {
        if (current != null) {
            current.callback.checkWifiSsid();
        }
    }

    public void release() {
        // Nulling the receiver makes a second release a no-op; unregistering the same receiver
        // twice would throw.
        if (receiver != null) {
            AppContext.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        // Clears current only when no newer controller has taken its place.
        if (current == this) {
            current = null;
        }
    }
}
