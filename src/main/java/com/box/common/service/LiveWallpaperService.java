/*
 * Provides a live wallpaper whose engine draws a bitmap from the shared WallpaperBitmapHolder
 * singleton whenever the surface becomes visible. A non-preview engine attaches this service to
 * the holder when it is created, draws the holder's main bitmap, then broadcasts
 * ACTION_LIVE_WALLPAPER. A preview engine draws the preview bitmap and sends nothing. Drawing
 * happens only on visibility changes, not in a loop.
 */
package com.box.common.service;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.modules.common.wallpaper.WallpaperBitmapHolder;

public class LiveWallpaperService extends WallpaperService {

  /**
   * MainActivity also broadcasts this action on resume when the wall_paper_status preference is
   * still false.
   */
  public static final String ACTION_LIVE_WALLPAPER = "com.box.heart.LIVE_WALL_PAPER";

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public Engine onCreateEngine() {
    return new WallpaperEngine();
  }

  public class WallpaperEngine extends Engine {

    @Override public void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      // Preview engines skip attaching, so only an installed wallpaper hands this service to the
      // holder.
      if (!isPreview()) {
        WallpaperBitmapHolder.getInstance().attach(LiveWallpaperService.this);
      }
    }

    @Override public void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
      if (visible) {
        SurfaceHolder surfaceHolder = getSurfaceHolder();
        Canvas canvas = null;
        try {
          // lockCanvas can return null; drawing then throws, the catch logs it, and the finally
          // block skips the unlock.
          canvas = surfaceHolder.lockCanvas();

          if (isPreview()) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(WallpaperBitmapHolder.getInstance().getPreviewBitmap(), 0, 0, p);
          } else {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(WallpaperBitmapHolder.getInstance().getBitmap(), 0, 0, p);
            // Every time the installed wallpaper becomes visible, it announces itself with this
            // broadcast.
            Intent intent = new Intent();
            intent.setAction(ACTION_LIVE_WALLPAPER);
            getApplicationContext().sendBroadcast(intent);
          }
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          // Only a canvas that was actually locked is unlocked; posting pushes the drawn frame to
          // the screen, and any error from it is ignored.
          if (canvas != null) {
            try {
              surfaceHolder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
            }
          }
        }
      }
    }
  }
}
