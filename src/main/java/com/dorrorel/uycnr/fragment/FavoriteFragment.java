/*
 * Lists the user's saved favourites from the local database, either news or music, depending on
 * the content type fixed at creation. loadItems queries the FavItem rows of that type into
 * newsItems or musicItems and switches between the list and the ErrorView, while FavoriteAdapter
 * renders whichever list the type selects. In edit mode, taps add or remove rows in selectedItems,
 * and the delete buttons' listeners are handed this fragment. Otherwise a tap plays the music list
 * from that row or opens the saved news item.
 */
package com.dorrorel.uycnr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.musicplay.MusicService;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.StringUtils;
import com.dorrorel.uycnr.NewsViewActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.UyCNRApplication;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.item.FavItem;
import com.dorrorel.uycnr.item.Song;
import com.dorrorel.view.UyButton;
import com.dorrorel.view.UyTextView;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class FavoriteFragment extends FatherFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Values matched against the type column of FavItem rows and held in contentType.
	 */
	public static final int TYPE_NEWS = 1;
	public static final int TYPE_MUSIC = 2;

	private View rootView;
	private ListView listView;
	private UyButton deleteAllButton, deleteSelectedButton;
	private View divider, buttonSpacer;

	private FavoriteAdapter adapter;

	private ErrorView errorView;
	private DisplayImageOptions displayOptions;

	/**
	 * Package-private, like dbUtils and contentType; loadItems replaces newsItems or musicItems
	 * with fresh query results, while selectedItems keeps the FavItem objects picked in edit mode.
	 */
	List<FavItem> newsItems;
	List<FavItem> musicItems;
	List<FavItem> selectedItems;

	private ImageLoader imageLoader;
	int contentType = TYPE_NEWS;
	private boolean editMode;
	DbUtils dbUtils;

	/**
	 * Rebuilt on every music tap from the whole music list, so the service gets the full list
	 * together with the tapped index.
	 */
	private ArrayList<Song> playlist;

	/**
	 * Private, because callers go through newMusicFragment or newNewsFragment, which set the
	 * content type on the fragment this builds.
	 */
	private static FavoriteFragment createFragment(String content) {
		FavoriteFragment favoriteFragment = new FavoriteFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TEXT, content);
		favoriteFragment.setArguments(args);
		com.lidroid.xutils.util.LogUtils.d("NewsListFragment newInstance");
		return favoriteFragment;
	}

	public static FavoriteFragment newMusicFragment(String content) {
		return createFragment(content).setContentType(TYPE_MUSIC);
	}

	public static FavoriteFragment newNewsFragment(String content) {
		return createFragment(content).setContentType(TYPE_NEWS);
	}

	/**
	 * Requires the arguments set by createFragment; it returns this so a factory can chain it.
	 */
	private FavoriteFragment setContentType(int typeId) {
		contentType = typeId;
		// kept in the arguments too, which a fragment the framework recreates still has
		getArguments().putInt("contentType", typeId);
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.d("3dlar", "FavoriteFragment is Started");
		playlist = new ArrayList<Song>();
		// The type is read again from the arguments on each call, defaulting to TYPE_NEWS when the
		// key is missing.
		contentType = getArguments().getInt("contentType", TYPE_NEWS);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_favorite_list,
					container, false);
			initViews();
			loadItems();
		}

		// Detach the cached view from its old parent before returning it again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Must run after onCreateView, since it touches the buttons and the adapter; notifying the
	 * adapter makes every visible row swap its cover image for a checkbox, or back.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;

		if (this.editMode) {
			deleteAllButton.setVisibility(View.VISIBLE);
			deleteSelectedButton.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			buttonSpacer.setVisibility(View.VISIBLE);
		} else {
			deleteAllButton.setVisibility(View.GONE);
			deleteSelectedButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			buttonSpacer.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.fragment_favorite_lv);
		errorView = (ErrorView) rootView.findViewById(R.id.error_view);
		// Retry reruns the database query, not a network request.
		errorView.setOnRetryListener(new RetryListener() {
			@Override
			public void onRetry() {
				loadItems();
			}
		});
		deleteAllButton = (UyButton) rootView.findViewById(R.id.delete_all_bt);
		deleteSelectedButton = (UyButton) rootView
				.findViewById(R.id.delete_select_bt);

		divider = rootView.findViewById(R.id.lineView);
		buttonSpacer = rootView.findViewById(R.id.bitwenButton);

		imageLoader = ImageLoader.getInstance();

		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		// Both delete listeners are given this fragment; refreshList is the package-level way to
		// clear the selection and reload after a delete.
		deleteAllButton
				.setOnClickListener(new FavoriteDeleteClickListener(this));
		deleteSelectedButton
				.setOnClickListener(new FavoriteRemoveClickListener(this));

		// The lists start empty, so the adapter counts 0 rows until loadItems fills one.
		selectedItems = new ArrayList<FavItem>();
		newsItems = new ArrayList<FavItem>();
		musicItems = new ArrayList<FavItem>();
		adapter = new FavoriteAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// In edit mode a tap toggles the row's FavItem in selectedItems and mirrors the result on
		// the row's checkbox; position indexes the list that contentType selects.
		if (editMode) {
			if (contentType == TYPE_MUSIC) {
				FavItem item = musicItems.get(position);
				CheckBox cb = (CheckBox) view
						.findViewById(R.id.fragment_favorite_list_item_cb);
				if (selectedItems.contains(item)) {
					selectedItems.remove(item);
					cb.setChecked(false);
				} else {
					selectedItems.add(item);
					cb.setChecked(true);
				}
			} else {
				FavItem item = newsItems.get(position);
				CheckBox cb = (CheckBox) view
						.findViewById(R.id.fragment_favorite_list_item_cb);
				if (selectedItems.contains(item)) {
					selectedItems.remove(item);
					cb.setChecked(false);
				} else {
					selectedItems.add(item);
					cb.setChecked(true);
				}
			}

		} else {
			MusicService musicService = UyCNRApplication.getInstance()
					.getMusicService();

			if (contentType == TYPE_MUSIC) {// 点击播放
				// The language type picks the date formatter below: 1, 2 or 3 each choose one
				// formatter, and any other value leaves the song's date unset.
				int dateType = ApiUrls.getLanguageType(getActivity());
				Song song;
				playlist = new ArrayList<Song>();
				// Every music favourite becomes a Song in list order, so position also indexes the
				// tapped song in playlist for playSongs.
				for (int i = 0; i < musicItems.size(); i++) {
					song = new Song();
					song.setDes(musicItems.get(i).getDes());
					song.setId(musicItems.get(i).getId());
					song.setName(musicItems.get(i).getTitle());
					// time holds the day as yyyyMMdd; the date formats take its milliseconds.
					long day = musicItems.get(i).getTime(), time = new GregorianCalendar((int) (day / 10000),
							(int) (day / 100 % 100) - 1, (int) (day % 100)).getTimeInMillis();
					// In time above, the month part has 1 subtracted because GregorianCalendar
					// counts months from 0, so a month part of 1 becomes 0.
					if (dateType == 1) {
						song.setDate(StringUtils.formatUyghurDate(time));
						LogUtils.log(
								"song.setDate1:"
										+ StringUtils.formatUyghurDate(time));
					} else if (dateType == 2) {
						song.setDate(StringUtils.formatLatinUyghurDate(time));
					} else if (dateType == 3) {
						song.setDate(StringUtils.formatCyrillicDate(time));
					}
					song.setDay(musicItems.get(i).getTime() + "");
					LogUtils.log("song.setDay:"
							+ musicItems.get(i).getTime());
					song.setLive(false);
					song.setStatus(1);
					// The mId string must hold an integer, or Integer.parseInt throws
					// NumberFormatException and the tap ends without playing.
					song.setCid(Integer.parseInt(musicItems.get(i).getmId()));
					LogUtils.log("song Cid is:"
							+ musicItems.get(i).getmId());
					song.setDuration(musicItems.get(i).getDuration());
					playlist.add(song);
				}

				musicService.playSongs(playlist, position);
			} else {// 打开收藏的新闻
				Log.e("newsid", newsItems.get(position).getmId());
				Intent intent = new Intent(getActivity(), NewsViewActivity.class);
				Bundle bundle = new Bundle();
				// NewsViewActivity receives the news and channel ids as strings under the ID and
				// CHANNELID keys.
				bundle.putString("ID", String.valueOf(newsItems.get(position).getmId()));
				bundle.putString("CHANNELID", String.valueOf(newsItems.get(position).getChannelId()));
				intent.putExtras(bundle);
				startActivity(intent);
				LogUtils.log("打开以保存新闻");
			}
		}

	}

	/**
	 * Opens the database helper on each call and queries only rows whose type equals contentType.
	 * A null or empty result hides the list and shows the ErrorView, and news adds its own empty
	 * subtitle. A query exception is printed, and the list is then shown with the contents it held
	 * before.
	 */
	final void loadItems() {
		dbUtils = DbUtils.create(getActivity());
		if (contentType == TYPE_NEWS) {

			try {
				newsItems = dbUtils.findAll(Selector.from(FavItem.class)
						.where("type", "=", TYPE_NEWS));
				if (newsItems == null) {
					showEmptyView();
					errorView
							.setErrorSubtitle(getString(R.string.fragment_uset_collect_errorview_news_empty_subtitle));
					return;
				} else if (newsItems.size() == 0) {
					showEmptyView();
					errorView
							.setErrorSubtitle(getString(R.string.fragment_uset_collect_errorview_news_empty_subtitle));
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				musicItems = dbUtils.findAll(Selector.from(FavItem.class)
						.where("type", "=", TYPE_MUSIC));
				if (musicItems == null) {
					showEmptyView();
					return;
				} else if (musicItems.size() == 0) {
					showEmptyView();
					return;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		showListView();
	}

	/**
	 * Reloads the list after a delete; the deleted rows leave the selection.
	 */
	final void refreshList() {
		selectedItems.clear();
		loadItems();
	}

	private void showEmptyView() {
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	private void showListView() {
		listView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	public class FavoriteAdapter extends BaseAdapter {

		/**
		 * Counts only the list that contentType selects; a null list counts as 0.
		 */
		@Override
		public int getCount() {
			int count = 0;

			if (contentType == TYPE_NEWS) {
				if (newsItems != null) {
					count = newsItems.size();
				}
			} else {
				if (musicItems != null) {
					count = musicItems.size();
				}
			}

			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FavoriteItemHolder holder;
			if (convertView == null) {
				holder = new FavoriteItemHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_favorite_list_item, null);
				holder.titleText = (UyTextView) convertView
						.findViewById(R.id.fragment_favorite_list_item_title);

				holder.subtitleText = (TextView) convertView
						.findViewById(R.id.fragment_favorite_list_item_subtitle);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.fragment_favorite_list_item_cb);
				holder.coverImage = (ImageView) convertView
						.findViewById(R.id.fragment_favorite_list_item_img);
				// Stores the holder so a recycled row skips the findViewById calls.
				convertView.setTag(holder);
			} else {
				holder = (FavoriteItemHolder) convertView.getTag();
			}

			// The checkbox and cover image share the row: edit mode shows the checkbox, otherwise
			// the cover.
			if (editMode) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.coverImage.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				holder.coverImage.setVisibility(View.VISIBLE);
			}

			if (contentType == TYPE_NEWS) {
				FavItem favItem = newsItems.get(position);
				holder.titleText.setText(favItem.getTitle());
				holder.subtitleText.setText(favItem.getDes());
				// The checkbox shows the selection and is never clickable, so that taps reach the
				// list row, where onItemClick keeps selectedItems in step.
				holder.checkBox.setChecked(selectedItems.contains(favItem));
				holder.checkBox.setClickable(false);

			} else {
				FavItem favItem = musicItems.get(position);
				holder.titleText.setText(favItem.getTitle());
				holder.subtitleText.setText(favItem.getDes());
				holder.checkBox.setChecked(selectedItems.contains(favItem));
				holder.checkBox.setClickable(false);
				if (!selectedItems.contains(favItem)) {
					Log.e("position", favItem.getId()+"");
				}
			}
			return convertView;
		}

		final class FavoriteItemHolder {
			UyTextView titleText;
			TextView subtitleText;
			CheckBox checkBox;
			ImageView coverImage;
		}
	}

	 /**
	  * The statistics calls pair page resume and pause, as in ChooseFragment.
	  */
	 @Override
	 public void onResume() {
	 super.onResume();
	 StatService.onResume(this);
	 }
	
	 @Override
	 public void onPause() {
	 super.onPause();
	 StatService.onPause(this);
	 }
}
