/*
 * Routes a tap on a row of a ChooseFragment list to a popup, choosing it by the row view's
 * R.id.type tag. A "Novel" tag opens a NovelChapterPopup for the NovelItem stored under R.id.Item,
 * and a "Channel" tag opens a DatePopupWindow for the ChannelItem. Both popups are anchored on the
 * fragment's rootView, so each row must carry both tags and rootView must exist before a tap
 * arrives.
 */
package com.dorrorel.uycnr.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dorrorel.a.DatePopupWindow;
import com.dorrorel.novelview.NovelChapterPopup;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.ChannelItem;
import com.dorrorel.uycnr.item.NovelItem;

class ChooseItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseFragment fragment;

    ChooseItemClickListener(ChooseFragment cf) {
        fragment = cf;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {

        // equals is called on the literals, so a null or unknown tag is allowed: it falls through
        // both branches and the tap does nothing.
        String type = (String) v.getTag(R.id.type);

        // 点击的列表项是否为小说
        if ("Novel".equals(type)) {
            NovelItem item = (NovelItem) v.getTag(R.id.Item);
            NovelChapterPopup pop = new NovelChapterPopup(fragment.getActivity(),
                    item);
            fragment.channelList.getChannelItems();
            Log.e("item", fragment.channelList.getChannelItems().toString());
            pop.showAt(fragment.rootView);
        } else if ("Channel".equals(type)) {
            ChannelItem item = (ChannelItem) v.getTag(R.id.Item);
            DatePopupWindow popSubChannelView = new DatePopupWindow(fragment
                    .getActivity(), item, fragment);
            Log.e("hh", item.toString());
            popSubChannelView.showAtBottom(fragment.rootView);
        }
    }
}
