/*
 * Handles the two buttons of the news page's top bar. The left button closes the activity, and the
 * right button opens a share popup for the current article, but only once the page has content.
 */
package com.dorrorel.uycnr;

import android.util.Log;
import android.view.View;

import com.dorrorel.dialog.SharePopup;
import com.dorrorel.uycnr.item.ShareItem;
import com.dorrorel.view.TopViewListener;

class NewsViewTopListener implements TopViewListener {
    @Override
    public void onRight(View v) {
        // Before content has loaded, a right tap does nothing.
        if(this.activity.hasContent){
            Log.e("Right","hello");
            ShareItem item = new ShareItem();
            // Only the id is specific to the article; the title and description are fixed app
            // strings.
            item.setId(activity.newsId);
            item.setTitle(activity.getString(R.string.app_name));
            item.setDes(activity.getString(R.string.cnr));
            item.setIcon(null);
            item.setUrl("http://www.radio-share.example");
             // The activity is passed both as the context and as the popup's third argument.
             SharePopup sharePopup = new SharePopup(this.activity, item, activity);
            sharePopup.showAtBottom(v);
        }
    }

    @Override
    public void onLeft(View v) {
        this.activity.finish();
    }

    final NewsViewActivity activity;

    NewsViewTopListener(NewsViewActivity activity) {
        this.activity = activity;
    }
}
