/*
 * Mutable record of a text piece with start and end indexes, tied at construction to one
 * UySyllabelDrawer.
 */
package com.dorrorel.tools;

public final class SyllableHolder {
	public int start;
	public int end;
	public String text;
	final UySyllabelDrawer drawer;

	public SyllableHolder(UySyllabelDrawer drawer) {
		super();
		this.drawer = drawer;
		return;
	}
}
