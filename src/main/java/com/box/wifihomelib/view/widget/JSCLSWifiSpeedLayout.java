/*
 * Speed-test dial that animates a JSCLSCircleProgressView through a sequence of speeds. toProgress
 * maps a speed onto the dial using the uneven SCALE. startAnimation builds one animator from the
 * current position through each mapped value, at 800 ms per step, and forwards each frame and a
 * normal end to a ProgressListener. reset, a new start or detaching cancels the animator without
 * the end callback.
 */
package com.box.wifihomelib.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.common.base.SimpleAnimatorListener;

import java.util.List;

/**
 * 测速表盘: 指针(圆弧进度)依次走过给定的一串网速, 走完后回调 onAnimationEnd。
 * 刻度不等分: SCALE 里相邻两个网速之间各占表盘的一格。
 */
public class JSCLSWifiSpeedLayout extends FrameLayout {
    /** 刻度, 每秒字节数 */
    public static final long[] SCALE = {0, 128 * 1024, 256 * 1024, 512 * 1024, 1024 * 1024,
            5 * 1024 * 1024, 10 * 1024 * 1024, 50 * 1024 * 1024, 100 * 1024 * 1024};
    /** 每走一段的时长 */
    public static final long STEP_DURATION = 800;

    public final JSCLSCircleProgressView progressView;
    private ValueAnimator animator;

    public JSCLSWifiSpeedLayout(Context context) {
        this(context, null);
    }

    public JSCLSWifiSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new JSCLSCircleProgressView(context);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 网速在表盘上的位置, 0~1 */
    public static float toProgress(long speed) {
        // SCALE has 9 marks, which makes 8 equal segments of the dial, so step is 8.
        int step = SCALE.length - 1;
        for (int i = 1; i < SCALE.length; i++) {
            if (speed <= SCALE[i]) {
                // Linear within the segment: 384 KB/s falls between 256 KB and 512 KB, so part is
                // 0.5, giving (2 + 0.5) / 8 = 0.3125. Negative speeds count as 0.
                float part = (float) (Math.max(speed, 0) - SCALE[i - 1]) / (SCALE[i] - SCALE[i - 1]);
                return (i - 1 + part) / step;
            }
        }
        // Speeds above the last mark pin the dial at its end.
        return 1f;
    }

    public void startAnimation(List<Long> speedValues, final JSCLSCircleProgressView.ProgressListener listener) {
        stopAnimator();
        float[] values = new float[speedValues.size() + 1];
        // Starting from the current progress keeps the pointer from jumping back to 0.
        values[0] = progressView.getProgress();
        for (int i = 0; i < speedValues.size(); i++) {
            values[i + 1] = toProgress(speedValues.get(i));
        }
        animator = ValueAnimator.ofFloat(values);
        // ValueAnimator spreads the values evenly over the duration, so each step lasts 800 ms; 3
        // speeds take 2400 ms.
        animator.setDuration(STEP_DURATION * speedValues.size());
        animator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            progressView.setProgress(progress);
            listener.onProgress(progress);
        });
        animator.addListener(new SimpleAnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() also reports an end, so this flag keeps a cancelled run from calling
                // onAnimationEnd.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    /** 停下指针回到 0, 不回调 onAnimationEnd */
    public void reset() {
        stopAnimator();
        progressView.setProgress(0f);
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }
}
