/*
 * Draws read-only shaped text through a UySyllabelDrawer in place of TextView's own layout.
 * setText keeps a shaped copy that onDraw hands to the drawer with the content area, while
 * onMeasure and computeSyllabelHeight size the view from the same paint, line count and drawer
 * spacing. Line limits and alignment come from the standard android attributes; font, spacing and
 * first-line indent come from the UyghurTextView styleable. The setters that change size or layout
 * update the paint or drawer, then request layout and a redraw.
 */
package com.dorrorel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

import com.dorrorel.tools.DensityUtil;
import com.dorrorel.tools.ML;
import com.dorrorel.tools.NativeClass;
import com.dorrorel.tools.ResourceLookup;
import com.dorrorel.tools.SyllabelTextAlighnment;
import com.dorrorel.tools.UySyllabelDrawer;

public class UySyllabelTextView extends TextView 
{
	
	/**
	 * Asset name of the loaded typeface, or null if none loaded.
	 */
	private String fontName;
	private Paint paint;
	private UySyllabelDrawer drawer;
	/**
	 * Shaped copy of the last string passed to setText; the drawer draws and measures this, not
	 * TextView's text.
	 */
	private String text;
	private SyllabelTextAlighnment alignment;
	private Typeface typeface;
	/**
	 * Mirrors the paint's size so getTextSize can return it; set only by setTextSize.
	 */
	private float textSize;
	private Context context;

	
	/**
	 * From android:lines; 0 means no fixed count.
	 */
	private int lines;
	/**
	 * From android:maxLines; 0 means no cap.
	 */
	private int maxLines;

	public UySyllabelTextView(Context context) 
	{
		super(context);
		initFromAttributes(context, null);
	}

	public UySyllabelTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		initFromAttributes(context, attrs);
	}

	public UySyllabelTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	
		initFromAttributes(context, attrs);
	}

	/**
	 * EXACTLY returns the spec's size. Otherwise lines, when set, is the count; else the drawer
	 * counts lines for the content width, capped at maxLines, and with maxLines unset a zero width
	 * counts as one line. Height is rounded-up line height per line, plus padding, one extra
	 * descent and the drawer's spacing per line: 30 px lines, 3 lines, padding 20, descent 7 and
	 * spacing 4 give 90 + 20 + 7 + 12 = 129, cut to the size under AT_MOST. An exception leaves 0.
	 */
	private int computeSyllabelHeight(int measureSpec, int width) 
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
				if (this.lines != 0)
				{
					lineCount = lines;	              
				}
				else 
				{
					if (this.maxLines != 0) 
					{
						// The drawer's line count, capped at maxLines.
						lineCount = drawer.getDrawLineNumber(width  - getPaddingLeft() - getPaddingRight(), text, paint);
						if (lineCount > this.maxLines)
						{
							lineCount = maxLines;
						}
					}
					else 
					{
						if (width == 0) 
						{
							lineCount = 1;
						}
						else 
						{
							lineCount = drawer.getDrawLineNumber(width  - getPaddingLeft() - getPaddingRight(), text, paint);					
						}
					}
				}				

				float textHeight = fontMetrics.descent - fontMetrics.ascent;
				int lineHeight = (int) Math.ceil(textHeight + fontMetrics.leading);
				result = lineHeight * lineCount + getPaddingTop() + getPaddingBottom();
				result += (int)fontMetrics.descent;
				result += lineCount * drawer.getLineSpacingExtra();

				if (mode == MeasureSpec.AT_MOST) 
				{
					result = Math.min(result, size);
				}
			}
			catch (Exception e) 
			{
				if (ML.isEnabled()) 
				{
					e.printStackTrace();	
				}				
			}
		} 
		else 
		{
			result = size;
		}
		return result;
	}

	@SuppressLint("NewApi")
	private void initFromAttributes(Context context, AttributeSet attrs)
	{
		this.context = context;
		
		// With null attrs, lines and maxLines stay 0 and alignment stays null.
		if(attrs != null)
		{
			String linesValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "lines");
			if (linesValue != null) 
			{
				lines = Integer.parseInt(linesValue);
			}
			else 
			{
				lines = 0;
			}
			String maxLinesValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "maxLines");
			if (maxLinesValue != null) 
			{
				this.maxLines = Integer.parseInt(maxLinesValue);

			}
			else 
			{
				maxLines = 0;
			}
			String gravity = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity");
			if (gravity != null)
			{
				// Only the exact string "0x3" selects Left; any other value, or none, gives Right.
				if (gravity.equals("0x3")) 
				{
					alignment = SyllabelTextAlighnment.Left;
				}
				else 
				{
					alignment = SyllabelTextAlighnment.Right;
				}
			}
			else 
			{
				alignment = SyllabelTextAlighnment.Right;
			}
		}
		

		// Shapes the XML text and routes it through setText before the paint and drawer exist.
		text = NativeClass.shape(this.getText().toString());
		this.setText(text);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(super.getTextColors().getDefaultColor());
		// This 24 dp size is replaced below when setTextSize copies in the TextView's size.
		paint.setTextSize(DensityUtil.dip2px(context, 24));

		drawer = new UySyllabelDrawer();
		drawer.setTextAlighnment(alignment);
		// Build.VERSION.SDK is the API level as a string; from ICE_CREAM_SANDWICH on, the drawer's
		// bidi flag is set.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			drawer.setDrawSupportBiDi(true);
		}

		drawer.setLines(lines);
		drawer.setMaxLines(maxLines);

		// Must follow paint creation, since the overridden setTextSize writes to paint; it copies
		// the XML size into both paint and textSize.
		this.setTextSize(super.getTextSize());

		TypedArray a = context.obtainStyledAttributes(attrs, ResourceLookup.getIdArray(context, "styleable", "UyghurTextView"));
		String fontName = a.getString(ResourceLookup.getId(context, "styleable", "UyghurTextView_fontName"));
		// A font named in XML is tried first, then the fallback asset font; if both fail the paint
		// keeps its default typeface and fontName stays null.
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
			} catch (Exception e)
			{

			}			
		}
		
		// An explicit extra spacing wins; otherwise a multiplier above 1 becomes (multiplier - 1)
		// times the truncated line height, e.g. 1.5 with 40 px gives 20 px.
		int lineSpacingExtra = 0;
		float lineSpacingMultiplier = 0f;
		try 
		{
			lineSpacingExtra = (int) a.getDimension(ResourceLookup.getId(context, "styleable", "UyghurTextView_lineSpacingExtra"), 0);
			lineSpacingMultiplier = a.getFloat(ResourceLookup.getId(context, "styleable", "UyghurTextView_lineSpacingMultiplier"), 0.0f);			

			if (lineSpacingExtra != 0) 
			{
				drawer.setLineSpacingExtra(lineSpacingExtra);
			}
			else 
			{
				if (lineSpacingMultiplier > 1.0) 
				{
					FontMetrics fontMetrics = paint.getFontMetrics();
					float textHeight = fontMetrics.descent - fontMetrics.ascent;
					int lineHeight = (int) (textHeight + fontMetrics.leading);
					drawer.setLineSpacingExtra((int) (lineHeight * (lineSpacingMultiplier - 1.0)));
				}
			}				
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// With the flag on, a zero or absent width falls back to 40 dp.
		boolean firstLineIndent = a.getBoolean(ResourceLookup.getId(context, "styleable", "UyghurTextView_firstLineIndent"), false);
		if (firstLineIndent == true)
		{
			int indentWidth = (int) a.getDimension(ResourceLookup.getId(context, "styleable", "UyghurTextView_firstLineIndentWidth"), 0);
			if (indentWidth != 0)
			{
				drawer.setFirstLineIntendWidth(indentWidth);
			}
			else 
			{
				drawer.setFirstLineIntendWidth(DensityUtil.dip2px(context, 40));
			}
		}
		
		a.recycle();
	}

	/**
	 * Has the same effect as setTextAlighnmentUy.
	 */
	public void SetSyllabelTextAlighnment(SyllabelTextAlighnment alignment) 
	{
		this.alignment = alignment;
		drawer.setTextAlighnment(this.alignment);
		this.requestLayout();
		this.invalidate();
	}

	public int getFirstLineIndentWidth() { 
		return drawer.getFirstLineIntendWidth();
	}	
	
	public int getLineSpaceExtraUy() 
	{
		return drawer.getLineSpacingExtra();		
	}
	
	/**
	 * Inverts the spacing setter: 20 px over a 40 px line gives 1.5, and 13 px gives 1.325,
	 * returned as 1.3.
	 */
	public float getLineSpaceMutliUy() 
	{
		FontMetrics fontMetrics = paint.getFontMetrics();
		float textHeight = fontMetrics.descent - fontMetrics.ascent;
		int lineHeight = (int) (textHeight + fontMetrics.leading);

		int lineSpacing = drawer.getLineSpacingExtra();
		float mutli = 1.0f * lineSpacing / lineHeight + 1.0f; 

		// truncated to one decimal place
		return (int) (mutli * 10.0f) / 10.0f;
	}	
	
	public String getPaintFontName() {
		return fontName;
	}

	/**
	 * Returns the cached pixel size rather than TextView's size.
	 */
	@Override
	@ViewDebug.ExportedProperty(category = "text")
	public float getTextSize() {
		return textSize;
	}

	/**
	 * The drawer receives the full view height and the content width, and TextView's own drawing
	 * is skipped.
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{		
		int pl = getPaddingLeft();
		int pt = getPaddingTop();

		
		drawer.draw(canvas, paint, text, pl, pt, getWidth() - pl - getPaddingRight(), getHeight());		
	}

	/**
	 * A non-exact width is the unwrapped text width plus padding and first-line indent, capped
	 * under AT_MOST by the spec's size, held in height; that width then sets the line count used
	 * for the height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		int width = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(widthMeasureSpec);
		
		if (width != MeasureSpec.EXACTLY)
		{
			int result = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight() + drawer.getFirstLineIntendWidth();
			if (width == MeasureSpec.AT_MOST) 
			{
				width = Math.min(result, height);
			}
			else 
			{
				width = result;
			}
		}
		else 
		{
			width = height;
		}
			
		setMeasuredDimension(width, computeSyllabelHeight(heightMeasureSpec, width));
	}	

	/**
	 * Turning the indent on always uses 40 dp and replaces any custom width.
	 */
	public void setEnableFirstLineIndent (boolean hasFirstLineIndent) 
	{
		if (hasFirstLineIndent)
		{
			drawer.setFirstLineIntendWidth(DensityUtil.dip2px(context, 40));
		}
		else 
		{
			drawer.setFirstLineIntendWidth(0);
		}	
		
		this.requestLayout();
		this.invalidate();
	}	
	
	/**
	 * Negative widths are ignored; 0 turns the indent off.
	 */
	public void setFirstLineIndentWidth(int indentWidth) 
	{
		if (indentWidth >= 0) 
		{
			drawer.setFirstLineIntendWidth(indentWidth);
			this.requestLayout();
			this.invalidate();
		}
	}	
	
	/**
	 * Values of 0 or less are ignored.
	 */
	public void setLineSpaceExtraUy(int lineSpacingExtra) 
	{
		if(lineSpacingExtra > 0)
		{
			drawer.setLineSpacingExtra(lineSpacingExtra); 
			this.requestLayout();
			this.invalidate();
		}
	}

	/**
	 * A multiplier of exactly 1 sets spacing to 0; anything below 1 is ignored.
	 */
	public void setLineSpaceMutliUy(float lineSpacingMulti) 
	{		
		if (lineSpacingMulti >= 1.0f)
		{
			FontMetrics fontMetrics = paint.getFontMetrics();
			float textHeight = fontMetrics.descent - fontMetrics.ascent;
			int lineHeight = (int) (textHeight + fontMetrics.leading);

			drawer.setLineSpacingExtra((int) (lineHeight * (lineSpacingMulti - 1.0)));
			requestLayout();
			invalidate();
		}
	}
	
	/**
	 * fontName is stored only when the asset loads; on failure nothing changes.
	 */
	public void setPaintFontName(String fontName)
	{
		try
		{
			typeface = Typeface.createFromAsset(context.getAssets(), fontName);
			paint.setTypeface(typeface);
			this.requestLayout();
			this.invalidate();
			this.fontName = fontName;
		}
		catch (Exception e)
		{

		} 
	}
	
	/**
	 * TextView gets the string as passed, and a shaped copy is kept for drawing; s must not be
	 * null, since s.toString() is called on it.
	 */
	public void setText(String s) 
	{		
		super.setText(s);
			
		text = NativeClass.shape(s.toString());

		// the drawer is not created yet while initializing
		if (drawer != null) 
		{
			this.requestLayout();
			this.invalidate();		
		}
		
	}
	
	public void setTextAlighnmentUy(SyllabelTextAlighnment alignment) 
	{
		this.alignment = alignment;
		drawer.setTextAlighnment(this.alignment);
		this.requestLayout();
		this.invalidate();
	}	
	
	/**
	 * While paint is null the call does nothing; otherwise only the paint's color changes, not
	 * TextView's color state.
	 */
	@Override
	public void setTextColor(int color) 
	{
		if (paint != null) 
		{
			paint.setColor(color);
			this.invalidate();
		}
	}

	/**
	 * Stores the value as raw pixels for the paint, without TextView's unit conversion; paint must
	 * already exist.
	 */
	@Override
	public void setTextSize(float size)
	{
		textSize = size;
		paint.setTextSize(textSize);
		this.requestLayout();
		this.invalidate();
	}
	
}
