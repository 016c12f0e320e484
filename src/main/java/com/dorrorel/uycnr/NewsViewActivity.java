/*
 * Shows one news item, chosen by the ID and CHANNELID intent extras, in one of two web views, with
 * an error view standing in while no page is shown. onCreate binds the views and font settings,
 * flags a missing network, and then sends the request; the reply goes to NewsViewLoadCallback,
 * which can switch views through showWebViewType and resetErrorView. Both web views share one font
 * size from 1 to 5, which is kept in preferences. The share menu calls back into increaseFontSize,
 * decreaseFontSize and addToFavorites.
 */
package com.dorrorel.uycnr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorrorel.dialog.ShareMenuListener;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.uycnr.fragment.FavoriteFragment;
import com.dorrorel.uycnr.item.Detail;
import com.dorrorel.uycnr.item.FavItem;
import com.dorrorel.view.AlertToast;
import com.dorrorel.view.MyToast;
import com.dorrorel.view.TopView;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NewsViewActivity extends Activity implements ShareMenuListener {

    private ErrorView errorView;
    String newsId;
    Detail newsDetail;
    String currentId;
    /**
     * Asset page texts read once in initWebViews, with line breaks removed; either one stays null
     * if its asset can't be read.
     */
    String baseHtml;
    String baseOtherHtml;
    String pageHtml;

    /**
     * True only while showWebViewType has made a web view visible; resetErrorView sets it back to
     * false.
     */
    boolean hasContent = false;

    int pageIndex;
    private int languageType;
    private int fontSize = 3; // from 1 to 5
    WebView webView, otherWebView;
    private String lastUrl;
    private String pendingTitle;
    private String channelId;

    public static final String EXTRA_CHANNEL_ID = "CHANNELID";
    public static final String EXTRA_ID = "ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before anything else, since every findViewById here and in
        // initWebViews depends on it.
        setContentView(R.layout.activity_newsview);
        TopView topView = (TopView) findViewById(R.id.activity_view_topview);
        languageType = ApiUrls.getLanguageType(this);
        topView.setListener(new NewsViewTopListener(this));

        // load the web views for the first time
        initWebViews();
        // check network after loading the views of content
        checkNetwork();
        // load news from the server
        loadNews();
    }

    private void initWebViews() {
        errorView = (ErrorView) findViewById(R.id.error_view);
        // A retry runs loadNews again, which rereads the intent extras and sends a new request.
        errorView.setOnRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadNews();
            }
        });
        // initiate webView with settings
        try {
            webView = (WebView) findViewById(R.id.webview);
            webView.getSettings().setLoadsImagesAutomatically(true);
            otherWebView = (WebView) findViewById(R.id.webview_other);
            otherWebView.getSettings().setLoadsImagesAutomatically(true);
            // get the font size from saved shared preferences.
            fontSize = PreferenceUtil.getInt(this, "data", "fontSize", fontSize);
            // Both web views get identical settings, so either one can show whatever page the
            // reply leads to.
            WebSettings settings = webView.getSettings(), otherSettings = otherWebView.getSettings();
            // applyFontSize also writes the value back to preferences; a stored value outside 1 to
            // 5 matches no size, so the text size is left as it was.
            applyFontSize(fontSize);
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setAllowFileAccess(true);
            settings.setLoadWithOverviewMode(true);
            otherSettings.setJavaScriptEnabled(true);
            otherSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            otherSettings.setAllowFileAccess(true);
            otherSettings.setLoadWithOverviewMode(true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // This is a separate try, so a failure while setting up the web views does not stop the
        // assets from being read, and a failure reading them does not undo the setup.
        try {
            baseHtml = readAssetFile("base.html");
            baseOtherHtml = readAssetFile("base_other.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkNetwork() {
        int networkType = NetworkUtil.getNetworkType(this);
        // A network type of 0 is handled as no connection: the error view is reset and shows its
        // no-connection state, and onCreate still calls loadNews right after.
        if (networkType == 0) {
            resetErrorView();
            errorView.showNoConnection();
            Log.e("no_network", "" + networkType);
        }
    }

    /**
     * Loads the news item given by the intent extras with HttpUtils from the xUtils library.
     */
    private void loadNews() {
        com.lidroid.xutils.util.LogUtils.d("getData start");
        // The error view replaces the main web view until a reply arrives; otherWebView keeps
        // whatever visibility it had.
        showErrorView();
        Bundle bundle = getIntent().getExtras();
        // The extras are read again on every call, so a retry asks for the same item and channel;
        // currentId takes the same value for the URL.
        newsId = bundle.getString(EXTRA_ID);
        channelId = bundle.getString(EXTRA_CHANNEL_ID);
        HttpUtils http = new HttpUtils();
        currentId = newsId;
        LogUtils.debug(currentId + "---");
        LogUtils.debug(ApiUrls.getNewsUrl(this, pageIndex, currentId));
        // The URL is built from pageIndex and currentId, while the request params carry newsId.
        http.send(ApiUrls.getRequestMethod(), ApiUrls.getNewsUrl(this, pageIndex, currentId),
                ApiUrls.getNewsParams(newsId), new NewsViewLoadCallback(this));
    }

    // replaces some punctuation with alternative code points
    public String convertPunctuation(String s) {
        // Each replace covers every occurrence, and the eight replacements run in this order, with
        // the last one turning a character into an underscore; a string holding two of the first
        // character comes back with both replaced.
        s = s.replace("\u060c", "\ufbd0");
        s = s.replace("\u061f", "\ufceb");
        s = s.replace("\u061b", "\ufcea");
        s = s.replace("\u203a", "\ufc39");
        s = s.replace("\u2039", "\ufc38");
        s = s.replace("\u00ab", "\ufc3b");
        s = s.replace("\u00bb", "\ufc3a");
        s = s.replace("\u0640", "_");
        return s;
    }

    // read a file from the asset folder into one string without line breaks
    @SuppressLint("HandlerLeak")
    public String readAssetFile(String filename) {
        try {
            // Lines are joined with no separator, so an asset with the lines "a" and "b" returns
            // "ab"; any exception, such as a missing asset, makes it return null.
            String result = "";
            InputStream inputStream = (this).getResources().getAssets().open(filename);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            while ((receiveString = bufferedReader.readLine()) != null) {
                result += receiveString;
            }
            bufferedReader.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The second web view is destroyed first, and each field is set to null afterwards so
            // a repeat pass skips it; any exception thrown here is swallowed.
            if (otherWebView != null) {
                otherWebView.destroy();
                otherWebView = null;
            }
            if (webView != null) {
                // Child views are removed before destroy; System.gc only asks the runtime to
                // collect.
                webView.removeAllViews();
                System.gc();
                webView.destroy();
                webView = null;
                System.gc();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hides the web view and shows the error view.
     */
    private void showErrorView() {
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Reset the error view to the default state + hasContent = false
     */
    final void resetErrorView() {
        // Unlike showErrorView, this checks webView for null and also clears hasContent.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
        hasContent = false;
    }

    /**
     * Makes the web view of the given type visible to the user.
     *
     * @param webViewType 1 for the main web view, 2 for the other web view
     */
    void showWebViewType(int webViewType) {
        // Any type other than 1 or 2 changes nothing, hasContent included.
        if (webViewType == 1) {
            webView.setVisibility(View.VISIBLE);
            otherWebView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            hasContent = true;
        } else if (webViewType == 2) {
            webView.setVisibility(View.GONE);
            otherWebView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            hasContent = true;
        }
    }

    /**
     * @see com.dorrorel.dialog.ShareMenuListener#decreaseFontSize()
     */
    @Override
    public void decreaseFontSize() {
        // Decrease the font size
        fontSize -= 1;
        // Stepping down from 1 gives 0, which is clamped back to 1, and applyFontSize then stores
        // 1 again.
        if (fontSize < 1) {
            fontSize = 1;
        }
        applyFontSize(fontSize);
    }

    /**
     * @see com.dorrorel.dialog.ShareMenuListener#increaseFontSize()
     */
    @Override
    public void increaseFontSize() {
        // Increase the font size
        fontSize += 1;
        // Stepping up from 5 gives 6, which is clamped back to 5.
        if (fontSize > 5) {
            fontSize = 5;
        }
        applyFontSize(fontSize);
    }

    private void applyFontSize(int fontSize) {
        // The value is saved under fontSize in the data preferences before the switch runs, so the
        // next onCreate starts from it.
        WebSettings settings = webView.getSettings();
        WebSettings otherSettings = otherWebView.getSettings();
        PreferenceUtil.putInt(this, "data", "fontSize", fontSize);
        // The values 1 to 5 map to SMALLEST, SMALLER, NORMAL, LARGER and LARGEST for both views;
        // any other value matches no case and leaves the sizes unchanged.
        switch (fontSize) {
            case 1:
                settings.setTextSize(WebSettings.TextSize.SMALLEST);
                otherSettings.setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 2:
                settings.setTextSize(WebSettings.TextSize.SMALLER);
                otherSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 3:
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                otherSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 4:
                settings.setTextSize(WebSettings.TextSize.LARGER);
                otherSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 5:
                settings.setTextSize(WebSettings.TextSize.LARGEST);
                otherSettings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
        }
    }

    /**
     * @see com.dorrorel.dialog.ShareMenuListener#addToFavorites()
     */
    @Override
    public void addToFavorites() {
        /**
         * Insert a new FavItem to the database table entries
         */
        try {
            DbUtils db = DbUtils.create(this);
            ApiUrls.getLanguageType(this);
            // Looks for a news favorite with the same mid, so this path saves the same item at
            // most once.
            FavItem favEntity = db.findFirst(Selector.from(FavItem.class)
                    .where("mid", "=", newsId).and("type", "=", FavoriteFragment.TYPE_NEWS));
            if (favEntity != null) {
                // this item is already in the favorite list
                MyToast.ShowToast(this, getString(R.string.already_saved),
                        getResources().getColor(R.color.fragment_bg), MyToast.OK);
            } else {
                // newsDetail must already hold the loaded item; if it is null, the exception is
                // caught and printed and nothing is saved. The description gets the news time, and
                // the time field gets the moment of saving in milliseconds.
                FavItem item = new FavItem();
                item.setmId("" + newsId);
                item.setTitle(newsDetail.getTitle());
                item.setDes(newsDetail.getTime());
                LogUtils.debug("time" + item.getDes());
                item.setTime(System.currentTimeMillis());
                item.setType(FavoriteFragment.TYPE_NEWS);
                item.setChannelId(channelId);
                db.save(item);
                AlertToast.ShowToast(this, AlertToast.OK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // notify StatService
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // notify StatService
        StatService.onPause(this);
    }
}
