// Replaces the SettingView library's row data (com.dtr.settingview.lib.a.a):
// title, subtitle, icon and switch state of one row.
package com.dtr.settingview.lib.a;

import android.graphics.drawable.Drawable;

public class a {
	public String title;
	public String subTitle;
	public Drawable drawable;
	public boolean checked;

	public void a(String title) {
		this.title = title;
	}

	public void b(String subTitle) {
		this.subTitle = subTitle;
	}

	public void d(Drawable drawable) {
		this.drawable = drawable;
	}

	public void a(boolean checked) {
		this.checked = checked;
	}
}
