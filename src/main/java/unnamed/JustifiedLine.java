package unnamed;

import android.graphics.Paint;

import com.dorrorel.tools.ML;
import com.dorrorel.tools.UyBaseAndEx;
import com.text.layout.line.TextLine;
import com.text.layout.line.TextRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JustifiedLine {
	public int remainingWidth = 0;

	public ArrayList glyphRuns;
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

	/**
	 * Lays out one line between offset and end, then widens it to maxWidth with kashidas when
	 * elongation points exist, or with extra segment spacing when they do not.
	 */
	public JustifiedLine(TextLine line, int offset, int end, int maxWidth,
			String text, Paint paint, boolean addKashida) {
		super();

		final int runs = line.getRunCount();
		int width = 0;
		remainingWidth = 0;
		glyphRuns = new ArrayList();
		// Sized to end rather than end - offset, so the array is at least as long as the substring
		// measured into it.
		final float[] widths = new float[end];
		paint.getTextWidths(text.substring(offset, end), widths);
		GlyphRun current;
		int r = 0;

		while (r < runs) {
			TextRange range = line.getRun(r);
			// Run ranges are relative to offset, so it is added back to index the full text.
			String runText = text.substring(range.getStart() + offset,
					range.getEnd() + offset);

			// Runs that are a single space are dropped and add nothing to the width.
			if (!runText.equals(" ")) {
				current = new GlyphRun(text, range, offset, paint);
				glyphRuns.add(current);
				width = width + current.getWidth();
			}
			r = r + 1;
		}

		final int maxWidthDelta = maxWidth - width;
		this.width = width;

		// Justification runs only when addKashida is false and the line is narrower than maxWidth.
		if (!addKashida && maxWidthDelta > 0) {
			List willElongedPosition = UyBaseAndEx.getWillElongedPosition(text
					.substring(offset, end));

			if (willElongedPosition.size() > 0) {
				// Fill the free width by inserting kashidas at the elongation points
				int kashidaCount = (int) KashidaConstants.kashidaWidth;

				while (kashidaCount <= maxWidthDelta) {
					Iterator currentRunIterator = glyphRuns.iterator();

					while (kashidaCount <= maxWidthDelta
							&& currentRunIterator.hasNext()) {
						current = ((GlyphRun) currentRunIterator.next());
						Iterator segIterator = current.segments.iterator();

						while (segIterator.hasNext() == true
								&& kashidaCount <= maxWidthDelta) {
							GlyphSegment segment = ((GlyphSegment) segIterator
									.next());
							Iterator kashidaPosIterator = UyBaseAndEx
									.getWillElongedPosition(segment.text)
									.iterator();

							// Positions are taken from the unchanged text, and each insert is
							// placed as far from the end as that position was, so earlier
							// insertions do not shift later points.
							segment.builder = new StringBuilder(segment.text);

							while (kashidaPosIterator.hasNext() == true
									&& kashidaCount <= maxWidthDelta) {
								int position = ((Integer) kashidaPosIterator.next())
										.intValue();

								segment.builder.insert(segment.builder.length()
										- (segment.text.length() - position),
										KashidaConstants.kashida);

								kashidaCount = kashidaCount
										+ (((int) KashidaConstants.kashidaWidth));
							}

							segment.text = segment.builder.toString();
						}
					}
				}

				// The leftover below one kashida width goes into the spacing of one segment. For
				// example, a delta of 23 with a width of 5 leaves 3.
				int charKashidaDelta = maxWidthDelta
						% (((int) KashidaConstants.kashidaWidth));

				// An empty run list or an empty segment list throws here; the exception is printed
				// only when ML is enabled.
				try {
					if (((GlyphRun) glyphRuns.get(0)).range.isRightToLeft() == true) {
						GlyphSegment seg = (GlyphSegment) ((GlyphRun) glyphRuns
								.get(0)).segments.get(0);

						seg.spacing = charKashidaDelta + seg.spacing;
					} else if (line.getDirection() != 2) {

						if (((GlyphRun) glyphRuns.get(0)).segments.size() > 1) {
							GlyphSegment seg = (GlyphSegment) ((GlyphRun) glyphRuns
									.get(0)).segments.get(1);

							seg.spacing = charKashidaDelta + seg.spacing;
						} else {
							GlyphSegment seg = (GlyphSegment) ((GlyphRun) glyphRuns
									.get(0)).segments.get(0);

							seg.spacing = charKashidaDelta + seg.spacing;
						}
					} else {

						if (((GlyphRun) glyphRuns.get(0)).segments.size() > 1) {
							GlyphSegment seg = (GlyphSegment) ((GlyphRun) glyphRuns
									.get(0)).segments.get(1);

							seg.spacing = charKashidaDelta + seg.spacing;
						} else {
							GlyphSegment seg = (GlyphSegment) ((GlyphRun) glyphRuns
									.get(0)).segments.get(0);

							seg.spacing = charKashidaDelta + seg.spacing;
						}
					}
				} catch (Exception e) {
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
							+ ((GlyphRun) runIterator.next()).segments.size();
				}

				// The gaps between segments number one less than the segments. For example, 10
				// pixels over 4 segments gives 3 gaps, 3 each, and 1 left over.
				int delta = count - 1;

				if (delta > 0) {
					int dW = maxWidthDelta / delta;
					int mDW = maxWidthDelta % delta;
					Iterator runIter = glyphRuns.iterator();

					while (runIter.hasNext() == true) {
						Iterator segIter = ((GlyphRun) runIter.next()).segments
								.iterator();

						// Every segment gets dW, including the last one.
						while (segIter.hasNext() == true) {
							((GlyphSegment) segIter.next()).spacing += dW;
						}
					}

					((GlyphSegment) ((GlyphRun) glyphRuns.get(0)).segments
							.get(0)).spacing += mDW;
				}
			}
		}

		try {
			// Set only for a line holding a single segment, and otherwise stays 0.
			if ((glyphRuns != null) && (glyphRuns.size() == 1)
					&& (((GlyphRun) glyphRuns.get(0)).segments.size() == 1)) {
				this.remainingWidth = ((int) (maxWidth
						- JustifiedLine.measureCharByChar(paint,
								((GlyphSegment) ((GlyphRun) glyphRuns.get(0)).segments
										.get(0)).text) - SpaceWidthHolder.spaceWidth));
			}
		} catch (Exception e) {
			if (ML.isEnabled()) {
				e.printStackTrace();
			}
		}
	}
}
