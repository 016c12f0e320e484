/*
 * Handles search responses for SearchListActivity in one of two modes fixed at construction. A new
 * search parses SearchKey, replaces newsList and shows the list, or the error view in its empty
 * form when nothing matched. A page load parses NewsList, appends to newsList and ends the header
 * or footer refresh.
 */
package com.dorrorel.uycnr;

import com.dorrorel.uycnr.item.NewsList;
import com.dorrorel.uycnr.item.SearchKey;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorrorel.tool.LogUtils;

class SearchListLoadCallback extends RequestCallBack<String> {
	
	/**
	 * True for a new search; false for a page load driven by refreshView.
	 */
	final boolean isNewLoad;
	final SearchListActivity activity;

	SearchListLoadCallback(SearchListActivity searchListActivity, boolean isNewLoad) {
		this.activity = searchListActivity;
		this.isNewLoad = isNewLoad;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Only a fresh search swaps in the error state; a failed page load leaves the current list
		// on screen, ends its refresh and leaves the page to be asked for again.
		if (isNewLoad) {
			activity.showErrorState();
		} else if (1 == activity.page) {
			activity.refreshView.onHeaderRefreshComplete();
		} else {
			// For example, a failed page 3 sets page back to 2.
			activity.page--;
			activity.refreshView.onFooterRefreshComplete();
		}
		LogUtils.error("lazyLoad  onFailure   ");
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (isNewLoad) {
			Gson gson = new Gson();
			SearchKey result = gson.fromJson(responseInfo.result, SearchKey.class);
			activity.newsList = result.getNews();
			activity.showListContent();
			
			// An empty result first shows the list, then switches to the error view in its empty
			// form.
			if (activity.newsList.size() == 0) {
				activity.showErrorState();
				activity.errorView.showEmpty();
			}
		} else {
			// page 1 is the first page
			if (1 == activity.page) {
				// Page 1 replaces the list, while later pages append, so page 2's items follow
				// page 1's.
				activity.newsList.clear();
			}
			Gson gson = new Gson();
			NewsList result = gson.fromJson(responseInfo.result, NewsList.class);
			activity.newsList.addAll(result.getNews());
			activity.adapter.notifyDataSetChanged();
			// Only page 1 can end in the empty state; an empty later page just ends the footer
			// refresh.
			if (1 == activity.page) {
				activity.refreshView.onHeaderRefreshComplete();
				if (activity.newsList.size() == 0) {
					activity.showEmptyState();
				}
			}else {
				activity.refreshView.onFooterRefreshComplete();
			}
		
		}
		LogUtils.error("lazyLoad  onSuccess   newsList.size()"+activity.newsList.size());
	}

}
