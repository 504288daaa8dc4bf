// Stand-in for com.hjq.bar.style.BaseTitleBarStyle (TitleBar library): the look a TitleBar takes
// (registered through TitleBar.initStyle); subclasses override the getters. Defaults: white bar, dark text, drawn arrow.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class BaseTitleBarStyle {
    private final Context context;

    public BaseTitleBarStyle(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    public Drawable getBackground() {
        return new ColorDrawable(0xFFFFFFFF);
    }

    public Drawable getBackIcon() {
        return new Arrow(getLeftColor(), dp(24));
    }

    public Drawable getLineDrawable() {
        return new ColorDrawable(0xFFECECEC);
    }

    public Drawable getLeftBackground() {
        return null;
    }

    public Drawable getRightBackground() {
        return null;
    }

    public int getTitleColor() {
        return 0xFF222222;
    }

    public int getLeftColor() {
        return 0xFF666666;
    }

    public int getRightColor() {
        return 0xFF666666;
    }

    public int getLineSize() {
        return 1;
    }

    public float getTitleSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
    }

    public boolean isLineVisible() {
        return true;
    }

    /** A "<" chevron drawn in code. */
    private static final class Arrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        Arrow(int color, int size) {
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size / 12f);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas c) {
            float w = getBounds().width(), h = getBounds().height();
            Path p = new Path();
            p.moveTo(getBounds().left + w * 0.62f, getBounds().top + h * 0.2f);
            p.lineTo(getBounds().left + w * 0.32f, getBounds().top + h * 0.5f);
            p.lineTo(getBounds().left + w * 0.62f, getBounds().top + h * 0.8f);
            c.drawPath(p, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
