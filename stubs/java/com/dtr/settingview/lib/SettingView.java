// Replaces the SettingView library's SettingView (com.dtr.settingview.lib, with the library's
// short member names): a vertical list of rows (icon, title, subtitle, then an arrow or a switch).
package com.dtr.settingview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dtr.settingview.lib.item.SwitchItemView;

import java.util.ArrayList;
import java.util.List;

public class SettingView extends LinearLayout {
	/** Row click: index of the row. */
	public interface a {
		void a(int index);
	}

	/** Switch change: index of the row and the new state. */
	public interface b {
		void a(int index, boolean checked);
	}

	private a clickListener;
	private b switchListener;
	private final List<TextView> subTitles = new ArrayList<TextView>();

	public SettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnSettingViewItemClickListener(a listener) {
		clickListener = listener;
	}

	public void setOnSettingViewItemSwitchListener(b listener) {
		switchListener = listener;
	}

	// Builds the rows now: callers clear and reuse the list right after.
	public void setAdapter(List<com.dtr.settingview.lib.a.b> items) {
		removeAllViews();
		subTitles.clear();
		Context context = getContext();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < items.size(); i++) {
			final int index = i;
			com.dtr.settingview.lib.a.a data = items.get(i).data;
			FrameLayout itemView = items.get(i).itemView;
			LinearLayout row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad, pad, pad);
			ImageView icon = new ImageView(context);
			icon.setImageDrawable(data.drawable);
			row.addView(icon, new LayoutParams(2 * pad, 2 * pad));
			TextView title = new TextView(context);
			title.setText(data.title);
			title.setPadding(pad, 0, pad, 0);
			row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			TextView subTitle = new TextView(context);
			subTitle.setText(data.subTitle);
			row.addView(subTitle);
			subTitles.add(subTitle);
			if (itemView instanceof SwitchItemView) {
				CompoundButton toggle = new Switch(context);
				toggle.setChecked(data.checked);
				toggle.setOnCheckedChangeListener((button, checked) -> {
					if (switchListener != null)
						switchListener.a(index, checked);
				});
				row.addView(toggle);
			} else {
				TextView arrow = new TextView(context);
				arrow.setText(" >");
				row.addView(arrow);
				itemView.setOnClickListener(v -> {
					if (clickListener != null)
						clickListener.a(index);
				});
			}
			itemView.addView(row);
			addView(itemView);
		}
	}

	/** Sets the subtitle of row index. */
	public void b(String subTitle, int index) {
		subTitles.get(index).setText(subTitle);
	}
}
