/*
 * Draws a scalable icon: a ring, made from an oval with a second oval cut out of it, overlaid by
 * two mirrored triangles. Every coordinate is the view's width or height times a ratio field, so
 * the drawing follows whatever size onMeasure settles on. One paint draws every shape, so setColor
 * recolours the whole icon and redraws it.
 */
package com.dorrorel.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.dorrorel.tools.DensityUtil;

public class AlmasIcon extends View {

    /**
     * Horizontal ratios multiply the width and vertical ones the height. The right-edge ratios
     * exceed 1, so on a 100 px wide view the outer oval spans x 0 to about 119 and the inner oval
     * about 9.6 to 127.7. The layer clips both at the view's right edge.
     */
    private float spareRatioA = 1.1914893f;
    private float spareRatioB = 2.5f / 85f;
    private float outerLeftRatio = 0 / 85f;
    private float outerTopRatio = 5 / 85f;
    private float outerRightRatio = spareRatioA;
    private float outerBottomRatio = 80 / 85f;
    private float innerLeftRatio = 0.095744684f;
    private float innerTopRatio = 5 / 85f;
    private float innerRightRatio = 1.2765957f;
    private float innerBottomRatio = 75 / 85f;


    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public AlmasIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public AlmasIcon(Context context) {
        super(context);
        initPaint(context);
    }

    private Paint paint;
    /**
     * On a 100 by 100 view these give a left triangle at (48,0), (48,64), (12,100) and a mirrored
     * right triangle at (51,0), (51,64), (87,100). The gap leaves x 49 to 50 between their
     * vertical edges.
     */
    private float gapRatio = 1 / 47f;
    private float notchRatio = 0.647f;
    private float slantRatio = 0.3617021f;

    private Context context;

    public AlmasIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int sc = 0;
        paint.setFilterBitmap(false);
        int move = 0;
        // The offscreen layer makes DST_OUT erase only the outer oval drawn into this layer, not
        // whatever lies beneath the view. restoreToCount then composites the finished ring back
        // onto the canvas.
        sc = canvas.saveLayer(0, 0, getWidth() + move, getHeight()
                + move, null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        RectF outerRect = new RectF(getWidth() * outerLeftRatio,
                getHeight() * outerTopRatio,
                getWidth() * outerRightRatio,
                getHeight() * outerBottomRatio);
        RectF innerRect = new RectF(
                getWidth() * innerLeftRatio,
                getHeight() * innerTopRatio,
                getWidth() * innerRightRatio,
                getHeight() * innerBottomRatio);
        // Ring: outer oval with the inner oval cut out
        canvas.drawOval(outerRect, paint);
        // The previous transfer mode is put back so the triangles drawn afterwards paint normally
        // instead of erasing.
        Xfermode xfermodeOld = paint.getXfermode();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawOval(innerRect, paint);
        paint.setXfermode(xfermodeOld);
        canvas.restoreToCount(sc);
        Paint p = paint;
        int w = getWidth();
        int h = getHeight();
        Point a1 = new Point();
        a1.set((int) ((w - (w * gapRatio)) / 2), 0);
        Point a2 = new Point();
        a2.set((int) ((w - (w * gapRatio)) / 2), (int) (h * notchRatio));
        Point a3 = new Point();
        a3.set((int) ((w - (w * gapRatio)) / 2 - (int) (w * slantRatio)), h);
        Path path = new Path();
        path.moveTo(a1.x, a1.y);
        path.lineTo(a2.x, a2.y);
        path.lineTo(a3.x, a3.y);
        path.close();
        canvas.drawPath(path, p);
        p = paint;
        w = getWidth();
        h = getHeight();
        a1 = new Point();
        a1.set((int) ((w + (w * gapRatio)) / 2), 0);
        a2 = new Point();
        a2.set((int) ((w + (w * gapRatio)) / 2), (int) (h * notchRatio));
        a3 = new Point();
        a3.set(
                (int) ((w + (w * gapRatio)) / 2 + (int) (w * slantRatio)), h);
        path = new Path();
        path.moveTo(a1.x, a1.y);
        path.lineTo(a2.x, a2.y);
        path.lineTo(a3.x, a3.y);
        path.close();
        canvas.drawPath(path, p);
    }

    /**
     * EXACTLY uses the given size. Otherwise the height defaults to 19 dp, capped by the limit
     * under AT_MOST, and it stays 0 if the dp conversion throws.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            try {
                result = DensityUtil.dip2px(context, 19);
                if (specMode == MeasureSpec.AT_MOST) {
                    result = (int) Math.min(result, specSize);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Variable to hold measured width
        int width = 0;

        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            width = specSize;
        } else {
            // The width defaults to 25 dp and is capped under AT_MOST, the same way measureHeight
            // caps its 19 dp default.
            width = DensityUtil.dip2px(context, 25);
            if (specMode == MeasureSpec.AT_MOST) {
                width = (int) Math.min(width, specSize);
            }
        }
        setMeasuredDimension(width, measureHeight(heightMeasureSpec));
    }
}
