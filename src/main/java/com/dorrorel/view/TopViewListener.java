/*
 * Callbacks for taps on TopView's left and right buttons.
 */
package com.dorrorel.view;

import android.view.View;

public interface TopViewListener {
public void onLeft(View v);
public void onRight(View v);
}
