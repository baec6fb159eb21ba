/*
 * Both overloads use the application context, so AppContext.init must have run; Toast also needs a
 * thread with a Looper.
 */
package app.modules.core.util;

import android.widget.Toast;

import app.modules.core.context.AppContext;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {
    public static void show(CharSequence text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppContext.getResources().getText(resId));
    }
}
