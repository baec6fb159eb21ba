/*
 * Process-wide holder for the bitmap the live wallpaper draws. WallpaperHelper.updateWallpaper
 * fills it, and attach starts HeartWidgetService to keep it updated.
 */
package app.modules.common.wallpaper;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;

import com.box.common.service.HeartWidgetService;

import app.modules.core.context.AppContext;

/**
 * 动态壁纸画的图。桌面上的壁纸引擎建好时 attach, 由 HeartWidgetService 定时更新这张图。
 */
public class WallpaperBitmapHolder {
    private static final WallpaperBitmapHolder INSTANCE = new WallpaperBitmapHolder();

    /**
     * volatile so a bitmap set on one thread is seen by the wallpaper engine on another.
     */
    private volatile Bitmap bitmap;

    public static WallpaperBitmapHolder getInstance() {
        return INSTANCE;
    }

    /** 壁纸已设好: 开始定时更新 */
    public void attach(Service service) {
        service.startService(new Intent(service, HeartWidgetService.class));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** 还没有图时先画一张 */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            // updateWallpaper stores its new bitmap back here through setBitmap, so the read below
            // returns it instead of null.
            WallpaperHelper.updateWallpaper(AppContext.getContext(), WallpaperHelper.DEFAULT_VALUE);
        }
        return bitmap;
    }

    /** 预览时画同一张图 */
    public Bitmap getPreviewBitmap() {
        return getBitmap();
    }
}
