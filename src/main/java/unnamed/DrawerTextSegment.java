package unnamed;

import com.dorrorel.tools.UyDrawer;
import com.text.layout.line.TextLine;

/**
 * Mutable holder for one drawn piece of text; only drawer is fixed at construction.
 */
public final class DrawerTextSegment {
	public int start;
	public int end;
	public String text;
	public float[] widths;
	public TextLine line;
	public int x;
	public int y;
	public int height;
	final UyDrawer drawer;

	private DrawerTextSegment(UyDrawer drawer) {
		super();
		this.drawer = drawer;
		return;
	}

	/**
	 * The byte argument is not used and only selects this public constructor.
	 */
	public DrawerTextSegment(UyDrawer drawer, byte ignored) {
		this(drawer);
		return;
	}
}
