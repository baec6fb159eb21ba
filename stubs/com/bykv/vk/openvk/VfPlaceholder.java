/* Stand-in for the Pangle (穿山甲) ad SDK (not served): the placeholder view that every stand-in ad shows. */
package com.bykv.vk.openvk;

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
 * A solid box with the word 广告 and a close control. The first time it is attached to a window it
 * counts as shown; a click on the box is a click, the close control takes it off its parent and
 * reports the close. Callbacks run on the main thread.
 */
final class VfPlaceholder {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VfPlaceholder() {
    }

    static View create(Context context, boolean fill, String closeText,
                       final Runnable onShow, final Runnable onClick, final Runnable onClose) {
        final FrameLayout box = new FrameLayout(context);
        float density = context.getResources().getDisplayMetrics().density;
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fill ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (120 * density)));
        box.setBackgroundColor(Color.rgb(0x4A, 0x6F, 0xA5));
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setTextSize(28);
        box.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(0x2B, 0x3F, 0x5C));
        int pad = (int) (8 * density);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        box.setOnClickListener(v -> onClick.run());
        close.setOnClickListener(v -> {
            if (box.getParent() instanceof ViewGroup) {
                ((ViewGroup) box.getParent()).removeView(box);
            }
            onClose.run();
        });
        box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                box.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return box;
    }

    /** Lays a full-screen placeholder over the activity's content, as the SDK's own ad page would. */
    static void showOver(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
