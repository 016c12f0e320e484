package com.dorrorel.tools;

/**
 * Text piece with its range; only drawer is fixed.
 */
public final class SyllableHolder {
	public int start;
	public int end;
	public String text;
	final UySyllabelDrawer drawer;

	private SyllableHolder(UySyllabelDrawer drawer) {
		super();
		this.drawer = drawer;
		return;
	}

	/**
	 * The byte argument is not used and only selects this constructor.
	 */
	public SyllableHolder(UySyllabelDrawer drawer, byte ignored) {
		this(drawer);
		return;
	}
}
