/*
 * Searches news for the keyword passed in the starting intent under KEY_EXTRA and lists the
 * matching titles. onCreate binds the views, checks connectivity, then sends the first request for
 * page 1; SearchListLoadCallback gets this activity and the recreate flag. showErrorState,
 * showEmptyState and showListContent switch between the pull-to-refresh list and the error view.
 * Pulling down resets page to 1, pulling up advances it, and the error view's retry reloads with
 * the flag set. Tapping a row opens NewsViewActivity with the item's id and channel id as strings.
 */
package com.dorrorel.uycnr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.item.News;
import com.dorrorel.view.PullToRefreshView;
import com.dorrorel.view.TopView;
import com.dorrorel.view.UyTextView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {
	ErrorView errorView;
	private ListView listView;
	PullToRefreshView refreshView;
	List<News> newsList;

	class NewsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns zero while newsList has not been created.
			if (newsList == null) {
				com.lidroid.xutils.util.LogUtils.d("getCount 0");
				return 0;
			} else {
				Log.d("getCount ", newsList.size() + "");
				return newsList.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return newsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchViewHolder viewHolder;
			// Inflates a row once and caches its title view in the tag; recycled rows reuse the
			// holder from the tag.
			if (convertView == null) {
				viewHolder = new SearchViewHolder();
				convertView = LayoutInflater.from(SearchListActivity.this)
						.inflate(R.layout.activity_searchlist_list_item, null);
				viewHolder.titleView = (UyTextView) convertView
						.findViewById(R.id.activity_playlist_item_title);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SearchViewHolder) convertView.getTag();
			}
			// The holder keeps the News now shown in this row, which changes each time the row is
			// recycled.
			viewHolder.news = newsList.get(position);
			viewHolder.titleView.setText(viewHolder.news.getTitle());
			return convertView;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchlist);
		keyword = this.getIntent().getStringExtra(KEY_EXTRA);
		initViews();
		// checkNetwork only switches to the error view; onCreate still goes on to send the first
		// request.
		checkNetwork();
		newsList = new ArrayList<News>();
		loadData(true);
		adapter = new NewsAdapter();
		listView.setAdapter(adapter);
	}

	private void showErrorView() {
		refreshView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	private void checkNetwork() {
		int network_type = NetworkUtil.getNetworkType(this);
		// A network type of 0 shows the no-connection error.
		if (network_type == 0) {
			showErrorState();
			errorView.showNoConnection();
			Log.e("no_network", network_type + "");
		}
	}

	final void showErrorState() {
		refreshView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	/**
	 * The error title is formatted with the searched keyword, and the empty-result image is shown.
	 */
	final void showEmptyState() {
		refreshView.setVisibility(View.GONE);
		errorView.setErrorTitle(getString(
				R.string.activity_searchlist_errortitle, keyword));
		errorView.setErrorSubtitle(R.string.activity_searchlist_errorsubtitle);
		errorView.setErrorImageResource(R.drawable.errorview_empty_img);
		errorView.showErrorImage();
		errorView.setVisibility(View.VISIBLE);
	}

	final void showListContent() {
		refreshView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		// Also notifies the adapter, so the rows match newsList after a load.
		adapter.notifyDataSetChanged();
	}

	private int channelId;
	private String keyword;
	public static final String KEY_EXTRA = "key";
	private void initViews() {
		TopView top = (TopView) this.findViewById(R.id.activity_search_topview);
		top.setListener(new SearchListTopListener(this));
		errorView = (ErrorView) findViewById(R.id.error_view);
		errorView.setOnRetryListener(new RetryListener() {
			@Override
			public void onRetry() {
				loadData(true);
			}
		});
		listView = (ListView) findViewById(R.id.activity_search_list_lv);
		refreshView = (PullToRefreshView) findViewById(R.id.activity_search_pullrefreshview);

		listView.setOnItemClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

	}

	/**
	 * page starts at 1 and goes into every search URL; maxCount is passed as the count argument of
	 * that URL.
	 */
	int page = 1;
	private final int pageSize = 15;
	NewsAdapter adapter;
	private int maxCount = 100;

	/**
	 * recreateList goes to the callback: only the first load and retry pass true, while both pull
	 * refreshes pass false.
	 */
	private void loadData(final boolean recreateList) {
		com.lidroid.xutils.util.LogUtils.d("getData start");
		Log.e("key", keyword);
		com.lidroid.xutils.HttpUtils getListHttpUtils = new com.lidroid.xutils.HttpUtils();
		LogUtils.log("搜搜请求URL："
				+ ApiUrls.getSearchUrl(this, channelId, keyword, page,
						maxCount));
		getListHttpUtils.send(ApiUrls.getRequestMethod(),
				ApiUrls.getSearchUrl(this, channelId, keyword, page,
						maxCount), new SearchListLoadCallback(this, recreateList));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		page++;
		loadData(false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		page = 1;
		loadData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes newsList directly; the id and channel id travel as strings under
		// the keys ID and CHANNELID.
		News news = newsList.get(position);
		Intent i = new Intent(this, NewsViewActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("ID", String.valueOf(news.getId()));
		mBundle.putString("CHANNELID", String.valueOf(news.getChannel_id()));
		Log.e("id", news.getId() + "");
		Log.e("channelid", news.getChannel_id() + "");
		i.putExtras(mBundle);
		startActivity(i);
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * Row cache for the list: the news item shown and its title view.
	 */
	static class SearchViewHolder {
		News news;
		UyTextView titleView;
	}

}
