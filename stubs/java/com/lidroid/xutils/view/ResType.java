// Replaces xUtils 2 view.ResType: the resource kinds ResLoader.loadRes loads.
package com.lidroid.xutils.view;

public enum ResType {
	Animation, Boolean, Color, ColorStateList, Dimension, DimensionPixelOffset, DimensionPixelSize,
	Drawable, IntArray, Integer, Movie, String, StringArray, Text, TextArray, Xml
}
