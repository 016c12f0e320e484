/*
 * Hosts a tabbed ViewPager with one NewsListFragment page per news category fetched from the
 * server. On first view creation it builds the views, shows the error panel if there is no
 * network, and sends the category request. The reply is handed to a NewsCategoryCallback that
 * holds this fragment, and showContent or showError switch panels. The adapter reads newsCategory,
 * maps positions to categories in reverse order for language type 1, and reports every page as
 * changed so notifyDataSetChanged rebuilds them. togglePicture flips the picture flag shared by
 * all list pages and redraws.
 */
package com.dorrorel.uycnr.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LocaleUtil;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.uycnr.MainActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.item.Category;
import com.dorrorel.uycnr.item.NewsCategory;
import com.dorrorel.view.TabPageIndicator;
import com.dorrorel.view.TopView;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.HttpUtils;

public class NewsFragment extends FatherFragment {
    private int page = 1;
    private int pageSize = 50;
    private int loadCount = 0;

    NewsCategory newsCategory;

    Category category;
    private View rootView;
    private View contentView;
    private FragmentActivity fragmentActivity;
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    public NewsPagerAdapter pagerAdapter;
    private FragmentManager childFragmentManager;
    MainActivity mainActivity;
    private Context context;
    private ErrorView errorView;
    private int categoryIndex;
    private int tabCount;
    private int reserved;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Kept for the ApiUrls language lookups the adapter makes when the pager asks for pages
        // and titles.
        fragmentActivity = getActivity();
        // Setup and the category request run only on first creation, so categories are fetched
        // once per instance unless the user retries.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, group, false);
            initViews();
            // With no connection the error panel and its no-connection message are shown, but
            // loadCategories below still sends the request.
            checkNetwork();
            loadCategories();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void checkNetwork() {
        int result = NetworkUtil.getNetworkType(getActivity());
        // A network type of 0 is taken to mean no connection.
        if (result == 0) {
            showError();
            errorView.showNoConnection();
            Log.e("no_network", result + "");
        }
    }

    private void initViews() {
        TopView topView = (TopView) rootView.findViewById(R.id.fragment_news_topview);
        topView.setListener(new NewsTopViewListener(this));
        errorView = (ErrorView) rootView.findViewById(R.id.error_view);
        errorView.setOnRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                // Retry only re-sends the category request; showing content again depends on its
                // callback.
                loadCategories();
            }
        });
        contentView = rootView.findViewById(R.id.fragment_news_content);

        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_news_pager);
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.fragment_news_indicator);

        // support-v4 r7 has no child fragment manager: the pages go into the activity's manager and
        // are looked up there by tag in getItem.
        childFragmentManager = getFragmentManager();

        // The adapter starts with no data (count 0) and is attached to the pager only in
        // showContent.
        pagerAdapter = new NewsPagerAdapter();


        pagerAdapter.notifyDataSetChanged();
    }

    final void togglePicture() {
        // The flag is static, so flipping it changes every NewsListFragment at once.
        NewsListFragment.isNoPicture = !NewsListFragment.isNoPicture;
        System.gc();
        System.gc();




        LogUtils.debug(NewsListFragment.isNoPicture + "  NewsListFragment.isNoPicture ----");
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and re-create
        // every page, so the lists redraw with the new flag.
        pagerAdapter.notifyDataSetChanged();
    }

    class NewsPagerAdapter extends FragmentPagerAdapter {


        public NewsPagerAdapter() {
            super(childFragmentManager);
        }

        /**
         * Each page's tag is built from its category index. For example, with 5 categories and
         * language type 1, position 0 maps to index 4 and tag "NewsListFragment4". An existing
         * fragment with that tag is returned instead of a new one.
         */
        @Override
        public Fragment getItem(int position) {
            String fragmentTag;
            LogUtils.debug(ApiUrls.getLanguageType(fragmentActivity) + "language-----------" + (newsCategory.getCategories().size() - position - 1));
            int type = ApiUrls.getLanguageType(fragmentActivity);
            // language type 1 shows the categories in reverse order
            if (type == 1) {
                fragmentTag = "NewsListFragment" + (newsCategory.getCategories().size() - 1 - position);
            } else {
                fragmentTag = "NewsListFragment" + position;
            }
            Fragment f = childFragmentManager.findFragmentByTag(fragmentTag);
            if (f == null) {
                if (type == 1) {
                    // The page gets the tag, the category's id and its show_pic flag, which
                    // decides whether the list shows a banner and covers.
                    f = NewsListFragment.newInstance(fragmentTag, newsCategory.getCategories().get(newsCategory.getCategories().size() - 1 - position).getId(), newsCategory.getCategories().get(newsCategory.getCategories().size() - 1 - position).getShow_pic());
                    LogUtils.debug(newsCategory.getCategories().get(newsCategory.getCategories().size() - 1 - position).getName());
                } else {
                    f = NewsListFragment.newInstance(fragmentTag, newsCategory.getCategories().get(position).getId(), newsCategory.getCategories().get(position).getShow_pic());

                    LogUtils.debug(newsCategory.getCategories().get(position).getName());
                }



                com.lidroid.xutils.util.LogUtils.d("fragments"+fragmentTag);

        }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same reversed mapping as getItem for language type 1, and returns an empty
            // title while categories are not loaded.
            return newsCategory != null ? ApiUrls.getLanguageType(fragmentActivity) == 1 ? newsCategory.getCategories().get(newsCategory.getCategories().size() - 1 - position).getName() : newsCategory.getCategories().get(position).getName() : "";
        }

        @Override
        public int getCount() {
            // No pages until newsCategory is set.
            return newsCategory != null ? newsCategory.getCategories().size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so each notifyDataSetChanged rebuilds all pages.
            return POSITION_NONE;
        }
    }

    /**
     * 加载栏目
     */
    private void loadCategories() {
        // The method, URL for categoryIndex and params all come from ApiUrls. The request runs
        // asynchronously and NewsCategoryCallback gets the result.
        com.lidroid.xutils.util.LogUtils.d("lazyLoad start");
        HttpUtils utils = new HttpUtils();
        Log.e("path222", ApiUrls.getCategoryUrl(fragmentActivity, categoryIndex));

        LogUtils.debug(categoryIndex + "---");
        utils.send(ApiUrls.getRequestMethod(), ApiUrls.getCategoryUrl(fragmentActivity, categoryIndex), ApiUrls.getCategoryParams(), new NewsCategoryCallback(this));

    }

    public static NewsFragment newInstance(String content) {
        NewsFragment f = new NewsFragment();
        Bundle b = new Bundle();
        b.putString("net.simonvt.menudrawer.samples.SampleFragment.text", content);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity. Each attach turns off its drawer and sets its shared
        // flag.
        mainActivity = (MainActivity) activity;
        mainActivity.setDrawerActive(false);
        MainActivity.setSharedFlag(true);
    }

    final void showError() {
        // Hides the pager area and shows the error panel, whose retry reloads categories.
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    final void showContent() {
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The adapter is attached here rather than in initViews, so pages are first built once
        // categories are shown. Calling this again re-attaches the adapter and rebuilds the pager.
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        // For right-to-left locales the indicator opens on the last tab; for example, 6 categories
        // opens item 5. newsCategory must be non-null on this path.
        if (LocaleUtil.isRtl(fragmentActivity)) {
            tabIndicator.setCurrentItem(newsCategory.getCategories().size() - 1);
        }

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
}
