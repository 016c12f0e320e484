package com.dorrorel.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.icu.text.Bidi;
import android.icu.text.BidiRun;
import android.view.MotionEvent;

import com.dorrorel.tools.StringUtils.StringType;

import java.util.ArrayList;

/**
 * Lays out text into width-limited segments with a bidi line model, draws them in order, and then
 * maps cursor indexes to pixel positions and back using the stored segments.
 */
public final class UyDrawer
{
    private int baseline, cursorX, width, startX, paddingTop, maxLines, lineNumber, linesDrawn, firstLineIndent,
		descent, lineSpacing, lineLimit;
    private Canvas canvas;
    private Bidi textLayout;
    private float[] charWidths;
    private Paint paint;

    private float lineHeight;
    private static String punctuationChars = " 。？！，、；：“ ”‘ ’:.-}.»";
    private TextAlighnment alignment;
    private boolean bidiDisabled = false;
    private ArrayList<DrawerTextSegment> segments;

    /**
     * Draws the segment at index linesDrawn - 1, so the segment for this line must already have
     * been appended. Afterwards the baseline moves down by lineHeight plus lineSpacing for the
     * next line.
     */
    private void drawCurrentLine(ArrayList<DrawerTextSegment> segments)
    {
		if (segments.size() < linesDrawn) return;

		DrawerTextSegment ts = segments.get(linesDrawn - 1);
		Bidi foundLine = ts.line;

		// This right-aligns the line: cursorX moves forward by the unused width. x keeps the
		// line's start x and y keeps its bottom y, and the cursor code reads both
		// later.
		cursorX += width - ts.width;
		ts.x = cursorX;
		ts.y = baseline + descent;

		for (int r = 0; r < foundLine.getRunCount(); r++)
		{
			BidiRun range = foundLine.getVisualRun(r);
			if (bidiDisabled)
			{
				String temp = "" + ts.text.substring(range.getStart(), range.getLimit());
				if (temp.contains("\n"))
				{
					cursorX += NewlineConstants.width;
					temp = temp.replace("\n", "");
				}
				canvas.drawText(temp, cursorX, baseline, paint);
				cursorX += paint.measureText(temp);
			}
			else
			{
				String temp = "" + ts.text.substring(range.getStart(), range.getLimit());

				if (temp.contains("\n"))
				{
					cursorX += NewlineConstants.width;
					temp = temp.replace("\n", "");
				}
				if (range.isEvenRun())
				{
					canvas.drawText(temp, cursorX, baseline, paint);
					cursorX += paint.measureText(temp);
				}
				else
				{
					// Runs that are not in logical order are reversed by character before drawing,
					// so RTL text reads correctly left to right on screen. The advance is the same
					// either way.
					StringBuilder reversedString = new StringBuilder(temp);
					reversedString.reverse();
					canvas.drawText(reversedString.toString(), cursorX, baseline, paint);
					cursorX += paint.measureText(temp);
				}
			}
		}
		baseline += (int) lineHeight + lineSpacing;
    }

    private static void measureCharWidths(String text, float[] charWidths, Paint textPaint)
    {
		float[] measuredWidths = new float[1];
		for (int c = 0; c < text.length(); c++)
		{
			textPaint.getTextWidths(text.substring(c, c + 1), measuredWidths);
			charWidths[c] = measuredWidths[0];
		}
    }

    /**
     * Starts at span.start, stops before span.end, and returns how many characters the new
     * segment holds. When ret is not null, the segment is appended to it.
     */
    private int layoutSegment(String text, DrawerSpan span, Bidi folded, int lineWidth, ArrayList<DrawerTextSegment> ret)
    {
		int x = span.start;
		int currentWidth = 0;
		// find the first character that no longer fits on the line
		while (true)
		{
			// Reaching the end of the range still increments x, so the x - 1 below keeps the last
			// character. With start 0 and end 5, if everything fits then x becomes 6 and
			// prevText covers 0..5.
			if (span.end <= x)
			{
				x++;
				break;
			}
			currentWidth = (int) (currentWidth + charWidths[x]);
			if (currentWidth > lineWidth) break;
			x++;
		}
		// A character wider than the line still takes a line of its own.
		if (x == span.start) x++;
		// text up to the break candidate
		String prevText = text.substring(span.start, x - 1);
		// check hard break
		if (prevText.contains("\n")) x = span.start + prevText.indexOf("\n") + 1;
		else
		{
			// check if line end is punctuation
			int breakIndex = x - 1;

			// Only a line that ends early looks for a break point. If the break lands on "-", the
			// character before it decides the type.
			if (breakIndex < span.end)
			{
				prevText = text.substring(breakIndex, breakIndex + 1);
				if (prevText.equals("-"))
				{
					breakIndex--;
					prevText = text.substring(breakIndex, breakIndex + 1);
				}
				StringType st = StringUtils.getStringType(prevText);
				/* check for floating point number */
				if (prevText.equals(".")
						&& text.substring(breakIndex + 1, breakIndex + 2).matches("\\d")) st = StringType.Float;
					// For a non-punctuation end, the loop walks back to the nearest punctuation so
					// that a word is not split. If none is found, x stays put and the word is cut
					// at the width limit.
					if (st != StringType.Punctuation)
					{
						/* check previous character(s) */
						for (; breakIndex > span.start; breakIndex--)
						{
							String prevChar = text.substring(breakIndex, breakIndex + 1);
							if (st == StringType.English && prevChar.equals("."))
							{
								x = breakIndex + 1;
								break;
							}
							// A "." inside a number, or a "-" inside English text, is not taken as
							// a break point.
							if (st == StringType.Float && prevChar.equals("."))
							{
								continue;
							}
							if (st == StringType.English && prevChar.equals("-"))
							{
								continue;
							}
							if (punctuationChars.contains(prevChar))
							{
								x = breakIndex + 1;
								break;
							}
						}
					}
			}
		}

		// The segment gets its real fields below.
		DrawerTextSegment t = new DrawerTextSegment(this);
		t.start = span.start;
		// never let the segment run past the end of the range
		if (x > span.end)
		{
			x = span.end;
		}
		t.end = x;
		t.text = text.substring(span.start, t.end);
		t.line = folded.setLine(t.start, t.end);

		// assign char widths to the segment's widths array, the char widths
		// are needed for cursor drawing purposes
		t.widths = new float[t.text.length()];
		for (int i = 0; i < t.text.length(); i++)
		{
			t.widths[i] = charWidths[t.start + i];
		}
		// width holds the summed integer pixel width of the segment, and drawCurrentLine and
		// offsetAtPoint both use it as the line width.
		t.width = 0;
		if (t.widths != null)
		{
			for (float w : t.widths) t.width += (int) w;
		}
		// add the segment to the segment list
		if (ret != null) ret.add(t);
		return x - span.start;
    }

    /**
     * Each pass lays out one segment and draws it right away. The lineLimit cap takes precedence
     * over maxLines, and 0 means no cap for either. If paragraph setup throws, nothing is drawn.
     */
    private void layoutText(String text, int lineWidth)
    {
		int offset = 0;
		lineNumber = linesDrawn = 0;
		int seglen = text.length();
		textLayout = new Bidi();
		try
		{
			textLayout.setPara(text, Bidi.LEVEL_DEFAULT_RTL, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		paint.measureText(text);
		do
		{
			lineNumber++;
			linesDrawn++;
			// check if we reached the specified max line count
			if (lineLimit == 0)
			{
				// break if we reached the max line count
				if (maxLines != 0 && linesDrawn > maxLines) break;
			}
			else if (linesDrawn > lineLimit) break;

			// Only the first line is shortened by firstLineIndent.
			int firstLineWidth = lineNumber == 1 ? lineWidth - firstLineIndent : lineWidth;
			offset += layoutSegment(
						 text, new DrawerSpan(this, offset, seglen), textLayout, firstLineWidth, segments);
			// sanity check to make sure we cannot overflow the end of the string
			if (offset > seglen) offset = seglen;
			cursorX = startX;

			/* draw the line just laid out */
			drawCurrentLine(segments);
		}
		while (offset != seglen);
    }

    /**
     * Walks through the same segmentation as layoutText without drawing. A width of zero or less,
     * or a bidi failure, counts as one line.
     */
    public final int countLines(int lineWidth, String text, Paint paint)
    {
		if (lineWidth <= 0) return 1;
		/* create char width array for text */
		charWidths = new float[text.length()];
		measureCharWidths(text, charWidths, paint);

		int offset = 0, linesDrawn = 0,
							   seglen = text.length();
		textLayout = new Bidi();
		try
		{
			textLayout.setPara(text, Bidi.LEVEL_DEFAULT_RTL, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 1;
		}
		do
		{
			// count this line
			linesDrawn++;
			// Only the first line is shortened by firstLineIndent, as in layoutText; the counted
			// segments are not kept.
			int firstLineWidth = linesDrawn == 1 ? lineWidth - firstLineIndent : lineWidth;
			offset += layoutSegment(
						 text, new DrawerSpan(this, offset, seglen), textLayout, firstLineWidth, null);
			// sanity check to make sure we cannot overflow the end of the string
			if (offset > seglen) offset = seglen;
		}
		while (offset != seglen);
		return linesDrawn;
    }

    public final void disableBidi()
    {
		bidiDisabled = true;
    }

    public final void setMaxLines(int value)
    {
		maxLines = value;
    }

    /**
     * The order here matters: font metrics and the constant widths must be set, and segments
     * reset, before layoutText draws. The first baseline is placed at paddingTop plus the ascent
     * and leading.
     */
    public final void initialize(Canvas canvas, Paint paint, String str, int startX,
								 int paddingTop, int lineWidth)
    {
		this.canvas = canvas;
		this.paint = paint;
		this.width = lineWidth;
		this.startX = startX;
		this.paddingTop = paddingTop;
		this.cursorX = 0;
		Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
		this.baseline = -(int) fontMetrics.ascent + (int) fontMetrics.leading + this.paddingTop;
		this.lineHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.top);
		this.descent = (int) fontMetrics.descent;
		// These widths are shared static fields, so they reflect the paint used most recently.
		ArabicSpaceConstants.width = paint.measureText(ArabicSpaceConstants.kashidaSpace);
		SpaceConstants.width = paint.measureText(SpaceConstants.space);
		NewlineConstants.width = paint.measureText(NewlineConstants.newline);

		if (this.segments != null)
		{
			this.segments.clear();
			this.segments = null;
		}
		this.segments = new ArrayList<DrawerTextSegment>();

		// create char width array for text
		this.charWidths = new float[str.length()];
		this.lineNumber = 0;
		measureCharWidths(str, this.charWidths, paint);
		layoutText(str, this.width);
    }

    public final void setAlignment(TextAlighnment value)
    {
		this.alignment = value;
    }

    /**
     * Picks the first segment whose end reaches the cursor index. The caret x is then the
     * line start plus the widths of every character that comes visually before the cursor. In an
     * even (LTR) level, the caret sits after the character, not before it.
     */
    public final void drawCursor(CursorPosition cp, Canvas canvas)
    {
		if (segments == null) return;
		// text segment being edited
		DrawerTextSegment temp = null;

		if (segments != null)
		{
			// find the segment that contains the cursor
			for (DrawerTextSegment t : segments)
			{
				if (cp.index <= t.end)
				{
					temp = t;
					break;
				}
			}
			if (temp != null)
			{
				cp.lineOffset = cp.index - temp.start;
				int visualIndex = temp.line.getVisualIndex(cp.lineOffset - 1);
				if (temp.line.getLevelAt(cp.lineOffset - 1) % 2 == 0) visualIndex += 1;
				// iterate over the characters before the cursor and measure them
				int[] visualOrder = temp.line.getVisualMap();
				cp.x = temp.x;
				cp.y = temp.y;
				for (int c = 0; c < visualIndex; c++)
				{
					cp.x += temp.widths[visualOrder[c]];
				}
			}
		}
		// The caret is drawn upward from the line's bottom y through one lineHeight.
		canvas.drawLine(cp.x, cp.y, cp.x, cp.y - lineHeight, paint);
    }

    /**
     * Maps a touch point to a 1-based logical index in sc.index. It finds the first line whose
     * bottom lies below the touch y, then steps across character midpoints to find the character
     * under the touch x. A touch below the last line, or on a line with no text, leaves sc
     * untouched.
     */
    public final void offsetAtPoint(CursorPosition sc, MotionEvent event)
    {
		if (this.segments == null) return;
		float ypos = event.getY();
		float xpos = event.getX();

		// figure out what segment the point lies at
		int segno = 1;
		for (DrawerTextSegment ts : this.segments)
		{
			if (ts.y > ypos) break;
			segno++;
		}
		if (segno > this.segments.size()) return;
		DrawerTextSegment ts = this.segments.get(segno - 1);
		if (ts.text.length() == 0) return;
		// linearly scan over the segments...
		int charWidthLength = 0;
		// The first threshold is the midpoint of the leftmost visual character. A touch before
		// that returns the start of the line.
		float xwidth = ts.x + ts.widths[ts.line.getLogicalIndex(0)] / 2.0f;

		// if first position doesn't go past the start of the line, we ended up
		// to the first character of the line, therefore returns start of line
		// if the last position ends before the end of the line, we ended up
		// to the last character of the line, therefore return end of line

		if (xwidth > xpos)
		{
			sc.index = ts.line.getLogicalIndex(0) + (ts.start + 1);
			return;
		}

		// A touch past the midpoint of the last character returns the end of the line.
		if (ts.x + ts.width - ts.widths[ts.line.getLogicalIndex(ts.text.length() - 1)] / 2.0f
				<= xpos)
		{
			sc.index = ts.line.getLogicalIndex(ts.text.length() - 1) + (ts.start + 1);
			return;
		}
		for (int c = 0; c < ts.text.length() - 1; c++)
		{
			int glyphIndex = ts.line.getLogicalIndex(c);
			int nglyphIndex = ts.line.getLogicalIndex(c + 1);

			xwidth += ts.widths[glyphIndex] / 2.0f + ts.widths[nglyphIndex] / 2.0f;
			charWidthLength++;

			if (xwidth > xpos) break;
		}

		if (ts.line.getLevelAt(ts.line.getLogicalIndex(charWidthLength)) % 2 == 0)
		{
			if (!ts.text.substring(ts.line.getLogicalIndex(charWidthLength),
								   ts.line.getLogicalIndex(charWidthLength) + 1).equals(" ")) charWidthLength--;
		}
		sc.index = (ts.start + 1) + ts.line.getLogicalIndex(charWidthLength);
    }

    public final int getLineSpacing()
    {
		return lineSpacing;
    }

    public final void setLineLimit(int value)
    {
		lineLimit = value;
    }

    public final int getFirstLineIndent()
    {
		return firstLineIndent;
    }

    public final void setLineSpacing(int value)
    {
		lineSpacing = value;
    }

    public final int getSegmentCount()
    {
		return segments == null ? 0 : segments.size();
    }

    public final void setFirstLineIndent(int value)
    {
		firstLineIndent = value;
    }

    public enum TextAlighnment
    {
		Left, Center, Right;
    }
}
