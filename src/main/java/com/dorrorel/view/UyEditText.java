/*
 * Implements a text field that draws its own shaped text and cursor, taking input from a custom
 * keyboard through the KeyboardInputListener callbacks rather than from a platform input method.
 * The content lives in the text builder in shaped form and always begins with a right-to-left
 * embedding mark, and cursor.index is a position in that builder, so index 1 is just after the
 * mark. Each edit changes the builder, then unshapes and reshapes the whole string, and an insert
 * is committed only if the drawer's line count stays within lines and maxLines. onMeasure and
 * computeEditHeight size the view from the same paint and drawer that onDraw uses, so the font,
 * size and spacing setters request layout as well as a redraw.
 */
package com.dorrorel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorrorel.keyboard.KeyboardInputListener;
import com.dorrorel.keyboard.KeyboardUtil;
import com.dorrorel.tools.CursorPosition;
import com.dorrorel.tools.DensityUtil;
import com.dorrorel.tools.NativeClass;
import com.dorrorel.tools.OnKeyboardClickedListener;
import com.dorrorel.tools.ResourceLookup;
import com.dorrorel.tools.UyDrawer;
import com.dorrorel.tools.UyDrawer.TextAlighnment;

@SuppressLint({ "NewApi", "Recycle" })
public class UyEditText extends TextView implements KeyboardInputListener 
{
	// Fixed line count from android:lines; 0 means unset, and then the counted lines stand.
	private int lines;
	// Upper bound from android:maxLines; 0 means no bound. computeEditHeight applies it only when
	// lines is 0, but every insert checks both.
	private int maxLines;

	private UyDrawer drawer;
	private Paint paint;
	private Context context;
	private KeyboardUtil keyboardUtil;
	// Shaped content with the embedding mark at index 0; a length of 1 means the field is empty,
	// which is when onDraw shows the hint.
	private StringBuilder text;
	private TextAlighnment alignment;
	private Typeface typeface;
	private String fontName;
	private int textColor;
	private int hintColor;
	// Index into text: OnTextAdd inserts at it, OnTextDel removes the character before it, and
	// drawer.offsetAtPoint moves it on touch.
	private CursorPosition cursor;

	private OnKeyboardClickedListener listener;

	public UyEditText(Context context)
	{
		super(context);
		initFromAttributes(context, null);
	}

	public UyEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs);
	}

	public UyEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initFromAttributes(context, attrs);
	}

	// EXACTLY returns the spec's size. Otherwise the drawer counts lines for the content width,
	// lines replaces that count and maxLines caps it, and each line costs the rounded-up font
	// height plus the drawer's spacing, with vertical padding added once. For example, a 30 px
	// line, 4 px spacing, 3 lines and padding 10 + 10 give 90 + 20 + 12 = 122, cut to the spec
	// size under AT_MOST. Any exception leaves the result at 0.
	private int computeEditHeight(int measureSpec, int width)
	{
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		int result = 0;
		FontMetrics fontMetrics = paint.getFontMetrics();
		if (mode != MeasureSpec.EXACTLY)
		{
			int lineCount = 0;
			try
			{
				lineCount = drawer.countLines(width - getPaddingLeft() - getPaddingRight(), text.toString(), paint);

				if (this.lines != 0)
				{
					lineCount = this.lines;
				}
				else
				{
					if (this.maxLines != 0)
					{
						if (lineCount > this.maxLines)
						{
							lineCount = this.maxLines;
						}
					}
				}

				float textHeight = fontMetrics.descent - fontMetrics.ascent;
				// Rounded up per line, so a font height of 27.3 counts as 28.
				int lineHeight = (int) Math.ceil(textHeight + fontMetrics.leading); 
				result = lineHeight * lineCount + getPaddingTop() + getPaddingBottom();

				result += lineCount * drawer.getLineSpacing();

				if (mode == MeasureSpec.AT_MOST)
				{
					result = Math.min(result, size);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			result = size;
		}

		return result;
	}

	private void refreshLayout()
	{
		requestLayout();
		this.invalidate();
	}

	// Shared by all three constructors and run after the TextView constructor, so
	// super.getTextSize, super.getTextColors and super.getText already hold the XML values. With
	// null attrs, lines and maxLines stay 0 and alignment stays null.
	@SuppressLint("NewApi") 
	private void initFromAttributes(Context context, AttributeSet attrs)
	{
		this.context = context;

		text = new StringBuilder();

		cursor = new CursorPosition();
		// Index 1 is just past the embedding mark appended below.
		cursor.index = 1;
		if (attrs != null)
		{
			String linesValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "lines");
			if (linesValue != null)
			{
				// Integer.parseInt throws on a non-numeric value, which ends construction with
				// that exception.
				lines = Integer.parseInt(linesValue);
			}
			else
			{
				lines = 0;
			}
			String maxLinesValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "maxLines");
			if (maxLinesValue != null)
			{
				maxLines = Integer.parseInt(maxLinesValue);
			}
			else
			{
				maxLines = 0;
			}
			String gravity = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity");
			if (gravity != null)
			{
				// Only the exact attribute string "0x3" selects left alignment; any other gravity,
				// or none, gives right alignment.
				if (gravity.equals("0x3"))
				{
					alignment = TextAlighnment.Left;
				}
				else
				{
					alignment = TextAlighnment.Right;
				}
			}
			else
			{
				alignment = TextAlighnment.Right;
			}

		}
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The paint starts at the TextView's size; getTextSize is overridden to read back from
		// this paint.
		paint.setTextSize(super.getTextSize());
		paint.setStrokeWidth(DensityUtil.dip2px(context, 1));

		drawer = new UyDrawer();
		drawer.setAlignment(alignment);
		// Build.VERSION.SDK is the API level as a string; from ICE_CREAM_SANDWICH on, the drawer's
		// bidi handling is turned off.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			drawer.disableBidi();
		}
		drawer.setLineLimit(lines);
		drawer.setMaxLines(maxLines);


		// Styleable ids are looked up by name at runtime through ResourceLookup.
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceLookup.getIdArray(context, "styleable", "UyghurTextView"));
		String fontName = a.getString(ResourceLookup.getId(context, "styleable", "UyghurTextView_fontName"));
		// A font named in XML is loaded from assets; if that fails, or no font is named, the
		// fallback asset font is tried, and if that also fails the paint keeps its default
		// typeface and fontName stays null.
		if (null != fontName)
		{
			try
			{
				typeface = Typeface.createFromAsset(context.getAssets(), fontName);
				paint.setTypeface(typeface);
				this.fontName = fontName;
			}
			catch (Exception e)
			{
				try
				{
					typeface = Typeface.createFromAsset(context.getAssets(), "UkijTuzTom.ttf");
					paint.setTypeface(typeface);
					this.fontName = "UkijTuzTom.ttf";
				}
				catch (Exception e2)
				{

				}
			}
		}
		else
		{
			try
			{
				typeface = Typeface.createFromAsset(context.getAssets(), "UkijTuzTom.ttf");
				paint.setTypeface(typeface);
				this.fontName = "UkijTuzTom.ttf";
			}
			catch (Exception e)
			{

			}
		}

		// With firstLineIndent on, a zero or absent width falls back to 40 dp.
		boolean firstLineIndent = a.getBoolean(ResourceLookup.getId(context, "styleable", "UyghurTextView_firstLineIndent"), false);
		if (firstLineIndent == true)
		{
			int indentWidth = (int) a.getDimension(ResourceLookup.getId(context, "styleable", "UyghurTextView_firstLineIndentWidth"), 0);
			if (indentWidth != 0)
			{
				drawer.setFirstLineIndent(indentWidth);
			}
			else
			{
				drawer.setFirstLineIndent(DensityUtil.dip2px(context, 40));
			}
		}
		paint.setColor(Color.WHITE);

		text = new StringBuilder();
		// Cached because setTextColor is overridden to only store the value; onDraw applies it to
		// the paint.
		textColor = super.getTextColors().getDefaultColor();
		paint.setColor(super.getTextColors().getDefaultColor());

		// the text always starts with a right-to-left embedding mark
		text.append(NativeClass.shape(new StringBuilder().append('\u202b').toString()));

		// getText is overridden to read the builder, so the layout's text comes from TextView.
		if (super.getText() != null)
		{
			text.append(NativeClass.shape(super.getText().toString()));
			// Any XML text puts the cursor at the end of the builder.
			cursor.index = text.length();
		}
		
		// An explicit extra spacing wins; otherwise a multiplier above 1 becomes (multiplier - 1)
		// times the truncated line height, e.g. 1.5 with a 40 px line gives 20 px.
		int lineSpacingExtra = 0;
		float lineSpacingMultiplier = 0f;
		try 
		{
			lineSpacingExtra = (int) a.getDimension(ResourceLookup.getId(context, "styleable", "UyghurTextView_lineSpacingExtra"), 0);
			lineSpacingMultiplier = a.getFloat(ResourceLookup.getId(context, "styleable", "UyghurTextView_lineSpacingMultiplier"), 0.0f);			

			if (lineSpacingExtra != 0) 
			{
				drawer.setLineSpacing(lineSpacingExtra);
			}
			else 
			{
				if (lineSpacingMultiplier > 1.0) 
				{
					FontMetrics fontMetrics = paint.getFontMetrics();
					float textHeight = fontMetrics.descent - fontMetrics.ascent;
					int lineHeight = (int) (textHeight + fontMetrics.leading);
					drawer.setLineSpacing((int) ((lineSpacingMultiplier - 1.0) * lineHeight));
				}
			}						
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		a.recycle();
	}

	// The listener hears every Enter press, even when no line is added. A newline plus a fresh
	// embedding mark is inserted only while the drawer's segment count is below both lines and
	// maxLines, 0 meaning no limit; OnTextAdd then checks the count again against the view width.
	@Override
	public void OnInsertEnter() 
	{
		if (this.listener != null)
		{
			listener.onEnterClicked();
		}
		
		int linecount = drawer.getSegmentCount();
		if ((this.lines == 0 || this.lines > linecount))
		{
			if (this.maxLines == 0 || this.maxLines > linecount)
			{
				OnTextAdd("\n"+'\u202b');
			}
		}
	}

	// Builds the candidate on a copy, so a rejected insert leaves text and cursor unchanged. The
	// limits use >= here because the candidate already holds the new text. The cursor moves by the
	// change in the whole builder's length after reshaping, not by s.length(). Only an accepted
	// insert relayouts and notifies the listener.
	@Override
	public void OnTextAdd(String s)
	{
		int oldlen = text.length();
		StringBuilder newText = new StringBuilder(text);	
		newText.insert(cursor.index, s);

		String tmp = newText.toString();

		tmp = NativeClass.unshape(tmp);

		newText = new StringBuilder(NativeClass.shape(tmp));			

		// Lines are counted at the last measured width less padding, which is 0 before the first
		// measure.
		int linecount = drawer.countLines(getMeasuredWidth()  - getPaddingLeft() - getPaddingRight(), newText.toString(), paint);

		if ((this.lines == 0 || this.lines >= linecount))
		{
			if (this.maxLines == 0 || this.maxLines >= linecount)
			{
				text = new StringBuilder(newText);

				int newlen = text.length();
				cursor.index += (newlen - oldlen);

				refreshLayout();

				if (null != listener)
				{
					listener.onTextChanged();
				}
			}
		}		
	}

	// Removes the character just before the cursor, then reshapes the whole string. cursor.index >
	// 1 keeps the leading embedding mark from being deleted, and the cursor is clamped to at least
	// 1. The listener is notified even when nothing was removed.
	@Override
	public void OnTextDel() 
	{
		if (text.length() > 0 && cursor.index > 1)
		{
			text.deleteCharAt(cursor.index - 1);

			String tmp = text.toString();
			tmp = NativeClass.unshape(tmp);
			text = new StringBuilder(NativeClass.shape(tmp));
			cursor.index -= 1;
			if (cursor.index <= 0)
			{
				cursor.index = 1;
			}
			refreshLayout();
		}
		if (null != listener)
		{
			listener.onTextChanged();
		}
	}

	public KeyboardUtil getKeyboardUtil() {
		return keyboardUtil;
	}

	public int getLineSpaceExtraUy() 
	{
		return drawer.getLineSpacing();		
	}

	// Inverts the spacing setter: spacing over truncated line height, plus 1. For example 20 px
	// over 40 px gives 1.5, and 13 px over 40 px gives 1.325, returned as 1.3.
	public float getLineSpaceMutliUy() 
	{
		FontMetrics fontMetrics = paint.getFontMetrics();
		float textHeight = fontMetrics.descent - fontMetrics.ascent;
		int lineHeight = (int) (textHeight + fontMetrics.leading);

		int lineSpacing = drawer.getLineSpacing();
		float mutli = 1.0f * lineSpacing / lineHeight + 1.0f; 

		// truncated to one decimal place
		return (int) (mutli * 10.0f) / 10.0f;
	}

	public String getPaintFontName() {
		return fontName;
	}

	// Drops the embedding mark at index 0 and unshapes the rest, so an empty field returns "" and
	// the result is never null.
	@Override
	public String getText() 
	{
		if (text != null)
		{
			if (text.length() > 0)
			{
				return NativeClass.unshape(text.toString().substring(1));
			}
			else
			{
				return "";
			}
		}
		else
		{
			return "";
		}
	}

	public int getTextColor() {
		return textColor;
	}

	public int getTextHintColor() {
		return hintColor;
	}

	// Reads the paint, which setTextSize updates, instead of TextView's own size.
	@Override
	public float getTextSize() {
		return paint.getTextSize();
	}

	// All text, hint and cursor go through the drawer, not TextView's drawing; nothing is drawn
	// when the content width is 0 or less.
	@Override
	protected void onDraw(Canvas canvas)
	{
		int pl = getPaddingLeft();
		int pt = getPaddingTop();
		String tempText = null;

		tempText = text.toString();
		if (null != tempText)
		{
			// only the leading embedding mark: show the hint
			if (tempText.length() == 1)
			{
				// The hint gets its own embedding mark, is trimmed and shaped, and is drawn in
				// hintColor, which becomes gray when it is 0.
				if (getHint() != null && !TextUtils.isEmpty(getHint().toString()))
				{
					if (hintColor == 0)
					{
						hintColor = Color.GRAY;
					}
					paint.setColor(hintColor);

					if ((getWidth() - pl - getPaddingRight()) > 0)
					{
						String hint = NativeClass.shape(
								new StringBuilder().append('\u202b')
								.append(getHint().toString().trim())
								.toString());
						int drawWidth = getWidth() - pl - getPaddingRight();
						getHeight();
						drawer.initialize(canvas, paint, hint, pl, pt, drawWidth);

						// The cursor is drawn over the hint as well.
						drawer.drawCursor(cursor, canvas);
					}					
				}
			}
			else if (tempText.length() > 1)
			{
				if (hintColor == 0)
				{
					hintColor = Color.GRAY;
				}
				paint.setColor(textColor);

				if ((getWidth() - pl - getPaddingRight()) > 0)
				{
					int drawWidth = getWidth() - pl - getPaddingRight();
					getHeight();
					drawer.initialize(canvas, paint, tempText, pl, pt, drawWidth);
					drawer.drawCursor(cursor, canvas);
				}				
			}
		}		
	}

	// A non-exact width is the unwrapped text width plus horizontal padding and first-line indent,
	// capped by the spec's size under AT_MOST; the final width then sets the line count in
	// computeEditHeight.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// width first holds the width mode and is replaced by the final width before
		// setMeasuredDimension.
		int width = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);			
		if (width != MeasureSpec.EXACTLY)
		{
			int result = (int) paint.measureText(text.toString()) + getPaddingLeft() + getPaddingRight() + drawer.getFirstLineIndent();
			if (width == MeasureSpec.AT_MOST)
			{
				width = Math.min(result, widthSize);
			}
			else
			{
				width = result;
			}
		}
		else
		{
			width = widthSize;
		}
		setMeasuredDimension(width, computeEditHeight(heightMeasureSpec, width));	
	}

	// A press moves the cursor to the touched offset, only when text holds more than the mark, and
	// shows the custom keyboard if one is set. ACTION_DOWN always returns true, so the rest of the
	// gesture is delivered here; other actions go to TextView.
	@Override	
	@SuppressLint("ClickableViewAccessibility")	
	public boolean onTouchEvent(MotionEvent event)
	{		
		boolean handled = true;
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) 
		{
			if (text != null && text.length() > 1)
			{
				drawer.offsetAtPoint(cursor, event);
				this.invalidate();
			}
			if (keyboardUtil != null) 
			{
				keyboardUtil.showKeyboard();
			}
		}
		else
		{
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	public void setKeyboardUtil(KeyboardUtil keyboardUtil)
	{
		this.keyboardUtil = keyboardUtil;
	}

	// Values of 0 or less are ignored.
	public void setLineSpaceExtraUy(int lineSpacingExtra) 
	{
		if(lineSpacingExtra > 0)
		{
			drawer.setLineSpacing(lineSpacingExtra); 
		}
	}

	// A multiplier of exactly 1 sets spacing to 0 and below 1 is ignored; e.g. 1.25 with a 40 px
	// line gives 10 px.
	public void setLineSpaceMutliUy(float lineSpacingMulti) 
	{		
		if (lineSpacingMulti >= 1.0f)
		{
			FontMetrics fontMetrics = paint.getFontMetrics();
			float textHeight = fontMetrics.descent - fontMetrics.ascent;
			int lineHeight = (int) (textHeight + fontMetrics.leading);

			drawer.setLineSpacing((int) (lineHeight * (lineSpacingMulti - 1.0)));
			requestLayout();
			invalidate();
		}
	}

	public void setOnKeyboardClickedListener(OnKeyboardClickedListener listener)
	{
		this.listener = listener;
	}

	// fontName is stored only when the asset loads; on failure the paint and the stored name keep
	// their old values.
	public void setPaintFontName(String fontName)
	{
		try
		{
			typeface = Typeface.createFromAsset(context.getAssets(), fontName);
			paint.setTypeface(typeface);
			requestLayout();
			this.invalidate();
			this.fontName = fontName;
		}
		catch (Exception e)
		{

		} 
	}

	// Replaces the content with a new mark-prefixed, shaped string and puts the cursor at its end,
	// without the line limit checks or listener call of OnTextAdd.
	public void setText(String s)
	{
		text = new StringBuilder();

		s = new StringBuilder().append('\u202b').append(s).toString();
		s = NativeClass.shape(s);
		text.append(s);
		cursor.index = text.length();
		requestLayout();
		invalidate();
	}

	// Only caches the color for onDraw; TextView's own color state is left unchanged.
	@Override
	public void setTextColor(int argb)
	{
		this.textColor = argb;
		invalidate();
	}

	public void setTextHintColor(int argb)
	{
		this.hintColor = argb;
		invalidate();
	}

	// Negative sizes are ignored; the value goes to the paint as raw pixels, without TextView's
	// unit conversion.
	@Override
	public void setTextSize(float size)
	{
		if (size >= 0.0f) 
		{
			paint.setTextSize(size);
			requestLayout();
			this.invalidate();
		}
	}	
}
