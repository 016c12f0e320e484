/*
 * Builds two FavoriteFragment pages and binds them to a ViewPager whose TabPageIndicator shows
 * their titles. The pager adapter reads the fragments list and the titles array by the same
 * position, so both must keep the same order and length: index 0 is news, index 1 is radio.
 */
package com.dorrorel.uycnr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorrorel.uycnr.fragment.FavoriteFragment;
import com.dorrorel.view.TabPageIndicator;
import com.dorrorel.view.TopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites: a news page and a radio page; the top bar's right button turns edit mode on and off
 * on both.
 */
public class FavoriteActivity extends FragmentActivity {

	/**
	 * False at start and changed only through setEditMode.
	 */
	boolean editMode;
	/**
	 * Filled in onCreate before the adapter is set, so the adapter's first getCount already sees
	 * both pages.
	 */
	List<FavoriteFragment> fragments = new ArrayList<FavoriteFragment>();
	private String[] titles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
		((TopView) findViewById(R.id.activity_favorite_topview)).setListener(new FavoriteTopListener(this));
		// Read from resources here, so the titles follow the language in force when the activity
		// is created; each title is used both for its fragment and for its tab.
		titles = new String[] { getString(R.string.fragment_uset_collect_tv_news),
				getString(R.string.fragment_uset_collect_tv_radio) };
		fragments.add(FavoriteFragment.newNewsFragment(titles[0]));
		fragments.add(FavoriteFragment.newMusicFragment(titles[1]));
		ViewPager pager = (ViewPager) findViewById(R.id.activity_favorite_pager);
		pager.setAdapter(new FavoritePagerAdapter());
		((TabPageIndicator) findViewById(R.id.activity_favorite_indicator)).setViewPager(pager);
	}

	void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	class FavoritePagerAdapter extends FragmentPagerAdapter {

		FavoritePagerAdapter() {
			super(getSupportFragmentManager());
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instance built in onCreate rather than a new fragment, so each position
			// always maps to the same page.
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
