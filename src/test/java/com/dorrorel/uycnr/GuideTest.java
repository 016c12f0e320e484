/*
 * Follows the app launcher: the first start shows four guide pages, where the dot for the current
 * page is disabled and clicking a dot switches pages. The enter button opens the splash screen and
 * finishes the guide. A later launch goes straight to the splash screen, so the first run's state
 * has to persist between the two launches.
 */
package com.dorrorel.uycnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GuideTest extends AppTestBase {

	static Activity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dorrorel.uycnr");
		// Asserts that the package's launcher intent targets the guide activity before that
		// activity is built with it.
		assertEquals(ViewPagerDemoActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(ViewPagerDemoActivity.class, launcher).setup().get();
	}

	@Test
	public void firstStartShowsGuidePagesThenEnterOpensSplash() {
		Activity guide = launch();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll);
		// Only the current page's dot is disabled; swiping or clicking another dot enables the old
		// one again.
		assertFalse(dots.getChildAt(0).isEnabled());

		pager.setCurrentItem(2); // a swipe
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());

		dots.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertFalse(dots.getChildAt(3).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());

		guide.findViewById(R.id.enter_image_button).performClick();
		assertEquals(SplashActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// a later start skips the guide
		Activity again = launch();
		// The same launcher intent now starts the splash screen at once.
		assertEquals(SplashActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
