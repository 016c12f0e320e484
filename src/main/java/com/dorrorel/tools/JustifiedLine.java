/*
 * Lays out one line of bidi text, making a TextLine for each visual run and summing their widths.
 * When the line is not the last and falls short of maxWidth, the free width is filled in one of
 * two ways. If the line has elongation points, kashidas are inserted there and any remainder is
 * added to one word's gap; otherwise every word's gap is widened. A one-word line also records
 * remainingWidth.
 */
package com.dorrorel.tools;

import android.graphics.Paint;
import android.icu.text.Bidi;
import android.icu.text.BidiRun;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JustifiedLine {
	/**
	 * Stays 0 unless the line ends up as one run of one word.
	 */
	public int remainingWidth = 0;

	public ArrayList<TextLine> glyphRuns;
	/**
	 * Summed run widths before any justification.
	 */
	public int width;

	// Sums the widths of the characters measured one at a time
	private static int measureCharByChar(Paint paint, String str) {
		int len = str.length();
		float size = 0f;

		for (int i = 0; i < len; i = i + 1) {
			size = size + paint.measureText(str.substring(i, i + 1));
		}
		return (int) size;
	}

	public JustifiedLine(Bidi line, int offset, int end, int maxWidth,
			String text, Paint paint, boolean lastLine) {
		super();

		final int runs = line.getRunCount();
		int width = 0;
		remainingWidth = 0;
		glyphRuns = new ArrayList<TextLine>();
		final float[] widths = new float[end];
		paint.getTextWidths(text.substring(offset, end), widths);
		TextLine current;
		int r = 0;

		while (r < runs) {
			BidiRun range = line.getVisualRun(r);
			// Run indexes count from the line start, so offset is added.
			String runText = text.substring(range.getStart() + offset,
					range.getLimit() + offset);

			// A run that is exactly one space gets no TextLine and adds no width.
			if (!runText.equals(" ")) {
				current = new TextLine(text, range, offset, paint);
				glyphRuns.add(current);
				width = width + current.measureWidth();
			}
			r = r + 1;
		}

		final int maxWidthDelta = maxWidth - width;
		this.width = width;

		// Justification runs only on a line that is not the last and is narrower than maxWidth.
		if (!lastLine && maxWidthDelta > 0) {
			List willElongedPosition = UyBaseAndEx.getWillElongedPosition(text
					.substring(offset, end));

			if (willElongedPosition.size() > 0) {
				// Fill the free width by inserting kashidas at the elongation points
				int kashidaCount = (int) KashidaConstants.kashidaWidth;

				// The counter starts one kashida ahead, so with kashidaWidth 5 and delta 23, four
				// kashidas (20 px) are inserted. kashidaWidth must truncate to at least 1, or the
				// counter never grows.
				while (kashidaCount <= maxWidthDelta) {
					Iterator currentRunIterator = glyphRuns.iterator();

					while (kashidaCount <= maxWidthDelta
							&& currentRunIterator.hasNext()) {
						current = ((TextLine) currentRunIterator.next());
						Iterator segIterator = current.words.iterator();

						while (segIterator.hasNext() == true
								&& kashidaCount <= maxWidthDelta) {
							TextWord segment = ((TextWord) segIterator
									.next());
							Iterator kashidaPosIterator = UyBaseAndEx
									.getWillElongedPosition(segment.text)
									.iterator();

							segment.buffer = new StringBuilder(segment.text);

							while (kashidaPosIterator.hasNext() == true
									&& kashidaCount <= maxWidthDelta) {
								int position = ((Integer) kashidaPosIterator.next())
										.intValue();

								// Counting from the end adds the kashidas already inserted: for
								// abcd with positions 1 and 3, the inserts land at 1 and then 4.
								segment.buffer.insert(segment.buffer.length()
										- (segment.text.length() - position),
										KashidaConstants.kashida);

								kashidaCount = kashidaCount
										+ (((int) KashidaConstants.kashidaWidth));
							}

							// Later passes start from the lengthened text.
							segment.text = segment.buffer.toString();
						}
					}
				}

				// Leftover pixels, 3 in the example above.
				int charKashidaDelta = maxWidthDelta
						% (((int) KashidaConstants.kashidaWidth));

				try {
					// The remainder goes to word 0 of the first run if that run is right-to-left,
					// otherwise to word 1 when the run has several words.
					if (glyphRuns.get(0).layoutInfo.isOddRun() == true) {
						TextWord seg = glyphRuns.get(0).words.get(0);

						seg.gap = charKashidaDelta + seg.gap;
					} else if (line.getDirection() != Bidi.MIXED) {

						if (glyphRuns.get(0).words.size() > 1) {
							TextWord seg = glyphRuns.get(0).words.get(1);

							seg.gap = charKashidaDelta + seg.gap;
						} else {
							TextWord seg = glyphRuns.get(0).words.get(0);

							seg.gap = charKashidaDelta + seg.gap;
						}
					} else {

						if (glyphRuns.get(0).words.size() > 1) {
							TextWord seg = glyphRuns.get(0).words.get(1);

							seg.gap = charKashidaDelta + seg.gap;
						} else {
							TextWord seg = glyphRuns.get(0).words.get(0);

							seg.gap = charKashidaDelta + seg.gap;
						}
					}
				} catch (Exception e) {
					// Errors such as an empty run list are swallowed here.
					if (ML.isEnabled()) {
						e.printStackTrace();
					}
				}
			} else {
				// No elongation points: spread the free width over the segments
				Iterator runIterator = glyphRuns.iterator();
				int count = 0;

				while (runIterator.hasNext()) {
					count = count
							+ ((TextLine) runIterator.next()).words.size();
				}

				int delta = count - 1;

				if (delta > 0) {
					// With 3 words and 11 px, delta is 2, so every word's gap grows by 5 and the
					// first word's by 1 more.
					int dW = maxWidthDelta / delta;
					int mDW = maxWidthDelta % delta;
					Iterator runIter = glyphRuns.iterator();

					while (runIter.hasNext() == true) {
						Iterator segIter = ((TextLine) runIter.next()).words
								.iterator();

						while (segIter.hasNext() == true) {
							((TextWord) segIter.next()).gap += dW;
						}
					}

					glyphRuns.get(0).words
							.get(0).gap += mDW;
				}
			}
		}

		try {
			if ((glyphRuns != null) && (glyphRuns.size() == 1)
					&& (glyphRuns.get(0).words.size() == 1)) {
				// For example, maxWidth 300, a word of 120 and spaceWidth 8 give 172.
				this.remainingWidth = ((int) (maxWidth
						- JustifiedLine.measureCharByChar(paint,
								glyphRuns.get(0).words
										.get(0).text) - SpaceWidthHolder.spaceWidth));
			}
		} catch (Exception e) {
			if (ML.isEnabled()) {
				e.printStackTrace();
			}
		}
	}
}
