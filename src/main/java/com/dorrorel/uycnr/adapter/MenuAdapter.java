/*
 * Backs the side-menu list. getView fills each row from its MenuItem and treats the row as
 * selected when its position equals selectedPosition. setSelectedPosition only stores the index,
 * so the rows change only when the list calls getView again. Each time the selected row is bound
 * while a listener is set, the row's view is passed to onActiveViewChanged.
 */
package com.dorrorel.uycnr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.MenuItem;

import java.util.List;

/**
 * Side menu rows (icon and title); the selected row shows its selected icon and colour and is
 * reported to the MenuListener as the drawer's active view.
 */
public class MenuAdapter extends BaseAdapter {

	public interface MenuListener {
		void onActiveViewChanged(View v);
	}

	private final Context context;
	private final List<MenuItem> items;
	private MenuListener listener;
	/**
	 * Starts at 0, so the first row counts as selected until another index is set.
	 */
	private int selectedPosition;

	public MenuAdapter(Context context, List<MenuItem> items) {
		this.context = context;
		this.items = items;
	}

	public void setMenuListener(MenuListener listener) {
		this.listener = listener;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public MenuItem getMenuItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old icon and colour, which is why both are set on every bind,
		// for selected and unselected rows alike.
		View v = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.menu_row_item, parent, false);
		MenuItem item = items.get(position);
		boolean selected = position == selectedPosition;
		((ImageView) v.findViewById(R.id.menu_icon)).setImageResource(
				selected ? item.mIconRes_selected : item.mIconRes);
		TextView text = (TextView) v.findViewById(R.id.menu_text);
		text.setText(item.mTitle);
		text.setTextColor(context.getResources().getColor(
				selected ? R.color.menu_title_color_selected : R.color.menu_title_color_normal));
		// MenuDrawer reads the row's position from this tag for its active indicator
		v.setTag(R.id.mdActiveViewPosition, position);
		// Fires on every rebind of the selected row, so the listener can receive the same view
		// more than once; without a listener nothing is reported.
		if (selected && listener != null) {
			listener.onActiveViewChanged(v);
		}
		return v;
	}
}
