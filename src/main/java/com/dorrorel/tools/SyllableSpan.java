/*
 * Start and end index pair set at construction and left public so callers can change it, tied to
 * one UySyllabelDrawer.
 */
package com.dorrorel.tools;

public final class SyllableSpan {
	public int start;
	public int end;
	final UySyllabelDrawer drawer;

	public SyllableSpan(UySyllabelDrawer value, int startIndex, int endIndex) {
		super();
		drawer = value;
		start = startIndex;
		end = endIndex;
	}
}
