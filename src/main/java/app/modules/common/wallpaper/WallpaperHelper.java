/*
 * Helpers for the app's own live wallpaper, LiveWallpaperService: checking whether it is the
 * current wallpaper, opening the system picker preset to it, and drawing the solid-colour bitmap
 * that WallpaperBitmapHolder hands to the wallpaper.
 */
package app.modules.common.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.box.common.service.LiveWallpaperService;
import com.box.wifihomelib.R;
import com.zenreren.adsdk.utils.JkLogUtils;

/**
 * 应用的动态壁纸 (LiveWallpaperService): 是否已设为壁纸、打开系统的设置页、更新壁纸画的图。
 */
public class WallpaperHelper {
    public static final String TAG = "WallpaperHelper";
    /** 图的不透明度, 百分比 */
    public static final int DEFAULT_VALUE = 100;

    public static boolean isWallpaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Counts as set only when both the package and the service class match the app's
        // wallpaper; getWallpaperInfo is null for a static wallpaper.
        return info != null && context.getPackageName().equals(info.getPackageName())
                && LiveWallpaperService.class.getName().equals(info.getServiceName());
    }

    /** 打开系统的动态壁纸设置页, 选中应用的壁纸 */
    public static void setWallpaper(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, LiveWallpaperService.class));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device with no live wallpaper picker only gets a log entry; the caller is not told
            // that nothing opened.
            JkLogUtils.e(TAG, "no live wallpaper picker", e);
        }
    }

    /**
     * 按屏幕大小画一张应用主色的图, value 是它的不透明度 (百分比), 交给 WallpaperBitmapHolder。
     */
    public static void updateWallpaper(Context context, int value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Each side is at least 1 pixel, since Bitmap.createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(metrics.widthPixels, 1), Math.max(metrics.heightPixels, 1),
                Bitmap.Config.ARGB_8888);
        int color = ContextCompat.getColor(context, R.color.colorPrimary);
        // Percent to 0..255 with integer division: 100 gives 255, 50 gives 127, 0 gives fully
        // transparent.
        int alpha = 255 * value / 100;
        new Canvas(bitmap).drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        WallpaperBitmapHolder.getInstance().setBitmap(bitmap);
    }
}
