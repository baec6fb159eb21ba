/* Stand-in for the ad network SDKs (GDT, Baidu, Stt, Pangle, Kuaishou; not served): the shared
 * placeholder of the ad-SDK stand-ins, the view their ads show and the main thread they answer on. */
package com.box.adstub;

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
 * A solid box with the word 广告 and a close control, and the main-thread posting through which
 * the stand-in ads answer. Nothing is fetched: every ad is this box.
 */
public class PlaceholderAd {

    /** A splash closes by itself, and a video ends, this long after it shows. */
    private static final long SHOW_MILLIS = 3000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Extended by the Stt stand-in's base of its ads. */
    protected PlaceholderAd() {
    }

    /** Runs the task later on the main thread, as the SDK answers a request. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Answers a request later on the main thread: onMissing where the request has no (valid) id, else onLoaded. */
    public static void answer(final boolean missing, final Runnable onMissing, final Runnable onLoaded) {
        post(() -> (missing ? onMissing : onLoaded).run());
    }

    /**
     * The box. onShow runs once, when it first reaches a window (the exposure); onClick on a click;
     * the close control (none where closeText is null) takes the box out of its parent, then runs onClose.
     */
    public static FrameLayout box(Context context, String closeText, final Runnable onShow,
                                  final Runnable onClick, final Runnable onClose) {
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
        if (closeText != null) {
            TextView close = new TextView(context);
            close.setText(closeText);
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
        }
        return box;
    }

    /** The box over the whole screen of the activity, as a full-screen ad shows; nothing for a context that is none. */
    public static void overlay(Context context, String closeText, Runnable onShow, Runnable onClick, Runnable onClose) {
        if (context instanceof Activity) {
            showOver((Activity) context, box(context, closeText, onShow, onClick, onClose));
        }
    }

    /** Lays the view over the activity's content, as the SDK's own ad page would; a second show moves it. */
    public static void showOver(Activity activity, View view) {
        remove(view);
        view.setElevation(100 * activity.getResources().getDisplayMetrics().density);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A splash box that ends by itself SHOW_MILLIS after it shows: onShow once it shows, onClick on a
     * click, then either onSkip from its close control or onEnd when the time is up.
     */
    public static FrameLayout countdown(Context context, String closeText, final Runnable onShow, Runnable onClick,
                                        final Runnable onSkip, final Runnable onEnd) {
        final Runnable end = () -> onEnd.run();
        return box(context, closeText, () -> {
            onShow.run();
            MAIN.postDelayed(end, SHOW_MILLIS);
        }, onClick, () -> {
            MAIN.removeCallbacks(end);
            onSkip.run();
        });
    }

    /**
     * A splash filling the container (× to close): onShow once it shows, onClick on a click. It
     * leaves the container and ends once: onDismissed SHOW_MILLIS after it shows, or from its close
     * control onSkip (onDismissed where no onSkip is given).
     */
    public static void splash(ViewGroup container, Runnable onShow, Runnable onClick, Runnable onSkip,
                              final Runnable onDismissed) {
        final FrameLayout[] box = new FrameLayout[1];
        box[0] = countdown(container.getContext(), "×", onShow, onClick, onSkip != null ? onSkip : onDismissed, () -> {
            remove(box[0]);
            onDismissed.run();
        });
        container.removeAllViews();
        container.addView(box[0], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A video over the activity (× to close) that "plays" for SHOW_MILLIS: onShow once it shows,
     * onEnd when it has played unless closed first, onClick on a click, onClose from the close control.
     */
    public static void video(Context context, final Runnable onShow, final Runnable onEnd, Runnable onClick,
                             final Runnable onClose) {
        final boolean[] closed = new boolean[1];
        overlay(context, "×", () -> {
            onShow.run();
            MAIN.postDelayed(() -> {
                if (!closed[0]) {
                    onEnd.run();
                }
            }, SHOW_MILLIS);
        }, onClick, () -> {
            closed[0] = true;
            onClose.run();
        });
    }

    /** Takes the view out of its parent, if it has one. */
    private static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
