/*
 * Builds the user settings screen from five SettingView lists, each filled by initSettingItems and
 * given its listener by bindListeners. Starting values come from the "Radio" SharedPreferences,
 * the fontSize value in the "data" preferences, the system screen brightness and a count of
 * FavItem rows in the database. onResume recounts the favorites. The package size is requested
 * through a reflective PackageManager call, whose asynchronous callback passes the stats to
 * CacheSizeHandler as message 1. clearCache uses deleteFile to remove image, WebView and file
 * caches.
 */
package com.dorrorel.uycnr.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.PreferenceUtil;
import com.dorrorel.uycnr.MainActivity;
import com.dorrorel.uycnr.R;
import com.dorrorel.uycnr.item.FavItem;
import com.dorrorel.view.TopView;
import com.dorrorel.view.TopViewListener;
import com.baidu.mobstat.StatService;
import com.dtr.settingview.lib.SettingView;
import com.dtr.settingview.lib.item.BasicItemViewH;
import com.dtr.settingview.lib.item.SwitchItemView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 软件主界面.个人定制信息页
 */
public class UserFragment extends FatherFragment {


    private View rootView;

    private MainActivity mainActivity;

    /**
     * 收藏夹设置列表
     */
    private SettingView favoriteSettingView;
    /**
     * 字体、缓存相关设置
     */
    SettingView fontSettingView;
    /**
     * 广播电台设置列表
     */
    private SettingView radioSettingView;
    /**
     * 分享推荐设置及功能列表
     */
    private SettingView shareSettingView;
    private SettingView aboutSettingView;

    /**
     * SharedPreferences
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * 数据库操作对象
     */
    DbUtils dbUtils;

    /**
     * Set on each onCreateView. SettingClickListener builds its dialogs from it, and clearCache
     * deletes through it.
     */
    Activity activity;
    /**
     * Appended directly to the files directory path in clearCache, which is why it starts with a
     * slash.
     */
    private static final String WEB_CACHE_DIR = "/webcache";
    /**
     * Bundle key under which PackageStatsObserver hands the PackageStats to the handler.
     */
    private static final String PACKAGE_STATS_KEY = "PackageStats";
    /**
     * Loaded from ApiUrls.getLanguageType on every onCreateView call.
     */
    private int mode;
    /**
     * Scratch references reused by initSettingItems while it builds each item and group;
     * afterwards they hold the last ones built.
     */
    private com.dtr.settingview.lib.a.a currentItem = null;
    private com.dtr.settingview.lib.a.b currentGroup = null;

    /**
     * Shared group list passed to each SettingView's setAdapter and cleared before the next view's
     * groups are added.
     */
    private List<com.dtr.settingview.lib.a.b> itemGroups = new ArrayList<com.dtr.settingview.lib.a.b>();


    /**
     * Receives the message that PackageStatsObserver posts when the package stats arrive.
     */
    private Handler handler = new CacheSizeHandler(this);


    /**
     * Keeps content in the arguments bundle under a fixed key so it survives fragment recreation.
     */
    public static UserFragment newInstance(String content) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putString("net.simonvt.menudrawer.samples.SampleFragment.text",
                content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity, preferences, editor and mode are refreshed on every call, even when
        // rootView is reused. The views, listeners and package-size request happen only once.
        activity = getActivity();
        preferences = getActivity().getSharedPreferences("Radio",
                Activity.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        mode = ApiUrls.getLanguageType(activity);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user, container,
                    false);
            // 绑定组件
            bindViews(rootView);
            // 绑定事件
            bindListeners();
            // 初始化组件
            initSettingItems();

            //获得安装包大小
            computePackageSize(getString(R.string.app_pac));
            com.lidroid.xutils.util.LogUtils.d("user -----rootView  null");
        }
        // Detaches a reused rootView from its old parent so the container can add it again without
        // an IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    /**
     * Each stage runs in its own try block, so a failure clearing the image loader or deleting the
     * WebView databases does not stop the file deletions that follow.
     */
    public void clearCache() {
        //清空图片缓存
        try {
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        } catch (Exception e) {
        }

        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
        }

        try {
            // The external cache is touched only when storage is mounted; the internal cache
            // directory is deleted in every case.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                deleteFile(activity.getExternalCacheDir());
            }
            deleteFile(activity.getCacheDir());
            File fileDir = new File(activity.getFilesDir().getAbsolutePath()
                    + WEB_CACHE_DIR);
            File cacheDir = new File(activity.getCacheDir().getAbsolutePath()
                    + "/webviewCache");

            // The whole cache directory was deleted just above, so this subdirectory normally no
            // longer exists and the exists check skips it.
            if (cacheDir.exists()) {
                deleteFile(cacheDir);
            }
            if (fileDir.exists()) {
                deleteFile(fileDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onAttach(Activity activity) {
        // The cast ties this fragment to MainActivity as its host. Each attach also turns the
        // drawer off and sets the shared flag.
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
        mainActivity.setDrawerActive(false);
        mainActivity.setSharedFlag(true);
    }

    /**
     * 递归删除文件或目录
     */
    public void deleteFile(File file) {
        if (!file.exists())
            return;
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
        file.delete();
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {

        favoriteSettingView.setOnSettingViewItemClickListener(new FavoriteClickListener(this));

        fontSettingView
                .setOnSettingViewItemClickListener(new SettingClickListener(this));

        radioSettingView
                .setOnSettingViewItemSwitchListener(new WifiAutomaticToggleListener(
                        this));

        shareSettingView
                .setOnSettingViewItemClickListener(new UserMenuClickListener(this));

        aboutSettingView
                .setOnSettingViewItemClickListener(new AboutClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        long count = 0;
        if (rootView != null) {
            // 查询收藏的总数
            try {
                count = dbUtils.count(FavItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            com.dtr.settingview.lib.a.a item = new com.dtr.settingview.lib.a.a();
            item.b(count + "");
            favoriteSettingView.b(count + "", 0);
        }
        LogUtils.info("刷新数据");
    }

    /**
     * 绑定组件
     */
    private void bindViews(View v) {

        // 初始化
        TopView topView = (TopView) v.findViewById(R.id.fragment_setting_topview);
        // 设置监听
        topView.setListener((TopViewListener) getActivity());

        favoriteSettingView = (SettingView) v
                .findViewById(R.id.fragment_setting_view_01);

        fontSettingView = (SettingView) v
                .findViewById(R.id.fragment_setting_view_02);

        radioSettingView = (SettingView) v
                .findViewById(R.id.fragment_setting_view_03);

        shareSettingView = (SettingView) v
                .findViewById(R.id.fragment_setting_view_04);

        aboutSettingView = (SettingView) v
                .findViewById(R.id.fragment_setting_view_05);

    }


    /**
     * 初始化
     */
    private void initSettingItems() {

        // 初始化收藏项
        currentGroup = new com.dtr.settingview.lib.a.b();
        currentItem = new com.dtr.settingview.lib.a.a();
        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_collect));
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_collect));

        // This boolean only switches the favorites item's state; it reads the same isWifi key as
        // the radio switch, with the same default of true.
        if (preferences.getBoolean("isWifi", true)) {
            currentItem.a(true);
        } else {
            currentItem.a(false);
        }
        long count = 0;
        // 查询收藏的总数
        try {
            // A DbException here leaves count at 0.
            dbUtils = DbUtils.create(activity);
            count = dbUtils.count(FavItem.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        currentItem.b(count + "");
        currentGroup.a(currentItem);
        currentGroup.a(new BasicItemViewH(activity));
        itemGroups.add(currentGroup);
        favoriteSettingView.setAdapter(itemGroups);
        itemGroups.clear();
        // 初始化字体选项
        currentGroup = new com.dtr.settingview.lib.a.b();
        // 设置字体
        currentItem = new com.dtr.settingview.lib.a.a();
        // 设置标题
        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_fontsize));
        // 设置图标
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_fontsize));
        currentItem.a(true);

        int fontSize = PreferenceUtil.getInt(activity, "data", "fontSize", 3);
        // 根据字体设置值,设置字体大小
        switch (fontSize) {
            case 1:
            case 2:
                currentItem.b(activity.getString(R.string.fragment_uset_fontsize_tv_small));
                break;
            case 3:
                currentItem.b(activity.getString(R.string.fragment_uset_fontsize_tv_normal));
                break;
            case 4:
            case 5:
                currentItem.b(activity.getString(R.string.fragment_uset_fontsize_tv_big));
                break;
        }

        currentGroup.a(currentItem);
        currentGroup.a(new BasicItemViewH(activity));
        itemGroups.add(currentGroup);
        // 设置亮度
        currentGroup = new com.dtr.settingview.lib.a.b();

        currentItem = new com.dtr.settingview.lib.a.a();
        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_light));
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_light));
        currentItem.a(true);

        // Falls back to 255 when the system setting is not found, which shows as 100.
        int light = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);

        //获取当前亮度并根据当前亮度计算百分比值并显示
        currentItem.b((light * 100 / 255) + "");
        currentGroup.a(currentItem);
        currentGroup.a(new BasicItemViewH(activity));
        itemGroups.add(currentGroup);
        currentGroup = new com.dtr.settingview.lib.a.b();

        currentItem = new com.dtr.settingview.lib.a.a();
        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_cache));
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_cache));
        currentItem.a(true);
        currentItem.b("0kb");
        currentGroup.a(currentItem);
        currentGroup.a(new BasicItemViewH(activity));
        itemGroups.add(currentGroup);

        fontSettingView.setAdapter(itemGroups);

        itemGroups.clear();
        currentGroup = new com.dtr.settingview.lib.a.b();
        // 初始化广播电台设置项
        currentItem = new com.dtr.settingview.lib.a.a();
        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_radio));
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_radio));
        // The radio Wi-Fi switch defaults to on, as the players read it, when never saved.
        boolean isWifi = preferences.getBoolean("isWifi", true);
        currentItem.a(isWifi);
        currentItem.b(0 + "");
        currentGroup.a(currentItem);
        currentGroup.a(new SwitchItemView(activity));
        itemGroups.add(currentGroup);
        currentGroup = new com.dtr.settingview.lib.a.b();
        currentItem = new com.dtr.settingview.lib.a.a();

        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_radio_canPlay));
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_radio_tel));
        // 默认为自动播放
        boolean isAuto = preferences.getBoolean("isAutomatic", true);
        currentItem.a(isAuto);
        currentItem.b(0 + "");

        currentGroup.a(currentItem);
        currentGroup.a(new SwitchItemView(activity));
        itemGroups.add(currentGroup);

        radioSettingView.setAdapter(itemGroups);

        itemGroups.clear();
        currentGroup = new com.dtr.settingview.lib.a.b();

        // 初始化分享推荐设置项
        currentItem = new com.dtr.settingview.lib.a.a();
        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_back));
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_back));
        currentItem.a(true);
        currentGroup.a(currentItem);
        currentGroup.a(new BasicItemViewH(activity));
        itemGroups.add(currentGroup);
        currentGroup = new com.dtr.settingview.lib.a.b();

        currentItem = new com.dtr.settingview.lib.a.a();
        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_share));
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_share));

        currentItem.a(true);

        currentGroup.a(currentItem);
        currentGroup.a(new BasicItemViewH(activity));
        itemGroups.add(currentGroup);

        shareSettingView.setAdapter(itemGroups);
        itemGroups.clear();
        currentGroup = new com.dtr.settingview.lib.a.b();

        // 初始化关于设置项
        currentItem = new com.dtr.settingview.lib.a.a();
        currentItem.a(activity.getString(R.string.fragment_uset_item_tv_about));
        currentItem.d(getResources().getDrawable(R.drawable.fragment_uset_item_about));

        currentItem.a(true);
        // 软件版本设置
        currentItem.b(activity.getString(R.string.app_ver));
        currentGroup.a(currentItem);
        currentGroup.a(new BasicItemViewH(activity));
        itemGroups.add(currentGroup);
        aboutSettingView.setAdapter(itemGroups);
    }

    /**
     * 通过反射异步获取安装包大小
     */
    public void computePackageSize(String packageName) {
        // getPackageSizeInfo is found by reflection with a (String, IPackageStatsObserver)
        // signature. If it is missing or the call throws, the exception is swallowed and no size
        // message is posted. Otherwise the stats arrive asynchronously through
        // PackageStatsObserver.
        PackageManager pm = activity.getPackageManager();
        try {
            Method mGetPackageSizeInfo = pm.getClass().getMethod(
                    "getPackageSizeInfo", new Class[]{String.class,
                            IPackageStatsObserver.class});
            mGetPackageSizeInfo.invoke(pm, new Object[]{packageName,
                    new PackageStatsObserver()});
        } catch (Exception ex) {
            //获取缓存大小失败
        }
    }


    /**
     * Packs the stats into a Bundle under PACKAGE_STATS_KEY and posts message 1. Formatting and
     * view updates are left to the handler, away from the callback thread.
     */
    class PackageStatsObserver extends IPackageStatsObserver.Stub {

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
            Message msg = handler.obtainMessage(1);
            Bundle data = new Bundle();
            data.putParcelable(PACKAGE_STATS_KEY, pStats);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /**
     * 缓存大小格式化输出（截断保留两位小数）
     */
    public static String formatSize(long newDataSize) {
        String result = null;
        if (newDataSize >= 1 * 1024 * 1024 * 1024) {
            int dotPosition = String.valueOf(newDataSize / (1.0f * 1024 * 1024 * 1024)).indexOf(".");
            result = (newDataSize / (1.0f * 1024 * 1024 * 1024) + "000").substring(0, dotPosition + 3) + "GB";
        } else if (newDataSize >= 1024 * 1024) {
            int dotPosition = String.valueOf(newDataSize / (1.0f * 1024 * 1024)).indexOf(".");
            result = (newDataSize / (1.0f * 1024 * 1024) + "000").substring(0, dotPosition + 3) + "MB";
        } else if (newDataSize >= 1024) {
            int dotPosition = String.valueOf(newDataSize / (1.0f * 1024)).indexOf(".");
            result = (newDataSize / (1.0f * 1024) + "000").substring(0, dotPosition + 3) + "KB";
        } else if (newDataSize < 1024) {
            result = Long.toString(newDataSize) + "B";
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with StatService.onResume so the analytics library can time this page.
        StatService.onPause(this);
    }
}
