/*
 * Static space-plus-kashida string, with a float width that starts at 0.
 */
package com.dorrorel.tools;

public final class KashidaSpaceHolder {
	public static float width;
	public static String kashidaSpace = " ـ";
}
