// Replaces the SettingView library's row entry (com.dtr.settingview.lib.a.b): the row
// data with the item view (BasicItemViewH or SwitchItemView) that shows it.
package com.dtr.settingview.lib.a;

import android.widget.FrameLayout;

public class b {
	public a data;
	public FrameLayout itemView;

	public void a(a data) {
		this.data = data;
	}

	public void a(FrameLayout itemView) {
		this.itemView = itemView;
	}
}
