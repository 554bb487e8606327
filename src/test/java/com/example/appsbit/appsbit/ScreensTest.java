/*
 * Checks the paths between screens: the manifest's launcher is MainMenu, its chapters button opens
 * BookList, a list row opens the reader at an fpage, and back on the list returns to the menu,
 * toasting the interstitial only once loaded. started consumes the next started intent and asserts
 * the starting screen is finishing.
 */
package com.example.appsbit.appsbit;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens open one another as the manifest and the code join them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/** The class of the screen that from started; from itself must be finishing. */
	static String started(android.app.Activity from) {
		// Takes the intent off the queue; if nothing was started it is null and getComponent below
		// throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue(from.isFinishing());
		return next.getComponent().getClassName();
	}

	@Test
	public void launcherOpensMenuAndMenuOpensList() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(MainMenu.class.getName(), launcher.activityInfo.name);
		MainMenu menu = Robolectric.setupActivity(MainMenu.class);
		menu.findViewById(R.id.chapters).performClick();
		assertEquals(BookList.class.getName(), started(menu));
	}

	@Test
	public void listShowsChaptersAndOpensReaderAtChapterStart() {
		BookList list = Robolectric.setupActivity(BookList.class);
		ListView rows = list.findViewById(R.id.listView);
		// Twelve chapter rows; row index 3 shows chapter "4".
		assertEquals(12, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(3, null, rows);
		assertEquals("4", ((TextView) row.findViewById(R.id.number)).getText().toString());
		assertEquals("ایک بار دیکھا ہے دوسری بار کی ہوس ہے", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertTrue(list.findViewById(R.id.adView).isShown());
		shadowOf(rows).performItemClick(3);
		// peek leaves the intent queued so started can still consume it; row 3 opens fpage 22, the
		// page ReaderTest shows as deenehaq023.
		Intent open = shadowOf(list).peekNextStartedActivity();
		assertEquals(22, open.getIntExtra("fpage", -1));
		assertEquals(MainActivity.class.getName(), started(list));
	}

	@Test
	public void backOnListOpensMenuAndShowsInterstitialOnlyOnceLoaded() {
		// Only created: the test expects no interstitial yet, so back opens the menu with no
		// toast.
		ActivityController<BookList> loading = Robolectric.buildActivity(BookList.class).create();
		loading.get().onBackPressed();
		assertEquals(MainMenu.class.getName(), started(loading.get()));
		assertEquals(0, ShadowToast.shownToastCount());
		// Fully set up, the list has its ad loaded, and back shows it as an "Ad" toast.
		BookList loaded = Robolectric.setupActivity(BookList.class);
		loaded.onBackPressed();
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
	}
}
