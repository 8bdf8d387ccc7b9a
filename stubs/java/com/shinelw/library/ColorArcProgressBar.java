// Stand-in for shinelw's ColorArcProgressBar: a 270-degree arc gauge for values 0 to 100, drawn
// with a three-colour gradient. setCurrentValues animates from the shown value to the new one;
// when an animation that reaches 100 ends, OnProgressFinishedListener is called (main thread).
package com.shinelw.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class ColorArcProgressBar extends View {
    public interface OnProgressFinishedListener {
        void onProgressFinished();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xFF00E676, 0xFFFFEA00, 0xFFFF3D00};
    private float value;
    private int duration = 1000;
    private ValueAnimator animator;
    private OnProgressFinishedListener listener;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // This stub reads nothing from attrs beyond passing them to View, whereas the library's
        // view reads its own XML attributes when it is constructed.
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setAnimationDuration(int millis) {
        duration = millis;
    }

    public void setOnProgressFinishedListener(OnProgressFinishedListener listener) {
        this.listener = listener;
    }

    /** The three arguments are colour resource ids, from the start of the arc to its end. */
    public void changeGradientColors(int colorRes1, int colorRes2, int colorRes3) {
        Context c = getContext();
        colors = new int[]{c.getColor(colorRes1), c.getColor(colorRes2), c.getColor(colorRes3)};
        invalidate();
    }

    /** Back to 0 at once; a running animation is dropped without calling the listener. */
    public void clearProgress() {
        if (offMain(this::clearProgress)) return;
        stop();
        value = 0;
        invalidate();
    }

    public void setCurrentValues(float target) {
        if (offMain(() -> setCurrentValues(target))) return;
        stop();
        float to = Math.max(0, Math.min(100, target));
        ValueAnimator a = ValueAnimator.ofFloat(value, to).setDuration(duration);
        animator = a;
        a.addUpdateListener(v -> {
            value = (float) v.getAnimatedValue();
            invalidate();
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != a) return;
                animator = null;
                if (to >= 100 && listener != null) listener.onProgressFinished();
            }
        });
        a.start();
    }

    private void stop() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) a.cancel();
    }

    private static boolean offMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) return false;
        new Handler(Looper.getMainLooper()).post(r);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 10 * getResources().getDisplayMetrics().density, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - stroke;
        if (r <= 0) return;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);
        paint.setShader(null);
        paint.setColor(0x22000000);
        canvas.drawArc(oval, 135, 270, false, paint);
        if (value <= 0) return;
        SweepGradient gradient = new SweepGradient(cx, cy, colors, new float[]{0, .375f, .75f});
        Matrix m = new Matrix();
        m.setRotate(135, cx, cy);
        gradient.setLocalMatrix(m);
        paint.setShader(gradient);
        paint.setColor(0xFF000000);
        canvas.drawArc(oval, 135, 270 * value / 100, false, paint);
    }
}
