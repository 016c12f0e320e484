/*
 * Feeds a wheel view through the WheelViewAdapter contract. Every state setter calls notifyChanged
 * on the DataSetObservable, so registered wheels redraw whenever the list, the playing flag or the
 * live/replay state changes. getItem builds each row's text and mark, and setCurrentTextViewColor
 * then restyles the centred row. The playing flag decides whether every marked row shows the
 * animated wave or the still one.
 */
package com.dorrorel.uycnr.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.LiveItem;
import com.dorrorel.uycnr.item.LiveList;
import com.dorrorel.view.WheelViewAdapter;

import java.util.List;

/**
 * Wheel rows of today's programmes (start time and name). The playing programme carries a sound
 * wave mark, moving while playing and still while paused: in the live state that is the programme
 * on air (status 2), in the replay state the programme centred on the wheel.
 */
public class LiveListAdapter implements WheelViewAdapter {
	private final Context context;
	/**
	 * A null list counts as an empty wheel in getItemsCount.
	 */
	private List<LiveItem> liveItems;
	private final DataSetObservable observable = new DataSetObservable();
	private boolean playing;
	/**
	 * True at start, so until showReplayState is called the programme on air carries the mark.
	 */
	private boolean live = true;

	public LiveListAdapter(Context context, List<LiveItem> liveItems) {
		this.context = context;
		this.liveItems = liveItems;
	}

	public void setLiveList(LiveList liveList) {
		liveItems = liveList.getLiveItems();
		// The list is replaced, not copied, and the observers are told so that the wheel rebuilds
		// its rows.
		observable.notifyChanged();
	}

	public void showPlaying() {
		playing = true;
		observable.notifyChanged();
	}

	public void showPaused() {
		playing = false;
		observable.notifyChanged();
	}

	public void showLiveState() {
		live = true;
		observable.notifyChanged();
	}

	public void showReplayState() {
		live = false;
		observable.notifyChanged();
	}

	@Override
	public int getItemsCount() {
		return liveItems == null ? 0 : liveItems.size();
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent, boolean isEnabled) {
		// getEmptyItem first resets a recycled row's text, colour and mark, so nothing from
		// another index carries over.
		View row = getEmptyItem(cachedView, parent);
		LiveItem item = liveItems.get(index);
		((TextView) row.findViewById(R.id.text)).setText(item.getStart() + "  " + item.getName());
		// Example: in the live state a row with status 2 is marked and a row with status 1 is not.
		// In the replay state no row is marked here, because the centred row is marked later in
		// setCurrentTextViewColor.
		showMark(row, live && item.getStatus() == 2);
		return row;
	}

	@Override
	public void setCurrentTextViewColor(View currentTextView, ViewGroup parent) {
		((TextView) currentTextView.findViewById(R.id.text)).setTextColor(
				context.getResources().getColor(R.color.refresh_radio_livelist_selected));
		// In the live state the centred row only changes colour, and its mark stays as getItem set
		// it from the status.
		if (!live) {
			showMark(currentTextView, true);
		}
	}

	private void showMark(View row, boolean marked) {
		ImageView mark = (ImageView) row.findViewById(R.id.img);
		mark.setVisibility(marked ? View.VISIBLE : View.INVISIBLE);
		// The drawable is set even on hidden rows, so a reused row already matches the current
		// playing flag.
		mark.setImageResource(playing ? R.drawable.yinbo_anim : R.drawable.yinbo1);
		// Only the animated wave resource yields an AnimationDrawable, and it is started only on
		// visible, marked rows.
		if (marked && mark.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) mark.getDrawable()).start();
		}
	}

	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		// Reuses the wheel's cached row when one is given, else inflates a new row without
		// attaching it to the parent.
		View row = cachedView != null ? cachedView
				: LayoutInflater.from(context).inflate(R.layout.radio_item, parent, false);
		TextView text = (TextView) row.findViewById(R.id.text);
		text.setText("");
		text.setTextColor(context.getResources().getColor(R.color.refresh_radio_livelist_unselected));
		row.findViewById(R.id.img).setVisibility(View.INVISIBLE);
		return row;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}

	@Override
	public void PrintLog(String message) {
		LogUtils.log(message);
	}
}
