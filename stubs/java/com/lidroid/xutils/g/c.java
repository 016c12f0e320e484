// Replaces xUtils 2 view.ResType (obfuscated g.c): the resource kinds g.b.a loads.
package com.lidroid.xutils.g;

public enum c {
	Animation, Boolean, Color, ColorStateList, Dimension, DimensionPixelOffset, DimensionPixelSize,
	Drawable, IntArray, Integer, Movie, String, StringArray, Text, TextArray, Xml
}
