/*
 * Static newline string, with a width field that starts at 0.
 */
package com.dorrorel.tools;

public final class NewlineConstants {
	public static float width;
	public static String newline = "\n";
}
