/*
 * Forwards a tap on a main-menu list row to MainActivity.selectMenuItem, together with the tapped
 * row's view.
 */
package com.dorrorel.uycnr;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is passed straight to the activity.
        activity.selectMenuItem( position, view);
    }

    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
