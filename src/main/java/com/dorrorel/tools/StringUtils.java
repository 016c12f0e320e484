package com.dorrorel.tools;

/**
 * Character class of the first character of a string, used to choose line breaks.
 */
public class StringUtils {
	public enum StringType {
		English, Float, Punctuation, Other
	}

	public static StringType getStringType(String s) {
		// An empty string throws StringIndexOutOfBoundsException here.
		char c = s.charAt(0);
		if (c < 128 && Character.isLetter(c)) return StringType.English;
		// Any Unicode digit, not only 0 to 9, counts as Float.
		if (Character.isDigit(c)) return StringType.Float;
		if (Character.isWhitespace(c) || s.substring(0, 1).matches("\\p{P}")) return StringType.Punctuation;
		return StringType.Other;
	}
}
