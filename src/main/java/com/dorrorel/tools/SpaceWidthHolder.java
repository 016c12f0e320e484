/*
 * Space string and its width; JustifiedLine subtracts spaceWidth for a one-word line.
 */
package com.dorrorel.tools;

public final class SpaceWidthHolder {
	public static float spaceWidth;
	public static String space = " ";
}
