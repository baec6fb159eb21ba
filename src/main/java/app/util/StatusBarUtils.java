/*
 * Adjusts an Activity's status bar. setStatusBarColor lets the layout draw under the bar and tints
 * it, the mode methods flip only the light-bar flag, and setStatusBarPadding pushes a header down
 * by the bar's height so it is not hidden.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Status bar colour, icon mode and the padding that keeps a header below the status bar.
 */
public class StatusBarUtils {

    /** Colour under the status bar; an alpha of 0 keeps the colour's own alpha. */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // OR-ing keeps flags already set, such as light mode; with content now under the bar,
        // headers need setStatusBarPadding.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // For example, colour 0xFF2196F3 with alpha 128 becomes 0x802196F3: the RGB stays and only
        // the alpha is replaced.
        window.setStatusBarColor(alpha == 0 ? color : Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Dark icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light icons, for a dark bar. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        // Looked up from the platform's own dimen by name; 0 when it is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Moves the view's content below the status bar, once per view. */
    public static void setStatusBarPadding(Context context, View view) {
        // A tag keyed by the view's own id marks it as padded, so repeated calls, say on every
        // resume, do not add the height twice.
        if (view == null || view.getTag(view.getId()) != null) {
            return;
        }
        view.setTag(view.getId(), Boolean.TRUE);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
