/* Stand-in for the GDT (广点通) ad SDK (not served): the placeholder view that its stand-in ads show. */
package com.qq.e.comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A solid box with the word 广告 and a close control (×), and the main-thread posting through
 * which the stand-in ads answer. Nothing is fetched: every ad is this box.
 */
public final class PlaceholderAd {

    /** A splash closes by itself, and a video ends, this long after it shows. */
    public static final long SHOW_MILLIS = 3000;

    private PlaceholderAd() {
    }

    /** Runs the task later on the main thread, as the SDK answers a request. */
    public static void post(Runnable task) {
        postDelayed(task, 0);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /**
     * The box. onShow runs once, when it first reaches a window (the exposure); onClick on a click;
     * onClose when the close control is used, after the box has taken itself out of its parent.
     */
    public static FrameLayout box(Context context, final Runnable onShow, final Runnable onClick,
                                  final Runnable onClose) {
        final FrameLayout box = new FrameLayout(context) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown) {
                    shown = true;
                    post(onShow);
                }
            }
        };
        float density = context.getResources().getDisplayMetrics().density;
        box.setBackgroundColor(0xFFFFD54F);
        box.setMinimumHeight((int) (120 * density));
        box.setOnClickListener(v -> onClick.run());
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextSize(24);
        word.setTextColor(0xFF3E2723);
        box.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        close.setOnClickListener(v -> {
            remove(box);
            onClose.run();
        });
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return box;
    }

    /** The box over the whole screen of the activity, as a full-screen ad shows; null for a context that is none. */
    public static FrameLayout overlay(Context context, Runnable onShow, Runnable onClick, Runnable onClose) {
        if (!(context instanceof Activity)) {
            return null;
        }
        FrameLayout box = box(context, onShow, onClick, onClose);
        box.setElevation(100 * context.getResources().getDisplayMetrics().density);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return box;
    }

    /** Takes the view out of its parent, if it has one. */
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
