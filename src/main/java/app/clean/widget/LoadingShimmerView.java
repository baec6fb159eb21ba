/*
 * Shows a placeholder image with a light band sweeping across it while something loads. The
 * constructors decode the image, onSizeChanged sizes the rectangle it is stretched into, and
 * startLoading runs a repeating one-second animator. On every frame the animator stores its
 * progress and invalidates the view. onDraw paints the image into an offscreen layer and then a
 * skewed gray bar with SRC_IN, so the bar appears only over the image's opaque pixels.
 * stopLoading, which also runs on detach, cancels the animator.
 */
package app.clean.widget;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.modules.core.context.AppContext;

import com.box.wifihomelib.R;

/**
 * 带默认图片加载的Shimmer 刷光效果View
 */
public class LoadingShimmerView extends View {

    public final Paint paint = new Paint();
    public final RectF shimmerRect = new RectF();
    public final PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;

    /**
     * Set once by the constructors; onMeasure reads its size for AT_MOST specs.
     */
    public Bitmap loadingBitmap;
    public RectF bitmapRect;

    /**
     * Animator value from 0 to 1, read by onDraw to place the bar.
     */
    public float shimmerProgress;

    public ValueAnimator animator;

    public Xfermode xfermode;

    public LoadingShimmerView(@NonNull Context context) {
        super(context);
        initResources();
    }

    public LoadingShimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public LoadingShimmerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources() {
        xfermode = new PorterDuffXfermode(porterDuffMode);

        loadingBitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.toutiao_default_loading_jscls);

        // When decoding yields null, the bitmap is taken from the drawable resource instead.
        if (loadingBitmap == null) {
            loadingBitmap = getBitmapFromDrawable();
        }
    }

    private void startAnimation() {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        // One sweep per second, repeated until stopLoading cancels it.
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shimmerProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        animator.start();
    }

    private Bitmap getBitmapFromDrawable() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.toutiao_default_loading_jscls);
        return bitmapDrawable.getBitmap();
    }

    public void startLoading() {
        // Stopping first means only one animator drives shimmerProgress, so repeated startLoading
        // calls restart the sweep from 0 instead of stacking listeners.
        stopLoading();
        startAnimation();
    }

    public void stopLoading() {
        if (animator != null) {
            // Listeners are removed before cancel so no further frame calls invalidate; setting
            // the field to null makes later calls no-ops.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // bitmapRect is null until the first onSizeChanged, and a null bound lets the layer cover
        // the whole canvas.
        int layer = canvas.saveLayer(bitmapRect, paint, Canvas.ALL_SAVE_FLAG);

        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        if (loadingBitmap != null && bitmapRect != null) {
            canvas.drawBitmap(loadingBitmap, null, bitmapRect, paint);
        }

        // The xfermode is set only after the bitmap is drawn, so the image draws normally and only
        // the bar is composited with SRC_IN against it.
        paint.setXfermode(xfermode);

        paint.setColor(Color.parseColor("#cccccc"));
        paint.setStyle(Paint.Style.FILL);

        // The bar is 50px wide, and its left edge runs from -height to width as progress goes from
        // 0 to 1. For a 300x100 view, progress 0 gives -100..-50, 0.5 gives 100..150 and 1 gives
        // 300..350, so the bar both enters and leaves fully outside the view.
        shimmerRect.set(shimmerProgress * (getWidth() + getHeight()) - getHeight(), 0, shimmerProgress * (getWidth() + getHeight()) - getHeight() + 50, getHeight());

        // The horizontal skew shifts each point right by half its y, which slants the bar;
        // restoring the saved layer undoes this matrix change.
        canvas.skew(0.5f, 0);
        canvas.drawRect(shimmerRect, paint);

        // The xfermode is cleared so the next frame's bitmap draw is not composited with SRC_IN.
        paint.setXfermode(null);

        canvas.restoreToCount(layer);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // AT_MOST takes the bitmap's own width, capped at widthSize; EXACTLY and UNSPECIFIED take
        // widthSize as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(loadingBitmap.getWidth(), widthSize);
        } else {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(loadingBitmap.getHeight(), heightSize);
        } else {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The image is stretched to the full view size, so its aspect ratio is kept only if the
        // view's matches it.
        bitmapRect = new RectF(0, 0, getWidth(), getHeight());
    }
}
