/* Stand-in for the Stt ad SDK (com.zenreren.sdk, not served): the base of its stand-in ads and the placeholder view they show. */
package com.zenreren.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenreren.sdk.api.dl.AppDownloadConfirmListener;

import java.util.function.Consumer;

/**
 * An ad request by code id, answered on the main thread without any network: an error for an
 * empty code id, else a solid box with the word 广告 and a close control (×).
 */
public abstract class PlaceholderAd implements AdInterface {

    /** A splash closes by itself, and a video ends, this long after it shows. */
    public static final long SHOW_MILLIS = 3000;

    protected final String codeId;
    protected Context context;
    private boolean recycled;

    protected PlaceholderAd(String codeId) {
        this.codeId = codeId;
    }

    /** The stand-in downloads nothing, so it never asks. */
    public void setDownloadConfirmListener(AppDownloadConfirmListener listener) {
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        recycled = true;
    }

    /** Answers a load later on the main thread: onError for an empty code id, else onLoaded; a recycled ad gets no answer. */
    protected void answer(Context context, final Consumer<ErrorInfo> onError, final Runnable onLoaded) {
        this.context = context;
        post(() -> {
            if (recycled) {
                return;
            }
            if (TextUtils.isEmpty(codeId)) {
                onError.accept(new ErrorInfo(-1, "广告位id为空"));
            } else {
                onLoaded.run();
            }
        });
    }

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
