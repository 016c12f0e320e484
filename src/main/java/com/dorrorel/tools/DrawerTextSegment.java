package com.dorrorel.tools;

import android.icu.text.Bidi;

/**
 * Mutable holder for one drawn piece of text; only drawer is fixed at construction. x is the
 * line's start x, y its bottom y, width the summed pixel width of its characters.
 */
public final class DrawerTextSegment {
	public int start;
	public int end;
	public String text;
	public float[] widths;
	public Bidi line;
	public int x;
	public int y;
	public int width;
	final UyDrawer drawer;

	public DrawerTextSegment(UyDrawer drawer) {
		super();
		this.drawer = drawer;
		return;
	}
}
