/*
 * Frame layout that can draw a moving diagonal highlight over its children. startShimmer runs an
 * endless 1.5 s animator from 0 to 1 and redraws on each frame. dispatchDraw paints a gradient
 * band at that position after the children are drawn, and stopShimmer or detaching cancels the
 * animator and clears the band.
 */
package com.box.wifihomelib.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 闪光布局: startShimmer 后一道斜向的亮光反复扫过子视图, stopShimmer 停下
 */
public class JSCLSShimmerLayout extends FrameLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    /**
     * Band position from 0 to 1; -1 means no shimmer is drawn.
     */
    public float progress = -1;

    public JSCLSShimmerLayout(Context context) {
        this(context, null);
    }

    public JSCLSShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void startShimmer() {
        // Already running: a second call does not start another animator.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset to -1 and redraw so the band disappears at once.
        progress = -1;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 0 || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        // The band travels from fully off the left edge to fully off the right: width 300 gives a
        // band of 100, with x from -100 at 0 to 300 at 1.
        float x = -band + (getWidth() + band) * progress;
        // The gradient runs diagonally across the band, transparent at both edges and partly white
        // in the middle; CLAMP keeps the rest of the rectangle transparent.
        paint.setShader(new LinearGradient(x, 0, x + band, getHeight(),
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep running after the view leaves the window.
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
