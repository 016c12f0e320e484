/*
 * Loads the online help page from the server into a web view, with an error view shown until
 * content arrives or while the network is missing. onCreate binds the views, flags a missing
 * connection, and then sends the help request; its reply goes to OnLineHelpLoadCallback, which can
 * switch views through showContentView and showErrorView. The retry listener sends the same
 * request again.
 */
package com.dorrorel.uycnr;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.NetworkUtil;
import com.dorrorel.uycnr.errorview.ErrorView;
import com.dorrorel.uycnr.errorview.RetryListener;
import com.dorrorel.view.TopView;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.HttpUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OnLineHelpActivity extends Activity {

    WebView webView;
    ErrorView errorView;
    private boolean isContentShown = false;
    private int languageType;
    private int helpRequestCode = 336, aboutRequestCode = 364;
    String otherHtml;
    String helpHtml;

    private TopView topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinehelp);
        initViews();
        checkNetwork();
        loadHelpPage();
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.activity_onlinehelp_webView);
        errorView = (ErrorView) findViewById(R.id.error_view);
        errorView.setOnRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                loadHelpPage();
            }
        });
        topView = (TopView) findViewById(R.id.activity_onlinehelp_topview);
        topView.setListener(new OnLineHelpTopListener(this));

        try {
            // The asset is read once here; helpHtml stays null if it can't be read.
            helpHtml = readAssetFile("help.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // read a file from the asset folder into one string without line breaks
    public String readAssetFile(String filename) {
        // Line breaks are dropped while the lines are joined, and any exception makes the method
        // return null.
        try {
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

    private void checkNetwork() {
        int networkType = NetworkUtil.getNetworkType(this);
        // Type 0 is handled as no connection, and onCreate still calls loadHelpPage right after.
        if (networkType == 0) {
            showErrorView();
            errorView.showNoConnection();
            Log.e("no_network", "" + networkType);
        }
    }

    // replaces some punctuation with alternative code points
    public String convertPunctuation(String s) {
        // Each replace covers every occurrence; the eight replacements run in this order, and the
        // last one turns a character into an underscore.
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

    // load help from server
    private void loadHelpPage() {
        // Hides the web view until a reply arrives, without changing isContentShown.
        showErrorOnly();
        HttpUtils http = new HttpUtils();
        // languageType goes into the help URL as it is; this class never assigns it, so the value
        // is the int default of 0.
        Log.e("path", ApiUrls.getHelpUrl(this, languageType));
        http.send(ApiUrls.getRequestMethod(), ApiUrls.getHelpUrl(this, languageType),
                new OnLineHelpLoadCallback(this));
    }

    /**
     * Hides the web view, if there is one, and shows the ErrorView.
     */
    final void showErrorView() {
        // The null check lets this run without a web view, and it also clears isContentShown.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
        isContentShown = false;
    }

    /**
     * Makes the {@link WebView} visible to the user and hides the ErrorView.
     */
    final void showContentView() {
        // Sets isContentShown, the flag that showErrorView clears.
        webView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        isContentShown = true;
    }

    private void showErrorOnly() {
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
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
