/*
 * Draws a speed-test dial: a 270° grey track with its gap at the bottom, and a coloured arc over
 * it covering progress times 270°. setProgress clamps the value to 0..1 and redraws, and onDraw
 * fits the largest square into the view and centres it.
 */
package com.box.wifihomelib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.box.wifihomelib.R;

/**
 * 圆弧进度(测速表盘): 底部留口的 270 度灰色圆环, 上面按进度 0~1 画出彩色的一段
 */
public class JSCLSCircleProgressView extends View {
    /**
     * Android measures angles clockwise from 3 o'clock, so 135° starts at the lower left and a
     * 270° sweep ends at the lower right; progress 0.5 ends straight up.
     */
    public static final float START_ANGLE = 135f;
    public static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public interface ProgressListener {
        void onProgress(float progress);

        void onAnimationEnd();
    }

    public JSCLSCircleProgressView(Context context) {
        this(context, null);
    }

    public JSCLSCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 12 dp stroke, which at density 3 is 36 px.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 12);
    }

    public void setProgress(float progress) {
        // Values outside 0..1 are clamped, for example 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the round stroke is not clipped at the edges; a 36 px
        // stroke insets 18 px.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        // Centres the square: a 300×200 view uses size 200 and shifts it 50 px to the right.
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorSpeedTestTrack));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorSpeedTestProgress));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress, false, paint);
    }
}
