/*
 * Loads a resource of the requested ResType through the Context's Resources and returns it as
 * Object, so primitive results arrive boxed. Each case calls the matching Resources getter;
 * unlisted types fall through and return null.
 */
package com.lidroid.xutils.view;

import android.content.Context;
import android.view.animation.AnimationUtils;

public class ResLoader {
	public static Object loadRes(ResType resType, Context context,
			int resID) {
		Object res = null;
		// A null context or an ID below 1, including 0, returns null without any lookup.
		if (context == null || resID < 1) {
			return res;
		}

		// A null resType throws NullPointerException here, as any switch on a null enum does.
		switch (resType) {
		case String:
			res = context.getResources().getString(resID);
			break;
		case Boolean:
			res = context.getResources().getBoolean(resID);
			break;
		case Animation:
			res = AnimationUtils.loadAnimation(context, resID);
			break;
		case Color:
			// The colour arrives as a boxed Integer, so callers cast to Integer.
			res = context.getResources().getColor(resID);
			break;
		case ColorStateList:
			res = context.getResources().getColorStateList(resID);
			break;
		case Dimension:
			res = context.getResources().getDimension(resID);
			break;
		case DimensionPixelOffset:
			res = context.getResources().getDimensionPixelOffset(resID);
			break;
		case DimensionPixelSize:
			res = context.getResources().getDimensionPixelSize(resID);
			break;
		case Drawable:
			res = context.getResources().getDrawable(resID);
			break;
		case Integer:
			res = context.getResources().getInteger(resID);
			break;
		case IntArray:
			res = context.getResources().getIntArray(resID);
			break;
		case Movie:
			res = context.getResources().getMovie(resID);
			break;
		case StringArray:
			res = context.getResources().getStringArray(resID);
			break;
		case Text:
			res = context.getResources().getText(resID);
			break;
		case TextArray:
			res = context.getResources().getTextArray(resID);
			break;
		case Xml:
			res = context.getResources().getXml(resID);
			break;
		default:
			break;
		}
		return res;
	}
}
