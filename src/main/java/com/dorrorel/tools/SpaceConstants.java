/*
 * Static single-space string, with a width field that starts at 0.
 */
package com.dorrorel.tools;

public final class SpaceConstants {
	public static float width;
	public static String space = " ";
}
