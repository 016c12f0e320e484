/*
 * Receives news list pages for NewsListFragment and merges them into its state. The first load
 * replaces newsList, advList and lastRefreshTime and then shows the content. Later requests use
 * fragment.page to tell a pull-down refresh (page 1) from a load-more (any higher page). That
 * value decides whether the list is cleared first and whether the header or the footer refresh is
 * closed.
 */
package com.dorrorel.uycnr.fragment;

import com.dorrorel.tool.DateUtils;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.NewsList;
import com.google.gson.Gson;

/**
 * News list callback; initialLoad true marks the first full load, false a paging or refresh request.
 */
class NewsListCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final NewsListFragment fragment;
    private final boolean initialLoad;

    NewsListCallback(NewsListFragment fragment, boolean initialLoad) {
        this.fragment = fragment;
        this.initialLoad = initialLoad;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String strMsg) {
        // Errors during paging show no error view: the refresh ends and the page is asked for again.
        if (initialLoad) fragment.showError();
        else if (1 == fragment.page) fragment.refreshView.onHeaderRefreshComplete();
        else {
            // Moving page back keeps the counter on the last page that loaded; for example, a
            // failed page 3 leaves page at 2.
            fragment.page--;
            fragment.refreshView.onFooterRefreshComplete();
        }
        com.lidroid.xutils.util.LogUtils.d("lazyLoad  onFailure   ");
    }

    @Override
    public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        if (initialLoad) {
            fragment.loading = true;
            NewsList newsList = new Gson().fromJson(responseInfo.result, NewsList.class);
            fragment.lastRefreshTime = newsList.getTime();
            fragment.advList = newsList.getAdv();
            LogUtils.debug("adv----" + (fragment.advList == null ? 0 : fragment.advList.size()));
            fragment.newsList = newsList.getNews();
            fragment.showContent();
        } else {
            if (1 == fragment.page) {
                // Page 1 is a refresh, so the old items are dropped before the new ones are
                // appended. Later pages append to the existing items, and notifyDataSetChanged
                // then redraws the list.
                fragment.newsList.clear();
            }
            NewsList newsList = new Gson().fromJson(responseInfo.result, NewsList.class);
            fragment.newsList.addAll(newsList.getNews());
            fragment.adapter.notifyDataSetChanged();

            fragment.lastRefreshTime = newsList.getTime();

            if (1 == fragment.page) {
                // Only a header refresh shows the last-refresh text, which formats the current
                // time into the string resource.
                fragment.refreshView.onHeaderRefreshComplete(
                        fragment.getString(R.string.pull_to_refresh_last_refresh_time,
                                DateUtils.getCurrentTime()));
            } else {
                fragment.refreshView.onFooterRefreshComplete();
            }
        }

        com.lidroid.xutils.util.LogUtils.d("lazyLoad  onSuccess   " + responseInfo.result);
    }
}
