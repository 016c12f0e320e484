/*
 * Kashida string and its width, which JustifiedLine uses as its step size.
 */
package com.dorrorel.tools;

public final class KashidaConstants {

	public static float kashidaWidth = 0.0F;
	public static String kashida = "ـ";
}
