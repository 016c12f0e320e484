// Replaces the SettingView library's BasicItemViewH: the frame of a row that ends in an arrow
// (SettingView.setAdapter fills it).
package com.dtr.settingview.lib.item;

import android.content.Context;
import android.widget.FrameLayout;

public class BasicItemViewH extends FrameLayout {
	public BasicItemViewH(Context context) {
		super(context);
	}
}
