/*
 * dpToPx uses metrics cached by init, so init must run first; pxToDp and the width read the given
 * context's metrics on every call.
 */
package app.modules.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px conversions on the display's density.
 */
public class DimenUtils {
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // For example, density 2.75: 10 dp is 27.5, rounded to 28 px.
        return Math.round(dp * metrics.density);
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getDeviceWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
