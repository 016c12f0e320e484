/*
 * Draws a key's spacedLabel as text centred in the key, sized from the key height, and reports the
 * key size scaled by widthScale and heightScale as its intrinsic size. All instances share one
 * static Paint, so each constructor resets its typeface and colour and each draw call resets its
 * text size.
 */
package com.dorrorel.keyboard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

final class LabelDrawable extends Drawable {
    static float widthScale = 0.95F;
    static float heightScale = 0.85F;
    
    Rect textBounds;
    SpacedKey key;
	static char[] charBuffer = new char[1];
	static Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	static float textHeight;
	static float textBaseline;
    
    public LabelDrawable(SpacedKey k) {
        if (Build.VERSION.SDK_INT < 11) {
            try {
                String hp = Build.MANUFACTURER;
            } catch (Exception e) {}
        }
		key = k;
		textPaint.setTypeface(KeyboardUtil.typeface);
		textBounds = new Rect();
        textPaint.setColor(UyKeyboard.getTextColor());
    }
        
    @Override
    public final void draw(Canvas c) {
        if(key.spacedLabel != null) {
            float x = (float)(key.width * widthScale/2.5);
            float y = (key.height * heightScale/2.0F);
            float l = key.height * heightScale/4.0F;
            textPaint.setTextSize(l);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Rescales the size so the ascent-to-descent span equals the starting size. For key
            // height 100, l is 21.25; if the span at that size is 25, l becomes about 18.06, whose
            // span is 21.25.
            l = l * l/(fm.descent-fm.ascent);
            textPaint.setTextSize(l);
            fm = textPaint.getFontMetrics();
            textHeight = fm.ascent - fm.descent;
            // The label is drawn at twice the fitted size, about 36.1 in that example.
            textPaint.setTextSize(l+l);
            // Only the first character's bounds are measured, so centring follows the first glyph
            // and ignores the trailing space that SpacedKey appends.
            textPaint.getTextBounds(key.spacedLabel.toString(), 0, 1, textBounds);
            x -= (textBounds.right+textBounds.left)/2.0F;
            textBaseline = (fm.ascent+fm.descent)/2.0F;
            y -= (textBounds.top+ textBounds.bottom)/2.0F;
			c.drawText(key.spacedLabel.toString(), x, y, textPaint);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
       return  (int) (key.height * heightScale);
    }

    @Override
    public final int getIntrinsicWidth() {
        return (int) (key.width * widthScale);
    }

    @Override
    public final int getMinimumWidth() {
        return 5;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect b) {
		// textBounds is only scratch space here; draw overwrites it with glyph bounds before
		// reading it.
		textBounds.set(b);
    }

    @Override
    public final void setAlpha(int arg0) {

    }

    @Override
    public final void setBounds(Rect bounds) {
        
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        
    }
}
