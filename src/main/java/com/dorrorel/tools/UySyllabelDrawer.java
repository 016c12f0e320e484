package com.dorrorel.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.icu.text.Bidi;
import android.icu.text.BidiRun;

import com.dorrorel.tools.StringUtils.StringType;

import java.util.HashMap;
import java.util.Map;

/**
 * ئاۋازچۈشۈرۈش ۋە قۇر ئايلاندۇرۇش کۆريۈنۈشى
 * 
 */
public class UySyllabelDrawer {
	private int firstLineIndent; // بىرىنچى قۇر تارتمىسى
	private int contentWidth; // مەزمۇن پہێرىزى
	private int originX, originY, drawX, baselineY; // چوققا X,Y، باشلىنىش
													// سىزىقى Y، سىزىش X
	private Paint paint;
	private int linesDrawn; // سىزىلغان قۇر سانى
	private int segmentCount;// سىزىلغان كەسمە سانى

	private float lineHeight;
	private float[] charWidths;
	private boolean pendingGlyph = false;
	private Canvas canvas;
	private int lines;// قۇر سانى مۆلچەرىتىش سرىمۋولى
	private int maxLines;// ئەڭ يۇقىرى قۇر سانى
	private SyllabelTextAlighnment textAlighnment;
	private int lineSpacingExtra;// قۇر ئارا ئارىلىق قوشۇلمىسى

	private boolean drawSupportBiDi = false;
	private boolean debugEnabled;

	/**
	 * مەزمۇن قۇر سانى ۋە ئېگىزلىكىنى ھېسابلاش
	 * 
	 * @param width
	 *            مەزمۇن پہێرىزى
	 * @param originalText
	 *            مەزمۇن
	 * @return مەزمۇن قۇر سانى
	 */
	public int getDrawLineNumber(int width, String originalText, Paint paint) {
		// A width of zero or less cannot hold any text, so one line is reported.
		if (width <= 0) {
			return 1;
		}
		this.paint = paint;
		FontMetrics fm = paint.getFontMetrics();
		baselineY = -(int) fm.ascent + (int) fm.leading + originY;
		float textLineHeight = fm.descent - fm.ascent;
		lineHeight = (float) Math.ceil(textLineHeight + fm.leading);

		int lineCount = 0;
		initMetrics();
		Bidi tl = new Bidi();

		byte paraLevel = textAlighnment == SyllabelTextAlighnment.Left ? Bidi.LEVEL_DEFAULT_LTR
				: Bidi.LEVEL_DEFAULT_RTL;

		tl.setPara(originalText, paraLevel, null);

		for (int index = 0; index < tl.countParagraphs(); index++) {
			BidiRun textRange = tl.getParagraphByIndex(index);
			String text = originalText.substring(textRange.getStart(),
					textRange.getLimit());

			// The prefix character changes the string passed to countLines only for Right; draw
			// adds it for Center as well, so the counts can differ from what is drawn for Center.
			if (textAlighnment == SyllabelTextAlighnment.Right) {
				text = "\u202b" + text;
			}

			int cnt = countLines(width, text, paint);
			lineCount += cnt;
		}

		return lineCount;
	}

	private int countLines(int width, String text, Paint paint) {
		int lineCount = 0;

		this.paint = paint;
		initMetrics();

		if (width == 0)
			return 0;

		charWidths = new float[text.length()];
		measureCharWidths(text, charWidths, paint);

		byte paraLevel = textAlighnment == SyllabelTextAlighnment.Left ? Bidi.LEVEL_DEFAULT_LTR
				: Bidi.LEVEL_DEFAULT_RTL;

		int textLen = text.length();
		Bidi tl = new Bidi();

		try {
			tl.setPara(text, paraLevel, null);
		} catch (Exception e) {
			e.printStackTrace();
			return lineCount;
		}

		int needWidth = measureWidth(text);
		// Text that fits after the first-line indent takes one line and skips the break search.
		if (needWidth > (width - firstLineIndent)) {
			int start = 0;
			// Only the first line loses firstLineIndent. The loop ends once start reaches textLen;
			// start is clamped so it cannot run past the end.
			do {
				lineCount++;
				int availableCW = width;
				if (lineCount == 1) {
					availableCW -= firstLineIndent;
				}

				int deltaChars = findLineEnd(text, new SyllableSpan(this, start,
						textLen), tl, availableCW);
				start += deltaChars;
				if (start > textLen) {
					start = textLen; // def correction
				}
			} while (start != textLen);

			return lineCount;
		} else {
			return 1;
		}
	}

	/**
	 * Sums the widths of single characters, so joining and kerning between characters are ignored,
	 * and the result is truncated to int.
	 */
	private int measureWidth(String text) {
		float widthText = 0;
		int count = text.length();
		for (int i = 0; i < count; i++) {
			widthText += paint.measureText(text.substring(i, i + 1));
		}
		return (int) widthText;
	}

	/**
	 * Moves a break back so that a run of Latin letters, or a number with a decimal point, is not
	 * split. Other scripts return pos unchanged. A Latin run stops at a period, and hyphens inside
	 * it are skipped.
	 */
	private static int adjustToWordStart(String text, int pos, int minPos,
			int maxPos) {
		int startPos = pos;
		pos--;
		if (pos < maxPos) {
			pos = pos < 0 ? 0 : pos;
			String ch = text.substring(pos, pos + 1);
			if (ch.equals("-")) {
				pos--;
				ch = text.substring(pos, pos + 1);
			}
			StringType cat = StringUtils.getStringType(ch);

			// A period followed by a digit counts as part of a number, so the break does not fall
			// between digits.
			if (ch.equals(".")
					&& text.substring(pos + 1, pos + 2).matches("\\d")) {
				cat = StringType.Float;
			}

			if (cat == StringType.English || cat == StringType.Float) {
				while (pos > minPos) {
					ch = text.substring(pos, pos + 1);
					if (cat == StringType.English && ch.equals(".")) {
						return pos + 1;
					}
					if ((cat == StringType.Float && ch.equals("."))
							|| (cat == StringType.English && ch.equals("-"))) {
						pos--;
						continue;
					}
					StringType lcat = StringUtils.getStringType(ch);
					if (lcat != cat) {
						return pos + 1;
					}
					pos--;
				}
				return pos + 1;
			}
		}

		return startPos;
	}

	private int findLineEnd(String text, SyllableSpan s, Bidi tl,
			int availableWidth) {

		float len = 0;
		int pos = s.start;
		// Add up per-character widths until the line is full; pos is the first character that does
		// not fit. When all characters fit, pos goes one past the end.
		for (; pos < s.end; pos++) {
			len += charWidths[pos];
			if (len >= availableWidth) {
				break;
			}
		}
		// This makes pos end+1, so adjustToWordStart's pos-1 lands on end and it returns pos
		// unchanged, which takes the rest of the span.
		if (pos >= s.end) {
			pos++;
		}

		int deltaPos = adjustToWordStart(text, pos, s.start, s.end);

		// 断点落在维吾尔词内部时，退回到音节边界
		if (isBreakable(text, tl, deltaPos - 1)) {
			int cs = 0;
			int cp = deltaPos - 1;
			for (; cp >= s.start; cp--) {
				cs += charWidths[cp];// accummulate
				if (cs >= KashidaSpaceHolder.width) {
					cp++;
					break;
				}
			}
			if (cp < s.start) {
				cp = deltaPos;
			}
			int v = cp - 1;
			int newDeltaPos;
			// The word is grown in both directions from v until a character fails isUyGhurWord; if
			// nothing stops it, it runs to the text's last index.
			if (v < text.length() - 1) {// 取出断点所在的整个词
				SyllableHolder sw = new SyllableHolder(this);
				sw.start = s.start;
				for (int l = v - 1; l >= s.start; l--) {
					String cha = text.substring(l, l + 1);
					if (!UyBaseAndEx.isUyGhurWord(cha.charAt(0))) {
						sw.start = l + 1;
						break;
					}
				}
				sw.end = text.length() - 1;
				for (int f = v + 1; f <= text.length() - 1; f++) {
					String cha = text.substring(f, f + 1);
					if (!UyBaseAndEx.isUyGhurWord(cha.charAt(0))) {
						sw.end = f - 1;
						break;
					}
				}
				sw.text = text.substring(sw.start, sw.end + 1);

				// A one-letter word cannot be split, so the break falls back to v.
				if (sw.text.length() > 1) {
					String newS = sw.text;

					// 拆开 lam-alef 连字
					newS = newS.replace("\ufefb", "\ufedf\ufe8e");
					newS = newS.replace("\ufefc", "\ufee0\ufe8e");
					String oldS = newS;
					String word = newS;

					Map<Integer, Integer> integerStart = new HashMap<Integer, Integer>();
					Map<Integer, String> kmannerSubStrings = new HashMap<Integer, String>();
					Map<Integer, Integer> leftStart = new HashMap<Integer, Integer>();
					int kmannerCounts = 0;
					int strLen = newS.length();
					int kmannerRestrict = 49;// 最大约束个数

					if (strLen > kmannerRestrict || strLen < 2) {
						kmannerSubStrings.clear();
					}

					boolean flag = false, spt = false;
					int leftp = 0;
					// Each pass reads the first character of newS and then shortens newS, so wi is
					// always word[o]. A vowel that follows a non-vowel opens a new syllable: its
					// index goes into integerStart and the count of consonants before it into
					// leftStart.
					for (int o = 0; o <= strLen - 1; o++) {
						char wi = newS.substring(0, 1).charAt(0);
						newS = word.substring(o + 1, strLen);

						// 维吾尔语元音字母及其表现形式
						if ((wi == '\u0627' || wi == '\u0648' || wi == '\u0649'
								|| wi == '\u06d0' || wi == '\u06d5'
								|| wi == '\u06c6' || wi == '\u06c7'
								|| wi == '\u06c8' || wi == '\ufe8d'
								|| wi == '\ufee9' || wi == '\ufeed'
								|| wi == '\ufbdb' || wi == '\ufbd9'
								|| wi == '\ufbd7' || wi == '\ufbe6'
								|| wi == '\ufbe8' || wi == '\ufe8e'
								|| wi == '\ufeea' || wi == '\ufeee'
								|| wi == '\ufbdc' || wi == '\ufbda'
								|| wi == '\ufbd8' || wi == '\ufbe7'
								|| wi == '\ufbe9' || wi == '\ufbe5'
								|| wi == '\ufef0' || wi == '\ufbe4'
								|| wi == '\ufeef')
								&& !flag) {

							flag = true;
							kmannerCounts++;
							integerStart.put(kmannerCounts, o);
							leftStart.put(kmannerCounts, leftp);
							spt = false;

							// From the second vowel on, the piece before it is cut off oldS and
							// stored. A gap of 1 to 4 characters since the previous vowel keeps
							// one consonant fewer on the earlier piece than a longer gap does
							// (offset -1 against -2). For example, with a gap of 2 and leftStart
							// 1, the piece is oldS[0, 2).
							if (kmannerCounts > 1) {

								int curPhraseLen = integerStart
										.get(kmannerCounts)
										- integerStart
												.get(kmannerCounts - 1);
								if (curPhraseLen > 0
										&& curPhraseLen < 5) {
									kmannerSubStrings
											.put(kmannerCounts - 1,
													oldS.substring(
															0,
															leftStart
																	.get(kmannerCounts - 1)
																	+ curPhraseLen
																	- 1));

									oldS = oldS
											.substring(
													leftStart
															.get(kmannerCounts - 1)
															+ curPhraseLen
															- 1,
													oldS.length()
															+ leftStart
																	.get(kmannerCounts - 1)
															+ curPhraseLen
															- 1
															- kmannerSubStrings
																	.get(kmannerCounts - 1)
																	.length());
									leftStart
											.put(kmannerCounts,
													leftStart
															.get(kmannerCounts)
															- curPhraseLen
															+ 2);
									leftp = 0;

								} else {

									kmannerSubStrings
											.put(kmannerCounts - 1,
													oldS.substring(
															0,
															leftStart
																	.get(kmannerCounts - 1)
																	+ curPhraseLen
																	- 2));

									oldS = oldS
											.substring(
													leftStart
															.get(kmannerCounts - 1)
															+ curPhraseLen
															- 2,
													oldS.length()
															+ leftStart
																	.get(kmannerCounts - 1)
															+ curPhraseLen
															- 2
															- kmannerSubStrings
																	.get(kmannerCounts - 1)
																	.length());
									leftStart
											.put(kmannerCounts,
													leftStart
															.get(kmannerCounts)
															- curPhraseLen
															+ 3);
									leftp = 0;
								}

							} else {
								leftp = 0;
							}

						} else {
							if (spt) {
								leftp = leftp + 1;
							} else {
								leftp = 1;
							}
							spt = true;
							flag = false;
						}
					}
					// Whatever is left after the last vowel becomes the final piece. Pieces are
					// keyed 1..kmannerCounts, and syllables is read back in that order.
					if (kmannerCounts != 0) {
						kmannerSubStrings.put(kmannerCounts, oldS);
					}
					String[] syllables = new String[kmannerSubStrings.size()];
					if (kmannerCounts != 0) {
						for (int p = 1; p < kmannerSubStrings.size() + 1; p++) {
							syllables[p - 1] = kmannerSubStrings.get(p);
						}
					} else {
						syllables = null;
					}
					newDeltaPos = sw.start;
					if (syllables != null) {
						// Whole syllables are added from the word start until the next one would
						// pass v, so the break ends up after the last syllable that fits. Lam-alef
						// is joined again first so the lengths match the text's own characters.
						for (String syllable : syllables) {
							syllable = syllable.replace("\ufedf\ufe8e", "\ufefb");
							syllable = syllable.replace("\ufee0\ufe8e", "\ufefc");
							if ((newDeltaPos + syllable.length()) > v) {
								break;
							} else {
								newDeltaPos += syllable.length();
							}
						}
					} else {
						newDeltaPos = v;
					}
				} else {
					newDeltaPos = v;
				}
			} else {
				newDeltaPos = v;
			}
			// The syllable break is snapped once more, so Latin words and decimal numbers stay
			// whole.
			deltaPos = adjustToWordStart(text, newDeltaPos, s.start, s.end);

			// 再次检查
			if (isBreakable(text, tl, deltaPos - 1)) {
				pendingGlyph = true;
			} else {
				pendingGlyph = false;
			}

		} else {
			pendingGlyph = false;
		}
		// A line takes at least one character, so a width narrower than a glyph or than a
		// word's first syllable still moves the layout on.
		return Math.max(deltaPos - s.start, 1);
	}

	/**
	 * قىستۇرما سۆزلەمنىڭ ئېنىق پہێرىز قىممەتلىرىنى دەسلەپكى قىممەتلەش
	 */
	private void initMetrics() {// spaceWidth kashidaWidth

		// These widths are shared through static fields and depend on the current paint, so they
		// must be refreshed before any measuring with a new paint.
		KashidaSpaceHolder.width = measureWidth(KashidaSpaceHolder.kashidaSpace);
		SpaceWidthHolder.spaceWidth = measureWidth(SpaceWidthHolder.space);

		// The kashida width is the difference between the same letters drawn with and without the
		// tatweel.
		KashidaConstants.kashidaWidth = measureWidth("پىـن")
				- measureWidth("پىن");
	}

	/**
	 * قۇر سىزىش
	 */
	private void drawLine(Bidi tl, String text, int start, int end,
			int availableWidth, StateFlags flag) {
		// A kashida space is drawn at the line start when the previous break fell inside a joined
		// word. The width left for the line shrinks by whatever drawX has already moved.
		if (pendingGlyph) {

			canvas.drawText(KashidaSpaceHolder.kashidaSpace, drawX, baselineY,
					paint);

			drawX += KashidaSpaceHolder.width;
		}
		availableWidth = availableWidth - drawX + originX;
		JustifiedLine segment = new JustifiedLine(tl, start, end,
				availableWidth, text, paint, flag.lastLine);

		// Only the last and the first line of the paragraph get alignment offsets; the indent
		// applies only on the first line.
		if (flag.lastLine && !flag.firstLine) {

			if (textAlighnment == SyllabelTextAlighnment.Right) {
				drawX += contentWidth - segment.width;
			}
		} else if (flag.lastLine && flag.firstLine) {
			if (textAlighnment == SyllabelTextAlighnment.Right) {
				drawX += contentWidth - segment.width - (firstLineIndent);
			} else if (textAlighnment == SyllabelTextAlighnment.Center) {
				drawX += (contentWidth - (segment.width)) / 2.0f;
			} else {
				drawX += firstLineIndent;
			}
		} else {
			if (flag.firstLine) {
				if (textAlighnment != SyllabelTextAlighnment.Right) {
					drawX += firstLineIndent;
				}
			}
		}

		for (TextLine line : segment.glyphRuns) {
			if (line.layoutInfo.isEvenRun()) {

				for (TextWord word : line.words) {
					canvas.drawText(word.text, drawX, baselineY, paint);

					drawX += word.gap;
					drawX += measureWidth(word.text);
				}
			} else {
				// Odd runs are drawn word by word from last to first. Unless
				// the canvas handles BiDi, each word is reversed by hand and its parentheses are
				// mirrored.
				for (int i = line.words.size() - 1; i >= 0; i--) {
					TextWord word = line.words.get(i);

					StringBuilder sb = new StringBuilder(word.text);

					if (!drawSupportBiDi) {
						sb.reverse();

						String s = sb.toString();
						// "(" is parked on U+0000 while ")" turns into "(", so a word with both kinds
						// keeps each one mirrored.
						if (sb.indexOf("(") != -1) {// 转换左右括号
							s = s.replace("(", "\u0000");
						}
						if (sb.indexOf(")") != -1) {
							s = s.replace(")", "(");
						}
						s = s.replace("\u0000", ")");

						sb = new StringBuilder(s);
					}
					canvas.drawText(sb.toString(), drawX, baselineY, paint);

					drawX += word.gap;
					float widthText = measureWidth(word.text.trim());
					ML.d("widthText---" + widthText + ","
							+ measureWidth(word.text.trim()));
					drawX += widthText;

				}
			}
		}

		// Move to the next baseline: the rounded-up font height plus the extra spacing.
		baselineY += (int) lineHeight + getLineSpacingExtra();
	}

	/**
	 * 重置绘制起点，并标记是否为最后一行
	 */
	private void updateLineState(String text, int length, StateFlags flag) {
		drawX = originX;
		// length is the line end + 1 for a single line (start + deltaChars can equal text length +
		// 1 when everything fits), and that marks the last line.
		if ((length - 1) == text.length()) {
			flag.lastLine = true;
		} else {
			flag.lastLine = false;
		}
	}

	/**
	 * 非常粗糙的方法
	 */
	private static void measureCharWidths(String text, float[] charWidths,
			Paint paint) {
		float[] widths = new float[1];
		for (int i = 0; i < text.length(); i++) {
			paint.getTextWidths(text.substring(i, i + 1), widths);
			charWidths[i] = widths[0];
		}
	}

	/**
	 * 检查潜在的可断开的地方
	 * 
	 * @return 可在 pos 处断开时为 true
	 */
	private static boolean isBreakable(String text, Bidi tl, int pos) {
		return pos < text.length()
				&& tl.getLevelAt(pos) % 2 == 1
				&& (pos > 0
						&& pos < (text.length() - 2)
						&& UyBaseAndEx.isUyGhurWord(text.substring(pos, pos + 1)
								.charAt(0)) && UyBaseAndEx
							.isUyGhurWord(text.substring(pos + 1, pos + 2).charAt(0)));
	}

	/**
	 * 排版并绘制一个段落
	 */
	private void layoutText(String text, int availableWidthWithPadding,
			StateFlags flag) {
		segmentCount = 0;
		int textLen = text.length();

		Bidi tl = new Bidi();
		try {
			tl.setPara(text, textAlighnment == SyllabelTextAlighnment.Left ? Bidi.LEVEL_DEFAULT_LTR
					: Bidi.LEVEL_DEFAULT_RTL, null);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		int needWidth = measureWidth(text);
		if (needWidth > (availableWidthWithPadding - firstLineIndent)) {

			// seg's starting value is always replaced by tl.setLine before use.
			Bidi seg = new Bidi(textLen, 0);

			int start = 0;
			while (true) {
				segmentCount++;
				linesDrawn++;
				// When lines is set, it caps the drawing and maxLines is ignored; 0 means no limit
				// for either.
				if (this.lines != 0) {
					if (linesDrawn > this.lines) {
						break;
					}
				} else if (maxLines != 0 && linesDrawn > maxLines) {
					break;
				}

				int availableCW = availableWidthWithPadding;
				if (segmentCount == 1) {
					availableCW -= firstLineIndent;
				}

				int deltaChars = findLineEnd(text, new SyllableSpan(this, start,
						textLen), tl, availableCW);

				int end = start + deltaChars;
				if (end > textLen) {
					end = textLen; // def correction
				}

				try {
					seg = tl.setLine(start, end);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				updateLineState(text, deltaChars + start, flag);// 更新当前状态

				// Only the first line of the paragraph gets firstLine, and it is cleared after that
				// line is drawn.
				if (start == 0) { // first line
					flag.firstLine = true;
				}

				drawLine(seg, text, start, end, availableCW, flag);// 绘制当前行

				if (end == textLen) {
					break; // 结束
				}

				flag.firstLine = false;

				start = end;
			}
		} else {
			segmentCount++;
			linesDrawn++;
			flag.firstLine = true;
			flag.lastLine = true;

			updateLineState(text, text.length() + 1, flag);
			if (this.lines != 0 ? linesDrawn <= lines
					: maxLines == 0 || linesDrawn <= maxLines) {
				drawLine(tl, text, 0, textLen, availableWidthWithPadding
						- firstLineIndent, flag);
			}
		}

	}

	/**
	 * تىكىستنى سىزىش
	 * 
	 * @param c
	 *            Canvas
	 * @param fontPaint
	 *            绘制用的画笔
	 * @param originalText
	 *            欲绘制的文本
	 * @param originX
	 *            左上角x
	 * @param originY
	 *            左上角y
	 * @param contentWidth
	 *            限定宽度
	 */
	public void draw(Canvas c, Paint fontPaint, String originalText,
			int originX, int originY, int contentWidth, int alighnment) {
		canvas = c;
		this.paint = fontPaint;
		this.contentWidth = contentWidth;
		this.originX = originX;
		this.originY = originY;

		drawX = 0;
		linesDrawn = 0;

		// 读取字体规格
		FontMetrics fm = paint.getFontMetrics();
		// The first baseline sits one ascent plus leading below originY. Metrics are cast to int,
		// so fractional values are dropped.
		baselineY = -(int) fm.ascent + (int) fm.leading + this.originY;

		float textLineHeight = fm.descent - fm.ascent;
		lineHeight = (float) Math.ceil(textLineHeight + fm.leading);

		initMetrics();

		byte paraLevel = textAlighnment == SyllabelTextAlighnment.Left ? Bidi.LEVEL_DEFAULT_LTR
				: Bidi.LEVEL_DEFAULT_RTL;
		Bidi tl = new Bidi();
		tl.setPara(originalText, paraLevel, null);

		for (int index = 0; index < tl.countParagraphs(); index++) {

			BidiRun textRange = tl.getParagraphByIndex(index);
			String text = originalText.substring(textRange.getStart(),
					textRange.getLimit());

			if (textAlighnment == SyllabelTextAlighnment.Right
					|| textAlighnment == SyllabelTextAlighnment.Center) {
				text = "\u202b" + text;
			}

			// The line limit is checked before each paragraph so that no more paragraphs are laid
			// out once the cap is passed.
			if (this.lines != 0) {
				if (linesDrawn > this.lines) {
					break;
				}
			} else if (maxLines != 0 && linesDrawn > maxLines) {
				break;
			}

			// Sized for the whole text plus one, so it also fits the extra prefix character added
			// to the paragraph.
			charWidths = new float[originalText.length() + 1];

			segmentCount = 0;

			measureCharWidths(text, charWidths, paint);

			StateFlags flag = new StateFlags();
			flag.firstLine = true;
			layoutText(text, contentWidth, flag);
		}
	}

	public int getFirstLineIntendWidth() {
		return firstLineIndent;
	}

	public int getLineSpacingExtra() {
		return lineSpacingExtra;
	}

	public int getLines() {
		return lines;
	}

	public int getMaxLines() {
		return maxLines;
	}

	public SyllabelTextAlighnment getTextAlighnment() {
		return textAlighnment;
	}

	public boolean isDrawSupportBiDi() {
		return drawSupportBiDi;
	}

	public void setDebugEnable() {
		debugEnabled = true;
	}

	public void setDrawSupportBiDi(boolean drawSupportBiDi) {
		this.drawSupportBiDi = drawSupportBiDi;
	}

	/**
	 * بىرىنچى قۇر تارتمىسىنى تەڭشەڭ
	 */
	public void setFirstLineIntendWidth(int firstLineIndent) {
		this.firstLineIndent = firstLineIndent;
	}

	public void setLineSpacingExtra(int lineSpacingExtra) {
		this.lineSpacingExtra = lineSpacingExtra;
	}

	public void setLines(int lines) {
		this.lines = lines;
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public void setTextAlighnment(SyllabelTextAlighnment textAlighnment) {
		this.textAlighnment = textAlighnment;
	}

}
