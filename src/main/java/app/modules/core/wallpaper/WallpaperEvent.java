package app.modules.core.wallpaper;

/**
 * 收到动态壁纸广播 (com.box.heart.LIVE_WALL_PAPER) 时交给页面。
 */
public class WallpaperEvent {
}
