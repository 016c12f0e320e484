/*
 * Shows a grid of novels followed by channels, requested from a locale-dependent URL when the view
 * is first built. onCreateView builds the views, listener and adapter only on its first call and
 * then starts the request, whose callback is given this fragment. The package-level showGridView
 * and showErrorView switch between the grid and the ErrorView, whose retry button repeats the
 * request. GridAdapter reads the shared channelList field, placing novels first and channels after
 * them.
 */
package com.dorrorel.uycnr.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.MainActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.item.ChannelItem;
import com.dorrorel.uycnr.item.ChannelList;
import com.dorrorel.uycnr.item.NovelItem;
import com.dorrorel.view.MiniPlayerPanelNew;
import com.dorrorel.view.TopView;
import com.dorrorel.view.TopViewListener;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ChooseFragment extends FatherFragment {
	public MiniPlayerPanelNew miniPlayer;
	View rootView;
	private GridView gridView;
	private ErrorView errorView;
	private MainActivity mainActivity;
	private ChooseFragment currentFragment;
	/**
	 * channelList is shared with GridAdapter and written through setChannelList; showGridView is
	 * what notifies the adapter of new data.
	 */
	GridAdapter adapter;
	ChannelList channelList;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private android.support.v4.app.FragmentActivity activity;

	/**
	 * Stores content in the arguments under ARG_TEXT, so it survives the framework recreating the
	 * fragment from its arguments.
	 */
	public static ChooseFragment newInstance(String content) {
		ChooseFragment chooseFragment = new ChooseFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TEXT, content);
		chooseFragment.setArguments(args);
		return chooseFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();

		// The view is built and the data requested only the first time; later calls, such as a
		// return from the back stack, reuse the cached rootView and its loaded grid.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_choose, container,
					false);
			initViews();
			bindListeners();
			loadData();
		}

		// A cached view may still belong to its previous container, and a view that has a parent
		// cannot be added to another, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void bindListeners() {
		gridView.setOnItemClickListener(new ChooseItemClickListener(this));
	}

	private void initViews() {
		Log.d("3dlar", "ChooseFragment is Started");
		gridView = (GridView) rootView.findViewById(R.id.fragment_choose_grid);
		errorView = (ErrorView) rootView.findViewById(R.id.error_view);
		// Retrying runs loadData again, sending a fresh request.
		errorView.setOnRetryListener(new RetryListener() {
			@Override
			public void onRetry() {
				loadData();
			}
		});
		adapter = new GridAdapter();
		gridView.setAdapter(adapter);
		// The hosting activity must implement TopViewListener for the top bar cast that follows to
		// succeed.
		miniPlayer = (MiniPlayerPanelNew) rootView
				.findViewById(R.id.mini_player);

		((TopView) rootView.findViewById(R.id.fragment_choose_topview))
				.setListener((TopViewListener) getActivity());

		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk, and they fade in over 10 * 1000 = 10000
		// milliseconds once loaded.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.normal_image)
				.showImageForEmptyUri(R.drawable.normal_image).showImageOnFail(R.drawable.normal_image)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.showImageForEmptyUri(R.drawable.tmp_cover).showImageOnLoading(R.drawable.white)
				.showImageOnFail(R.drawable.tmp_cover)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(10 * 1000)).build();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity) activity;
		mainActivity.setDrawerActive(false);
		mainActivity.setSharedFlag(true);
	}

	private void loadData() {
		com.lidroid.xutils.util.LogUtils.d("lazyLoad start");
		String url = "";
		// The locale maps to a numeric language code: ug-CN gives 1, kz-CN gives 2 and kz-TR gives
		// 3; any other locale passes its bare language code, such as en, to ApiUrls.getAllUrl
		// unchanged.
		String languagetype = getResources().getConfiguration().locale
				.getLanguage();
		String countrytype = getResources().getConfiguration().locale
				.getCountry();

		if (languagetype.equals("ug") && countrytype.equals("CN")) {
			languagetype = "1";
		} else if (languagetype.equals("kz") && countrytype.equals("CN")) {
			languagetype = "2";
		} else if (languagetype.equals("kz") && countrytype.equals("TR")) {
			languagetype = "3";
		}
		url = ApiUrls.getAllUrl(languagetype);
		// 发送请求
		LogUtils.log("allUrl:" + url);
			HttpUtils httpUtils = new HttpUtils();
			// The request runs asynchronously; this method returns at once, and the callback,
			// handed this fragment, deals with the response.
			httpUtils.send(ApiUrls.getRequestMethod(), url, new ChannelNewsCallback(this));
	}

	private void loadFallbackData() {
		String url = "";
		String languagetype = getResources().getConfiguration().locale
				.getLanguage();
		String countrytype = getResources().getConfiguration().locale
				.getCountry();

		if (languagetype.equals("ug") && countrytype.equals("CN")) {
			languagetype = "1";
		} else if (languagetype.equals("kz") && countrytype.equals("CN")) {
			languagetype = "2";
		} else if (languagetype.equals("kz") && countrytype.equals("TR")) {
			languagetype = "3";
		}
		url = ApiUrls.getAllUrl(languagetype);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, url, new ChannelListCallback(this));
	}

	/**
	 * Package-private, so other code in this package can switch panels; only showGridView notifies
	 * the adapter, so a changed channelList reaches the grid through it.
	 */
	final void showErrorView() {
		gridView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	final void showGridView() {
		gridView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// miniPlayer is assigned in initViews, which runs in onCreateView before the fragment
		// resumes, so it is non-null here.
		miniPlayer.m_registar();
		miniPlayer.InitAllViewInform();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * Caches the two child views of a grid cell, so getView skips findViewById when a cell is
	 * recycled.
	 */
	final static class GridItemHolder {
		ImageView coverImage;
		TextView titleText;
	}

	class GridAdapter extends BaseAdapter {
		public void setChannelList(ChannelList channelList) {
			ChooseFragment.this.channelList = channelList;
		}

		/**
		 * Novels and channels share one index range: with 3 novels and 5 channels the count is 8,
		 * and a null list counts as 0.
		 */
		@Override
		public int getCount() {
			int count = 0;
			if (channelList != null) {
				if (channelList.getNovelItems() != null) {
					count += channelList.getNovelItems().size();
					Log.e("count_novel", count + "");
				}
				if (channelList.getChannelItems() != null) {
					count += channelList.getChannelItems().size();
				}
				return count;
			} else {
				return count;
			}
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			GridItemHolder holder;
			if (view == null) {
				holder = new GridItemHolder();
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_choose_grid_item, null);
				holder.coverImage = (ImageView) view
						.findViewById(R.id.fragment_choose_img_cover);
				holder.titleText = (TextView) view
						.findViewById(R.id.fragment_choose_tv_title);
				// The holder is stored under the R.id.Holder key because the same view also
				// carries the R.id.type and R.id.Item tags.
				view.setTag(R.id.Holder, holder);
			} else {
				holder = (GridItemHolder) view.getTag(R.id.Holder);
			}

			List<ChannelItem> channelItems = channelList.getChannelItems();
			List<NovelItem> novelItems = channelList.getNovelItems();
			if (novelItems != null) {
				// Positions below the novel count show novels; with 3 novels, position 4 falls
				// through to channelPosition 4 - 3 = 1. An empty novel list also falls through, so
				// positions then map straight onto channels.
				if ((novelItems.size() > 0) && (position < novelItems.size())) {
					holder.titleText.setText(novelItems.get(position).getName());
					imageLoader.displayImage(novelItems.get(position).getImg(),
							holder.coverImage, displayOptions);
					// Each cell is tagged with its kind, Novel or Channel, and with its item, so
					// what a cell shows can be read from the view alone.
					view.setTag(R.id.type, "Novel");
					view.setTag(R.id.Item, novelItems.get(position));
				} else if (channelItems != null) {
					int channelPosition = position - novelItems.size();
					if (channelPosition < channelItems.size()) { // Prevent
																	// crashes
																	// here
						imageLoader.displayImage(
								channelItems.get(channelPosition).getImg(),
								holder.coverImage, displayOptions);
						holder.titleText.setText(channelItems
								.get(channelPosition).getName());
						view.setTag(R.id.type, "Channel");
						view.setTag(R.id.Item, channelItems.get(channelPosition));
					}
				}
			} else {
				// With no novel list, positions index channels directly; a failing image call is
				// logged, and a fixed fallback image URL is loaded instead.
				if ((channelItems != null) && (channelItems.size() > 0)
						&& (position < channelItems.size())) {
					try {
						imageLoader.displayImage(channelItems.get(position)
								.getImg(), holder.coverImage, displayOptions);
						LogUtils.log(channelItems.get(position).getImg());
					} catch (Exception e) {
						e.printStackTrace();
						LogUtils.log("出错了："
								+ e.toString());
						imageLoader
								.displayImage("http://g.hiphotos.baidu.com/image/pic/item/91ef76c6a7efce1bfb34d808ad51f3deb58f65d0.jpg",
										holder.coverImage, displayOptions);
					}
					holder.titleText.setText(channelItems.get(position)
							.getName());
					view.setTag(R.id.type, "Channel");
					view.setTag(R.id.Item, channelItems.get(position));
				}
			}
			return view;
		}
	}
}
