// Replaces the SettingView library's SwitchItemView: the frame of a row that ends in a switch
// (SettingView.setAdapter fills it).
package com.dtr.settingview.lib.item;

import android.content.Context;
import android.widget.FrameLayout;

public class SwitchItemView extends FrameLayout {
	public SwitchItemView(Context context) {
		super(context);
	}
}
