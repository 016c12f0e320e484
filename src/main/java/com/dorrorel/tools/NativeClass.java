package com.dorrorel.tools;

import android.icu.text.ArabicShaping;

/**
 * Uyghur shaping: shape turns base letters into joined presentation forms, unshape turns them back.
 * ICU shapes what it covers; the letters it leaves unshaped or joins wrongly (U+0649 is dual
 * joining in Uyghur, U+06D5 is right joining) go through it as a beh or reh placeholder and then
 * take their own forms.
 */
public class NativeClass {
	// Letters ICU does not shape; the first seven join on both sides, the rest only to the right
	private static final String BASE = "\u067e\u0686\u06af\u06ad\u06be\u06d0\u0649\u0698\u06c6\u06c7\u06c8\u06cb\u06d5";
	// isolated, final, initial, medial form of each letter in BASE
	private static final String FORMS = "\ufb56\ufb57\ufb58\ufb59\ufb7a\ufb7b\ufb7c\ufb7d\ufb92\ufb93\ufb94\ufb95"
			+ "\ufbd3\ufbd4\ufbd5\ufbd6\ufbaa\ufbab\ufbac\ufbad\ufbe4\ufbe5\ufbe6\ufbe7\ufeef\ufef0\ufbe8\ufbe9"
			+ "\ufb8a\ufb8b\ufb8a\ufb8b\ufbd9\ufbda\ufbd9\ufbda\ufbd7\ufbd8\ufbd7\ufbd8\ufbdb\ufbdc\ufbdb\ufbdc"
			+ "\ufbde\ufbdf\ufbde\ufbdf\ufee9\ufeea\ufee9\ufeea";
	/**
	 * BASE entries before this index are dual joining and go through beh; the rest go through reh.
	 */
	private static final int DUAL = 7;

	/** Shapes s; text already shaped comes back unchanged. */
	public static String shape(String s) {
		char[] in = unshape(s).toCharArray();
		int[] gap = new int[in.length];
		for (int i = 0; i < in.length; i++) {
			// The BASE index, or -1 for letters ICU shapes by itself.
			gap[i] = BASE.indexOf(in[i]);
			if (gap[i] >= 0) in[i] = gap[i] < DUAL ? '\u0628' : '\u0631';
		}
		try {
			char[] out = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(new String(in)).toCharArray();
			// a lam-alef ligature stands for two input letters
			for (int i = 0, j = 0; i < out.length && j < in.length; i++) {
				if (gap[j] >= 0)
					out[i] = FORMS.charAt(gap[j] * 4 + out[i] - (gap[j] < DUAL ? '\ufe8f' : '\ufead'));
				j += out[i] >= '\ufef5' && out[i] <= '\ufefc' ? 2 : 1;
			}
			return new String(out);
		} catch (Exception e) {
			// If ICU fails, the input comes back as given, not unshaped.
			return s;
		}
	}

	/** Turns presentation forms back into base letters. */
	public static String unshape(String s) {
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int k = FORMS.indexOf(c[i]);
			// k / 4 maps any of the four forms back to its letter.
			if (k >= 0) c[i] = BASE.charAt(k / 4);
		}
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_UNSHAPE).shape(new String(c));
		} catch (Exception e) {
			// If ICU fails, only the letters in FORMS are turned back.
			return new String(c);
		}
	}
}
