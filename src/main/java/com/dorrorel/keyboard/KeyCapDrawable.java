/*
 * Draws a key's spacedLabel as text with one static Paint shared by every instance; the intrinsic
 * size is the key's size scaled to 95% width and 85% height. Each draw call recomputes size,
 * colour and centring, while alpha, color filter and setBounds(Rect) calls are ignored.
 */
package com.dorrorel.keyboard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

final class KeyCapDrawable extends Drawable {
	/**
	 * These statics are scratch values that every draw call on any instance rewrites.
	 */
	static float textBaselineY;
	static float textCenterX;
	static float widthScale;
	static float heightScale;
	static int defaultAlpha;
	static char[] textBuffer;
	static Paint textPaint;

	SpacedKey key;
	Rect textBounds;
	Paint.FontMetrics fontMetrics;

	static {
		widthScale = 0.95f;
		heightScale = 0.85f;
		defaultAlpha = 0;
		textBuffer = new char[1];
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public KeyCapDrawable(SpacedKey key) {
		super();

		try {
			if (Build.VERSION.SDK_INT < 11) {
				String manufacturer = Build.MANUFACTURER;
			}
		} catch (Exception e) {
		}

		this.key = key;
		// Sets the typeface on the shared paint, which affects all instances.
		textPaint.setTypeface(KeyboardUtil.typeface);
		this.textBounds = new Rect();
		return;
	}

	@Override
	public final void draw(Canvas canvas) {
		if (this.key != null && this.key.spacedLabel != null) {
			float halfHeight = (this.key.height * KeyCapDrawable.heightScale) / 2.0F;
			float textSize = this.key.height * 0.7F;
			textPaint.setTextSize(textSize);

			textPaint.setColor(UyKeyboard.getTextColor());
			// Only the first character (index 0 to 1) is measured, so a label must have at least
			// one character.
			textPaint.getTextBounds(this.key.spacedLabel.toString(), 0, 1,
					this.textBounds);

			textCenterX = (this.textBounds.right + this.textBounds.left) / 2.0F;
			fontMetrics = textPaint.getFontMetrics();
			textBaselineY = (this.fontMetrics.ascent
					+ this.fontMetrics.descent) / 2.5f;

			// Drawn at negative offsets: for key height 100, halfHeight is 42.5, and with ascent
			// -65 and descent 17 the baseline term is -19.2, giving y = -23.3.
			canvas.drawText(this.key.spacedLabel.toString(),
					-KeyCapDrawable.textCenterX, -halfHeight
							- KeyCapDrawable.textBaselineY,
					KeyCapDrawable.textPaint);
		}

		return;
	}

	@Override
	public final int getIntrinsicHeight() {
		return ((int) (((float) this.key.height) * KeyCapDrawable.heightScale));
	}

	@Override
	public final int getIntrinsicWidth() {
		return ((int) (((float) this.key.width) * KeyCapDrawable.widthScale));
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
	public final void onBoundsChange(Rect bounds) {
		this.textBounds.set(bounds);

		return;
	}

	@Override
	public final void setAlpha(int alpha) {
		return;
	}

	@Override
	public final void setBounds(Rect bounds) {
		return;
	}

	@Override
	public final void setColorFilter(ColorFilter filter) {
		return;
	}
}
