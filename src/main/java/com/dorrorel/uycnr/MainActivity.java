package com.dorrorel.uycnr;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorrorel.dialog.ConfirmButtonDialog;
import com.dorrorel.tool.ApiUrls;
import com.dorrorel.tool.LocaleUtil;
import com.dorrorel.tool.LogUtils;
import com.dorrorel.tool.UpdateApkVersion;
import com.dorrorel.uycnr.adapter.MenuAdapter;
import com.dorrorel.uycnr.fragment.ChooseFragment;
import com.dorrorel.uycnr.fragment.LanguageFragment;
import com.dorrorel.uycnr.fragment.NewsFragment;
import com.dorrorel.uycnr.fragment.RadioFragment;
import com.dorrorel.uycnr.fragment.SearchFragment;
import com.dorrorel.uycnr.fragment.UserFragment;
import com.dorrorel.uycnr.item.Direction;
import com.dorrorel.uycnr.item.MenuItem;
import com.dorrorel.uycnr.item.NetVersionJson;
import com.dorrorel.view.MyToast;
import com.dorrorel.view.TopViewListener;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * Main screen that hosts six menu fragments inside a MenuDrawer. Fragments are swapped by
 * detaching the current one and attaching the next, and each is found again through its menu
 * title, which serves as its tag.
 */
public class MainActivity extends FragmentActivity implements MenuAdapter.MenuListener, TopViewListener {

	/**
	 * Bundle key for the current title. Together with ACTIVE_POSITION_KEY it lets the shown
	 * fragment and the menu highlight survive recreation.
	 */
	private static final String FRAGMENT_STATE_KEY = "net.simonvt.menudrawer.samples.FragmentSample";
	private static final String ACTIVE_POSITION_KEY = "net.simonvt.menudrawer.samples.LeftDrawerSample.activePosition";

	/**
	 * Static, so the value is shared by every instance of this activity and outlives any single
	 * one.
	 */
	private static Boolean drawerActive = false;
	private static Boolean sharedFlag = false;
	public boolean isNewLanguage;
	int selectedPosition = 0;
	protected MenuAdapter menuAdapter;
	/**
	 * Menu view for menu items.
	 */
	public View menuView;
	/**
	 * A MenuDrawer control which can display a draw left or right.
	 */
	public MenuDrawer menuDrawer;
	public ListView listView;
	MainActivity selfRef;
	String currentTitle;
	private String pendingTitle;
	private int pendingOffset;
	/**
	 * Main activity list of MenuItem.
	 */
	List<MenuItem> menuItems;
	/**
	 * Menu list view to show MenuItems.
	 */
	ListView menuListView;
	UpdateApkVersion updateApkVersion;
	/**
	 * NetVersion Json data structure.
	 */
	NetVersionJson netVersionJson;
	View placeholderView;
	/**
	 * FragmentManager reference.
	 */
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private RadioFragment radioFragment;
	private Boolean isExitPending;


	private int helpRequestCode = 334;

	private int versionPlatform = 363;

	Handler handler = new MainHandler(this);

	/**
	 * Receives the "com.uycnr.toradio" broadcast while the activity is resumed.
	 */
	private BroadcastReceiver receiver = new RadioChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A true "newLang" extra means the activity was restarted for a language change, so the
		// version check and the background task are skipped below.
		isNewLanguage = getIntent().getBooleanExtra("newLang", false);
		UyCNRApplication.getInstance().fetchJsonData(this);
		// initiate the push manager
		PushManager.startWork(this, 0, "YOUR_BAIDU_PUSH_API_KEY");

		getResources();
		getPackageName();
		LogUtils.log("isLang1:" + isNewLanguage);

		if (!isNewLanguage) {
			netVersionJson = new NetVersionJson();
			updateApkVersion = new UpdateApkVersion(this);
			checkNetVersion();
			startBackgroundTask();
		}
		// Restored before initMenu because initMenu passes selectedPosition to the adapter as the
		// highlighted row.
		if (savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt(ACTIVE_POSITION_KEY);
		}
		// Holds R.id.main, the view MainHandler shows the info popup over; MenuDrawer.attach moves
		// it into its content container, under the fragments.
		setContentView(R.layout.activity_main);
		initMenu();
		// prepare the fragment of this layout
		fragmentManager = getSupportFragmentManager();

		// On recreation the FragmentManager already holds the fragments, so only the title is
		// restored and nothing is attached again.
		if (savedInstanceState != null) {
			currentTitle = savedInstanceState.getString(FRAGMENT_STATE_KEY);
		} else {
			// Item 0 is the radio entry; its title is also the tag its fragment is stored under.
			currentTitle = menuAdapter.getMenuItem(0).mTitle;
			// place as first fragment the radioFragment
			attachFragment(menuDrawer.getContentContainer().getId(), findOrCreateFragment(currentTitle), currentTitle);
			// attachFragment only queues the operation on the shared transaction, so this commit
			// is what actually shows the first fragment.
			commitTransaction();
		}
		// set the listener to notify the menu is open or closed
		menuDrawer.setOnDrawerStateChangeListener(new MainMenuListener(this));

	}

	/**
	 * Register the already initiated broadcast receiver to the intent filer with the particular
	 * action.
	 */
	private void registerToradioReceiver() {
		IntentFilter filter = new IntentFilter("com.uycnr.toradio");
		// Registered in onResume and unregistered in onPause, so the receiver only gets broadcasts
		// while the activity is in the foreground.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// notify StatService and register the broadcast receiver
		StatService.onResume(this);
		isNewLanguage = getIntent().getBooleanExtra("newLang", false);
		LogUtils.log("isLang2:" + isNewLanguage);
		registerToradioReceiver();

	}

	
	/**
	 * Requests the version information for the current locale from the server.
	 */
	private void checkNetVersion() {
		 String lang = getResources().getConfiguration().locale.getLanguage();
		 String country = getResources().getConfiguration().locale.getCountry();
		 int code= 0;
		 // Locale to code: ug-CN gives 1, kz-CN gives 2, kz-TR gives 3, and any other locale keeps
		 // 0.
		 if (lang.equals("ug") && country.equals("CN")) {
			    code= 1;
		 } else if (lang.equals("kz") && country.equals("CN")) {
			 code= 2;
		 } else if (lang.equals("kz") && country.equals("TR")) {
			 code= 3;
		 }
		 Log.e("path", ApiUrls.getVersionUrl(this, code, versionPlatform));
		 new HttpUtils().send(
				HttpRequest.HttpMethod.GET, ApiUrls.getVersionUrl(this, code, versionPlatform),
				new MainVersionCallback(this));
	}

	public void notifyDataChanged() {
		Log.e("notifydata", "notifydata");
	}

	public void logDebugMarker() {
		MenuItem menuItem = menuItems.get(0);
		Log.e("hi", "-----");
	}

	/**
	 * Initiate the menu.
	 */
	private void initMenu() {
		menuView = LayoutInflater.from(this).inflate(R.layout.menu, null, false);
		menuListView = (ListView) menuView.findViewById(R.id.menu_listview);
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, getMenuPosition(),
                getDragMode());
		menuItems = new ArrayList<MenuItem>();
		menuItems.add(new MenuItem(getString(R.string.menu_item_radio), R.drawable.menu_item_icon_radio, R.drawable.menu_item_icon_radio_selected));
		menuItems.add(new MenuItem(getString(R.string.menu_item_choose), R.drawable.menu_item_icon_choose, R.drawable.menu_item_icon_choose_selected));
		menuItems.add(new MenuItem(getString(R.string.menu_item_news), R.drawable.menu_item_icon_news, R.drawable.menu_item_icon_news_selected));
		menuItems.add(new MenuItem(getString(R.string.menu_item_search), R.drawable.menu_item_icon_search, R.drawable.menu_item_icon_search_selected));
		menuItems.add(new MenuItem(getString(R.string.menu_item_user), R.drawable.menu_item_icon_user, R.drawable.menu_item_icon_user_selected));
		menuItems.add(new MenuItem(getString(R.string.menu_item_language), R.drawable.menu_item_icon_language, R.drawable.menu_item_icon_language_selected));

		menuAdapter = new MenuAdapter(this, menuItems);
		menuAdapter.setMenuListener(this);
		// highlight the active item in the menu
		menuAdapter.setSelectedPosition(selectedPosition);
		menuListView.setAdapter(menuAdapter);
		menuListView.setOnItemClickListener(itemClickListener);
		menuDrawer.setMenuView(menuView);
	}

	public void selectMenuItem(int position, View v) {
		// Tapping the item that is already selected does not rebuild anything; it only calls the
		// drawer.
		if (selectedPosition != position) {
			selectedPosition = position;
			menuDrawer.setActiveView(v, position);
			menuAdapter.setSelectedPosition(position);
			menuAdapter.notifyDataSetChanged();
			switchFragment(position, menuAdapter.getMenuItem(position));
		} else {
			menuDrawer.closeMenu();
		}
	}

	/**
	 * Only moves the highlight back to row 0. selectedPosition and the shown fragment stay as they
	 * are.
	 */
	public void resetMenuSelection() {
		menuAdapter.setSelectedPosition(0);
		menuAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ACTIVE_POSITION_KEY, selectedPosition);
		outState.putString(FRAGMENT_STATE_KEY, currentTitle);
	}

	@Override
	public void onActiveViewChanged(View v) {
		menuDrawer.setActiveView(v, selectedPosition);
	}

	/**
	 * Detach and attach go onto the shared transaction and take effect only when commitTransaction
	 * runs. The current title changes at once, before that commit.
	 */
	protected void switchFragment(int position, MenuItem item) {
		if (currentTitle != null) {
			detachFragment(findOrCreateFragment(currentTitle));
		}
		attachFragment(menuDrawer.getContentContainer().getId(), findOrCreateFragment(item.mTitle), item.mTitle);
		currentTitle = item.mTitle;
		menuDrawer.closeMenu();
	}

	protected int getDragMode() {
		return MenuDrawer.MENU_DRAG_WINDOW;
	}

	public Position getMenuPosition() {
		// In right-to-left layouts the drawer sits on the right edge, otherwise on the left.
		return (LocaleUtil.getDirection(this).equals(Direction.RTL)) ? Position.RIGHT : Position.LEFT;
	}

	/**
	 * Return always the same transaction that allows to handle fragments with
	 * only just initiating once.
	 * @return {@link android.support.v4.app.FragmentTransaction}.
	 */
	protected FragmentTransaction getTransaction() {
		// Created lazily and reused until commitTransaction clears it, so several attach and
		// detach calls end up in a single commit.
		if (fragmentTransaction == null) {
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		return fragmentTransaction;
	}

	/**
	 * Finds the fragment with the given tag and, if there is none, creates the
	 * fragment that belongs to that menu title.
	 */
	private Fragment findOrCreateFragment(String tag) {
		
		// prepare a fragment to return
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		// An existing fragment is reused by tag. A tag that matches none of the six menu titles
		// returns null, and attachFragment and detachFragment then do nothing.
		if (fragment == null) {
			if (getString(R.string.menu_item_radio).equals(tag)) {
				fragment = RadioFragment.newInstance(tag);
			} else if (getString(R.string.menu_item_choose).equals(tag)) {
				fragment = ChooseFragment.newInstance(tag);
			} else if (getString(R.string.menu_item_news).equals(tag)) {
				fragment = NewsFragment.newInstance(tag);
			} else if (getString(R.string.menu_item_search).equals(tag)) {
				fragment = SearchFragment.newInstance(tag);
			} else if (getString(R.string.menu_item_user).equals(tag)) {
				fragment = UserFragment.newInstance(tag);
			} else if (getString(R.string.menu_item_language).equals(tag)) {
				fragment = LanguageFragment.newInstance(tag);
			}
		}
		return fragment;
	}

	/**
	 * Attaches the fragment again or adds it to the container.
	 * @param resId the container view resource's identification
	 * @param fragment of type {@link android.support.v4.app.Fragment}
	 * @param title is a string equals with one of static titles with actually the MenuItems
	 */
	protected void attachFragment(int resId, Fragment fragment, String title) {
		if (fragment != null) {
			// A detached fragment is reattached, which keeps its instance. One that was never
			// added is added with the title as its tag, so findFragmentByTag can find it later.
			if (fragment.isDetached()) {
				getTransaction();
				fragmentTransaction.attach(fragment);
			} else if (!fragment.isAdded()) {
				getTransaction();
				fragmentTransaction.add(resId, fragment, title);
			}
		}
	}

	protected void detachFragment(Fragment fragment) {
		if (fragment != null && !fragment.isDetached()) {
			getTransaction();
			fragmentTransaction.detach(fragment);
		}
	}

	/**
	 * Commits the pending transaction, if it holds any operation.
	 */
	protected void commitTransaction() {
		// Empty transactions are not committed. Clearing the field makes the next getTransaction
		// start a new one.
		if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
			fragmentTransaction.commit();
			fragmentTransaction = null;
		}
	}

	/**
	 * Set {@link #drawerActive}
	 */
	public void setDrawerActive(boolean active) {
		drawerActive = active;
	}

	/**
	 * @return the sharedFlag.
	 */
	public static Boolean getSharedFlag() {
		return sharedFlag;
	}

	/**
	 * @param flag the new value of the sharedFlag.
	 */
	public static void setSharedFlag(Boolean flag) {
		sharedFlag = flag;
	}

	/**
	 * OnItemClick listener for the menu items.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new MainItemClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every branch returns false, so the key event is never reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!menuDrawer.isMenuVisible()) {
				menuDrawer.openMenu(true);
				return false;
			}
			handleBackPress();
		}
		return false;
	}

	// the status of exit when back button has been pressed for the first time
	int exitStage = 0;

	/**
	 * Handle back press action when main activity focused.
	 */
	private void handleBackPress() {
		// While music is playing, a confirm dialog is used instead of the press-back-twice exit.
		if (UyCNRApplication.getInstance().getMusicService().isPlaying()) {
			showExitDialog();
		} else {
			exitOnSecondBack();
		}
	}

	private void showExitDialog() {
		if (exitStage == 0) {
			// serves as the OnClick listener for button dialog
			ConfirmButtonDialog dialog = new ConfirmButtonDialog(this, getString(R.string.dialog_confirm_yes), getString(R.string.dialog_confirm_nobutton), new MainExitListener(this));
			dialog.setTitleText(getString(R.string.dialog_confirm_exit_title));
			dialog.setMessageText(getString(R.string.dialog_confirm_exit_text));
			dialog.show();
		}
	}

	private void exitOnSecondBack() {
		// The first press shows a toast and sets exitStage to 1. A press while exitStage is 1
		// finishes the activity.
		if (exitStage == 0) {
			MyToast.ShowToastOnlyText(this, getString(R.string.activity_mainactivity_exittost), Color.WHITE, MyToast.OK);
			exitStage = 1;
			new ExitTimer(this).start();
		} else {
			finish();
		}
	}

	@Override
	public void onRight(View v) {
		menuDrawer.openMenu(true);
	}

	@Override
	public void onLeft(View v) {
	}

	/**
	 * Runs {@link MainBackgroundTask} on a new thread.
	 */
	private void startBackgroundTask() {

		new Thread(new MainBackgroundTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with registerToradioReceiver in onResume. Unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(receiver);
		// pause StatService
		StatService.onPause(this);
		
	}
}
