package com.dorrorel.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Uyghur letters in base and presentation forms (Ex).
 */
public class UyBaseAndEx {
	/** An Arabic-script letter, tatweel or mark, in base or presentation form. */
	public static boolean isUyGhurWord(char c) {
		// Skips U+0660 to U+066D, so Arabic-Indic digits and marks between them do not count.
		return (c >= '\u0620' && c <= '\u065f') || (c >= '\u066e' && c <= '\u06d5')
				|| (c >= '\ufb50' && c <= '\ufdff') || (c >= '\ufe70' && c <= '\ufefc');
	}

	/** Positions p of shaped text where a tatweel put before s[p] lengthens a join. */
	public static List<Integer> getWillElongedPosition(String s) {
		List<Integer> list = new ArrayList<Integer>();
		for (int p = 1; p < s.length(); p++) {
			if (joins(s.charAt(p - 1), "INITIAL FORM", "MEDIAL FORM") && joins(s.charAt(p), "FINAL FORM", "MEDIAL FORM"))
				list.add(p);
		}
		return list;
	}

	private static boolean joins(char c, String form, String form2) {
		// getName returns null for unassigned code points, hence the null check.
		String name = Character.getName(c);
		// A tatweel counts as joining on both sides, so inserted kashidas stay elongation points.
		return c == '\u0640' || name != null && (name.endsWith(form) || name.endsWith(form2));
	}

	/** Shapes text (e.g. an HTML page) into presentation forms. */
	public static String toEx(String s) {
		return NativeClass.shape(s);
	}
}
