/*
 * Runs a search screen with a text field and a list of hot words; tapping a hot word or pressing
 * the search button opens SearchListActivity with the chosen text. The text field is either the
 * custom keyboard's UyEditText or a plain EditText, picked by LocaleUtil.useCustomKeyboard.
 * onCreateView builds the view once, checks connectivity and starts the hot-word request.
 * HotWordsCallback later sets hotWords and calls showHotWords or showErrorView. SearchAdapter
 * reads hotWords or searchResults depending on isSearching, and onCreateView resets isSearching to
 * false.
 */
package com.dorrorel.uycnr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrorel.keyboard.KeyboardUtil;
import com.dorrorel.keyboard.UyghurKeyboardView;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LocaleUtil;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.tool.StringUtils;
import com.dorrorel.uycnr.MainActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.SearchListActivity;
import com.dorrorel.uycnr.UyCNRApplication;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.item.HotWords;
import com.dorrorel.uycnr.item.NetWord;
import com.dorrorel.uycnr.item.News;
import com.dorrorel.view.MyToast;
import com.dorrorel.view.TopView;
import com.dorrorel.view.TopViewListener;
import com.dorrorel.view.UyEditText;
import com.dorrorel.view.UyTextView;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 软件主界面.搜索页
 * <p/>
 * 用户输入要搜索的关键字,加载相关信息到列表;
 */
public class SearchFragment extends FatherFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    ListView listView;

    UyEditText keyboardEditText;

    HotWords hotWords;
    /**
     * Filled from the cached NetWord table in loadHotWords. SearchAdapter reads hotWords, not this
     * list.
     */
    List<String> keywords;
    String keyword;
    List<String> searchResults;
    List<News> news;
    SearchAdapter adapter;

    /**
     * Selects which list the adapter reads: false means hotWords, true means searchResults.
     */
    boolean isSearching;

    private MainActivity mainActivity;
    private View rootView;
    private Activity activity;

    /**
     * 软键盘视图
     */
    private UyghurKeyboardView keyboardView;
    private KeyboardUtil keyboardUtil;
    /**
     * 文本输入框
     */
    private EditText editText;

    private ErrorView errorView;

    /**
     * 数据库操作类
     */
    private DbUtils dbUtils;

    private FragmentActivity fragmentActivity;

    private int pageIndex;

    Handler handler = new SearchHandler(this);

    /**
     * Stores content in the arguments bundle under a fixed string key, which the framework keeps
     * when it recreates the fragment.
     */
    public static SearchFragment newInstance(String content) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("net.simonvt.menudrawer.samples.SampleFragment.text", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view tree is inflated and wired only while rootView is null. Listeners, the adapter and
     * the hot-word request are therefore set up once per fragment instance, and later calls reuse
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentActivity = getActivity();
        // Reset on every call, even when rootView is reused, so the adapter shows hot words again
        // whenever the view is returned.
        isSearching = false;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);

            rootView.findViewById(R.id.fragment_search_btn).setOnClickListener(this);

            // 初始化
            TopView topView = (TopView) rootView.findViewById(R.id.fragment_search_topview);
            // 设置监听
            topView.setListener((TopViewListener) getActivity());
            // Exactly one of keyboardEditText and editText is assigned here. onClick repeats the
            // same check to read the matching field.
            if (LocaleUtil.useCustomKeyboard(getActivity())) {
                keyboardEditText = (UyEditText) rootView.findViewById(R.id.fragment_search_edit_search);
                keyboardView = (UyghurKeyboardView) rootView.findViewById(R.id.keyboard_view);
                keyboardUtil = new KeyboardUtil(getActivity(), keyboardEditText, keyboardView);
                keyboardUtil.setEnterText(getActivity().getString(R.string.menu_item_search));
                // 绑定键盘
                keyboardEditText.setKeyboardUtil(keyboardUtil);
                keyboardEditText.setOnKeyboardClickedListener(new SearchKeyboardListener(this));
            } else {
                editText = (EditText) rootView.findViewById(R.id.fragment_search_edit_search);
            }
            //初始化dbutils(数据库的使用)
            dbUtils = UyCNRApplication.getInstance().getDbUtils();
            // 热词列表
            listView = (ListView) rootView.findViewById(R.id.fragment_search_lv_keys);

            errorView = (ErrorView) rootView.findViewById(R.id.error_view);
            errorView.setOnRetryListener(new RetryListener() {
                @Override
                public void onRetry() {
                    // A retry starts a new GET and re-reads the cached table as well.
                    loadHotWords();
                }
            });
            // Hidden at first, but checkNetwork just below may show it straight away when offline.
            errorView.setVisibility(View.GONE);
            adapter = new SearchAdapter();
            listView.setAdapter(adapter);

            // 绑定搜索详情监听
            listView.setOnItemClickListener(this);
            com.lidroid.xutils.util.LogUtils.d("user -----rootView  null");
            // 检测是否连接网络
            checkNetwork();
            // 加载搜索热词
            loadHotWords();
        }
        // A reused rootView may still be attached to the previous container. Detaching it first
        // avoids the IllegalStateException that adding a view with an existing parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    /**
     * 检测是否连接了网络
     */
    private void checkNetwork() {
        // 得到网络的状态
        int state = NetworkUtil.getNetworkType(getActivity());
        // A network type of 0 is handled as offline: the list is hidden and the error view
        // switches to its no-connection state.
        if (state == 0) {
            showErrorView();
            errorView.showNoConnection();
            Log.e("no_network", "" + state);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
        this.activity = activity;
        mainActivity.setDrawerActive(false);
        mainActivity.setSharedFlag(true);
    }

    /**
     * 加载网络热词
     */
    private void loadHotWords() {
        com.lidroid.xutils.util.LogUtils.d("getData start");
        HttpUtils httpUtils = new HttpUtils();

        Locale aLocale = getResources().getConfiguration().locale;
        String language = aLocale.getLanguage();
        String region = aLocale.getCountry();
        // 根据系统语言选择语言id
        int languageID;
        // Language and region together pick the id. ug-CN gives 1, kz-CN gives 2 and kz-TR gives
        // 3. Any other locale gives 0, including ug outside CN or kz in a third region.
        if ((language.equals("ug")) && region.equals("CN")) {
            languageID = 1;
        } else if ((language.equals("kz")) && region.equals("CN")) {
            languageID = 2;
        } else if ((language.equals("kz")) && region.equals("TR")) {
            languageID = 3;
        } else {
            languageID = 0;
        }
        // 根据语言id获取热词地址
        LogUtils.info("HotWordsUrl:" + ApiUrls.getHotWordsUrl(languageID));
        // GET
        httpUtils.send(HttpMethod.GET, ApiUrls.getHotWordsUrl(languageID),
                new HotWordsCallback(this));

        // 读取本地缓存的热词
        List<NetWord> netWord = null;
        // 查询已有的热词表
        try {
            // A database failure is printed and leaves netWord null, which skips the parsing
            // below.
            netWord = dbUtils.findAll(NetWord.class);
            LogUtils.debug(netWord == null ? "networds  is null" : "not null");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first row's url field is read, and it holds the comma-separated words; an empty
        // table leaves no keywords.
        if (netWord != null && !netWord.isEmpty()) {
            NetWord word = netWord.get(0);
            // 解析每一条热词
            String[] strArray = word.getUrl().split(",");
            keywords = new ArrayList<String>();
            // 遍历搜索热词
            LogUtils.info("strArray.length:" + strArray.length);
            for (int i = 0; i < strArray.length; i++) {
                keywords.add(strArray[i]);
            }
            LogUtils.info("keys.size:" + keywords.size());
        }
    }

    /**
     * 显示空视图
     */
    private void showErrorState() {
        errorView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * 绑定热词数据
     */
    final void showHotWords() {
        // Called from HotWordsCallback after hotWords is set. notifyDataSetChanged makes the list
        // call getCount again and pick up the new size.
        listView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示错误提示信息
     */
    final void showErrorView() {
        // Used both by checkNetwork and by HotWordsCallback when the request fails.
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }


    /**
     * 判断当前搜索内容是否为空；
     * 按照搜索关键字进行跳转搜索列表
     */
    final void search(String key) {
        // When StringUtils.isBlank accepts the key, only a white text toast with the search hint
        // string is shown. Otherwise the key is passed, untrimmed, to SearchListActivity under the
        // "key" extra.
        if (StringUtils.isBlank(key)) {
            MyToast.ShowToastOnlyText(fragmentActivity,
                    fragmentActivity.getResources().getString(R.string.fragment_search_edt_search_hint),
                    Color.WHITE, 1);
        } else {
            Intent in = new Intent(getActivity(), SearchListActivity.class);
            in.putExtra("key", key);
            startActivity(in);
        }
    }

    @Override
    public void onClick(View view) {
        // The search button is the one view this class registers for clicks, so the view argument
        // is not checked.
        if (LocaleUtil.useCustomKeyboard(getActivity())) {
            search(keyboardEditText.getText());
        } else {
            search(editText.getText().toString());
        }
    }

    /**
     * 绑定点击事件,点击列表项列表进行搜索
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UyTextView titleView = (UyTextView) view.findViewById(R.id.fragment_search_lv_item_title);
        LogUtils.info("item text is:>>>>" + titleView.getText().toString());
        // Every U+202B right-to-left embedding mark is removed from the row title before
        // searching, so display-direction marks never become part of the query.
        search(titleView.getText().toString().replaceAll("\u202b", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so the analytics library can time this page.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


    /**
     * Holds the title view of a recycled row so getView skips findViewById when reusing it.
     */
    static final class ViewHolder {
        UyTextView titleView;
    }

    /**
     * Reads the outer fragment's fields on every call, so switching isSearching or replacing
     * hotWords takes effect at the next notifyDataSetChanged.
     */
    class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // If the list for the current mode is missing, the count is 0 instead of failing; this
            // is why the list shows empty before the hot-word reply arrives.
            if (isSearching) {
                if (searchResults != null) {
                    return searchResults.size();
                }
            } else {
                if (hotWords != null) {
                    return hotWords.getKeys().size();
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (isSearching) {
                if (searchResults != null) {
                    return searchResults.get(position);
                }
            } else {
                if (hotWords != null) {
                    return hotWords.getKeys().get(position);
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the layout_ attributes on the row layout's root
                // are not applied.
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.fragment_search_lv_item, null);
                holder.titleView = (UyTextView) convertView
                        .findViewById(R.id.fragment_search_lv_item_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (isSearching) {
                if (searchResults.size() > position) {
                    holder.titleView.setText(searchResults.get(position));
                }
            } else {
                // hotWords is non-null here because getView is only asked for positions below the
                // count that getCount reported for hot-word mode.
                holder.titleView.setText(hotWords.getKeys().get(position));
            }
            return convertView;
        }
    }


}
