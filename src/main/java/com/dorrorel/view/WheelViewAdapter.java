/*
 * Declares the contract an adapter fulfils to supply wheel item views by index, plus an empty-item
 * view, and lets callers register observers for data-set changes.
 */
package com.dorrorel.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	// Adapter interface
	public abstract int getItemsCount();

	public abstract View getItem(int index, View cachedView, ViewGroup parent,
			boolean isEnabled);

	/**
	 * Hands over the view to restyle as current, together with its parent; the color itself is
	 * chosen by each implementation.
	 */
	public abstract void setCurrentTextViewColor(View currentTextView,
			ViewGroup parent);

	public abstract View getEmptyItem(View cachedView, ViewGroup parent);

	public abstract void registerDataSetObserver(DataSetObserver observer);

	public abstract void unregisterDataSetObserver(DataSetObserver observer);

	public abstract void PrintLog(String message);

}
