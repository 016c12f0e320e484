/*
 * Shows one category's news as a pull-to-refresh list whose first row is an advert banner and
 * whose other rows are news items. Loading is lazy: the first request goes out only once the view
 * is built, the page is visible and no load is running. Pulling down reloads page 1 and pulling up
 * asks for the next page. Replies go to a NewsListCallback that holds this fragment and a flag for
 * the first load, and showContent or showError switch panels. The channel id and show-picture
 * setting come from the arguments, and a static flag shared by all instances can hide every cover
 * image.
 */
package com.dorrorel.uycnr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.StringUtils;
import com.dorrorel.uycnr.MainActivity;
import com.dorrorel.uycnr.NewsViewActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.item.Adv;
import com.dorrorel.uycnr.item.FlashViewItem;
import com.dorrorel.uycnr.item.News;
import com.dorrorel.view.FlashView;
import com.dorrorel.view.FlashViewListener;
import com.dorrorel.view.PullToRefreshView;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsListFragment extends FatherFragment implements AdapterView.OnItemClickListener, FlashViewListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * lazyLoad does nothing while this is true.
     */
    boolean loading;
    List<News> newsList;
    List<Adv> advList;
    PullToRefreshView refreshView;
    Long lastRefreshTime;
    private ListView listView;
    private ListView secondaryList;
    private int pageStart = 1;
    private int pageSize = 50;
    private View rootView;
    private boolean ready;
    public int channelId;
    /**
     * Static, so one value covers all instances; when true, cover images are hidden even for
     * categories that show pictures.
     */
    public static boolean isNoPicture = false;
    private int newsType;
    private ErrorView errorView;
    private MainActivity mainActivity;
    private FragmentActivity activity;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private static int number;
    private String categoryId = "";
    /**
     * The page number sent with each request. The header refresh resets it to 1 and the footer
     * refresh adds 1.
     */
    int page = 1;
    private static boolean isThirty = false;

    /**
     * The page size actually sent with each news request.
     */
    private final int defaultPageSize = 15;
    NewsListAdapter adapter;


    /**
     * The tag text, channel id and show-picture flag go into the arguments bundle under fixed
     * keys.
     */
    public static NewsListFragment newInstance(String content, int channel_id, int showPic) {
        NewsListFragment f = new NewsListFragment();
        Bundle b = new Bundle();
        b.putString("net.simonvt.menudrawer.samples.SampleFragment.text", content);
        b.putInt("net.simonvt.menudrawer.samples.SampleFragment.id", channel_id);
        b.putInt("net.simonvt.menudrawer.samples.SampleFragment.show_pic", showPic);
        Log.e("id---", channel_id + "");
        // channelId and showPic are also set directly on the new instance, but only the bundle
        // survives a recreation by the framework, and onCreateView reads them from it.
        f.showPic = showPic;
        f.channelId = channel_id;
        f.setArguments(b);
        com.lidroid.xutils.util.LogUtils.d("NewsListFragment newInstance");
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        activity = this.getActivity();
        // A fragment the framework recreates has only its arguments.
        channelId = getArguments().getInt("net.simonvt.menudrawer.samples.SampleFragment.id");
        showPic = getArguments().getInt("net.simonvt.menudrawer.samples.SampleFragment.show_pic");
        // ready is set only after initViews, so lazyLoad cannot reach the views or adapter before
        // they exist. It still needs the page to be visible before it loads.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, group, false);
            initViews();
            ready = true;
            lazyLoad();
        }
        Log.e("noPic", "uuu");
        // Detaches the cached view from its previous container, since a view may have only one
        // parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    /**
     * 判断是否可见
     */
    protected boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
            com.lidroid.xutils.util.LogUtils.d("isVisible");
        } else {
            visibleToUser = false;
            onInvisible();
            com.lidroid.xutils.util.LogUtils.d("onInvisible");
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row 0 is the banner, so list row n maps to newsList index n - 1.
        News news = newsList.get(position - 1);
        Intent i = new Intent(getActivity(), NewsViewActivity.class);
        Bundle bundle = new Bundle();
        // The news id and this page's channel id are passed as strings under "ID" and "CHANNELID".
        bundle.putString("ID", String.valueOf(news.getId()));
        bundle.putString("CHANNELID", String.valueOf(channelId));
        i.putExtras(bundle);

        Log.e("newsitem_channelid", news.getChannel_id() + "");
        Log.e("channelid", channelId + "");

        startActivity(i);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Loads the next page; for example, page 2 becomes 3. The false flag marks it as not the
        // first load.
        page++;
        loadNews(false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down starts over from page 1.
        page = 1;
        loadNews(false);
    }

    @Override
    public void onClick() {
        Intent i = new Intent(getActivity(), NewsViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", String.valueOf(advList.get(0).getId()));
        bundle.putString("CHANNELID", String.valueOf(channelId));
        i.putExtras(bundle);
        startActivity(i);
    }

    public class NewsListAdapter extends BaseAdapter {
        /**
         * There are two row types. Because getViewTypeCount returns 2, the ListView only recycles
         * a view into a row of the same type, so the tag cast matches the layout.
         */
        private final int TYPE_FLASH = 0;
        private final int TYPE_ITEM = 1;
        public boolean hasHeader = false;


        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_FLASH : TYPE_ITEM;
        }

        @Override
        public int getCount() {
            // Rows are the news items plus one banner row; for example, 15 news items give 16
            // rows. A null list gives no rows at all, not even the banner.
            if (newsList == null) {
                com.lidroid.xutils.util.LogUtils.d("I am Null news");
                return 0;
            } else {
                return newsList.size() + 1;
            }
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
            ItemHolder holder = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_FLASH:
                        holder = new ItemHolder();
                        convertView = LayoutInflater.from(getActivity()).inflate(
                                R.layout.fragment_newslist_flashview, null);
                        holder.flashView = (FlashView) convertView
                                .findViewById(R.id.flashview);

                        convertView.setTag(holder);
                        break;
                    case TYPE_ITEM:
                        holder = new ItemHolder();
                        convertView = LayoutInflater.from(getActivity()).inflate(
                                R.layout.fragment_newslist_lv_item, null);
                        holder.titleView = (TextView) convertView
                                .findViewById(R.id.fragment_newslist_lv_item_title);
                        holder.timeView = (TextView) convertView
                                .findViewById(R.id.fragment_newslist_lv_item_time);
                        holder.timeTipView = (TextView) convertView
                                .findViewById(R.id.fragment_newslist_lv_item_time_tv);
                        holder.coverImage = (ImageView) convertView
                                .findViewById(R.id.fragment_newslist_lv_item_cover);
                        holder.clockIcon = (ImageView) convertView
                                .findViewById(R.id.fragment_newslist_lv_item_clock);

                        convertView.setTag(holder);
                        break;
                }
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            switch (type) {
                case TYPE_FLASH:

                    // The banner is filled only when showPic is 1.
                    if (showPic == 1) {
                        holder.flashView.setVisibility(View.VISIBLE);
                        // A reply with no adverts gives a null item, which hides the banner.
                        holder.flashView.setImages(advList == null || advList.isEmpty() ? null : new FlashViewItem(advList.get(0).getTitle(), advList
                                .get(0).getImg()));
                        holder.flashView.setOnPageClickListener(NewsListFragment.this);
                    } else {
                        holder.flashView.setVisibility(View.GONE);
                        LogUtils.debug("flashview------visile" + holder.flashView.getVisibility());
                    }
                    break;
                case TYPE_ITEM:
                    // Row 1 shows newsList[0], because of the banner row.
                    News data = newsList.get(position - 1);

                    LogUtils.debug("count-------" + getCount() + "new_list" + newsList.size());
                    holder.titleView.setText(data.getTitle());

                    // Language type 1 formats the time as day-month-year; other types use an ISO
                    // date.
                    if (ApiUrls.getLanguageType(activity) == 1) {

                        holder.timeView.setText(getString(R.string.fragment_newslist_timehint)
                                + StringUtils.formatDayMonthYear(data.getTime()));
                    } else {
                        holder.timeView.setText(getString(R.string.fragment_newslist_timehint)
                                + StringUtils.formatIsoDate(data.getTime()));
                    }

                    // The image request is made even when the cover is hidden below. The
                    // placeholder drawable fills the view while loading or on failure.
                    imageLoader.displayImage(data.getImg(), holder.coverImage, displayOptions);

                    LogUtils.debug(showPic + "----");
                    // A cover is shown only when this category shows pictures and the shared
                    // no-picture flag is off.
                    if (showPic==1 && !isNoPicture) {
                        holder.coverImage.setVisibility(View.VISIBLE);
                        LogUtils.debug("hiiii---false");
                        refreshList();
                        break;
                    }

                    holder.coverImage.setVisibility(View.GONE);
                    refreshList();
                    break;
            }
            return convertView;
        }

        public void refreshList() {
            LogUtils.debug("resreshed<<<<<");
            notifyDataSetChanged();
        }

        final class ItemHolder {
            ImageView clockIcon;
            TextView timeTipView;
            TextView titleView;
            ImageView coverImage;
            TextView timeView;
            FlashView flashView;
        }
    }


    public NewsListFragment() {
    }

    private void initViews() {
        // The channel id as a string, sent as the category parameter of each news request.
        categoryId = String.valueOf(getArguments().getInt("net.simonvt.menudrawer.samples.SampleFragment.id"));
        listView = (ListView) rootView.findViewById(R.id.activity_home_listview);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.activity_home_pullrefreshview);
        errorView = (ErrorView) rootView.findViewById(R.id.error_view);
        errorView.setOnRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                lazyLoad();
            }
        });
        adapter = new NewsListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        imageLoader = ImageLoader.getInstance();
        // The same placeholder is used while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, and EXIF orientation is applied.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.normal_image).showImageForEmptyUri(R.drawable.normal_image).showImageOnFail(R.drawable.normal_image).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * Sends the news request for newsType and channelId with the current page and a page size of
     * 15. initialFlag is true from lazyLoad and false from the two refresh handlers.
     */
    private void loadNews(boolean initialFlag) {
        Log.e("chanel---------id", channelId + "--");
        com.lidroid.xutils.HttpUtils utils = new com.lidroid.xutils.HttpUtils();
        Log.e("getNewsListUrl", ApiUrls.getNewsListUrl(activity, newsType, channelId));

        utils.send(ApiUrls.getRequestMethod(), ApiUrls.getNewsListUrl(activity, newsType, channelId),
                ApiUrls.getNewsListParams(categoryId, page, defaultPageSize),
                new NewsListCallback(this, initialFlag));
    }

    private void lazyLoad() {
        com.lidroid.xutils.util.LogUtils.d("lazyLoad start");
        // All three guards must pass: view built, no load in progress, and page visible.
        if (!ready) {
            return;
        }
        if (loading) {
            return;
        }
        if (!visibleToUser) {
            return;
        }
        loadNews(true);
    }

    final void showError() {
        // Hides the whole pull-to-refresh area, list included; the error panel's retry runs
        // lazyLoad.
        refreshView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    final void showContent() {
        refreshView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Redraws the rows from the current newsList and advList.
        adapter.notifyDataSetChanged();
    }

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


    /**
     * The value is 1 when the category shows pictures, which turns on both the banner and the
     * covers. It stays 0 until newInstance or onCreateView sets it.
     */
    private int showPic = 0;
}
