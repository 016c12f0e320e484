package com.dorrorel.uycnr;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // i is the list position passed straight to the activity.
        activity.selectMenuItem( i, view);
    }

    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
