/*
 * Checks the menu screens under Robolectric against stored level progress: the paged menu's page
 * count, level labels, icons for open, current and locked levels and page dots; that only open
 * levels start the game; and that icons refresh when a game returns. The Levels screen gets the
 * same checks, LevelsOld is shown to start any level, and the rate dialog is followed from its
 * first launch through a decline to acceptance.
 */
package com.velsavan.happyplumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Resource id the view's background drawable was created from, for comparing icons.
	 */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void menuShowsPagesAndStartsOnlyOpenLevels() {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// The pager is the content view's first child; five pages cover the 100 levels.
		ViewPager pager = (ViewPager) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(5, pager.getAdapter().getCount());
		List<View> pages = ReflectionHelpers.getField(menu, "pages");
		View first = pages.get(0);
		TextView one = (TextView) first.findViewById(R.id.imageView00);
		TextView two = (TextView) first.findViewById(R.id.imageView01);
		assertEquals("1", one.getText().toString());
		assertEquals("100", ((TextView) pages.get(4).findViewById(R.id.imageView43)).getText().toString());
		// With no stored progress, level 1 shows the current-level icon and level 2 the locked
		// one.
		assertEquals(R.drawable.finish_4, background(one));
		assertEquals(R.drawable.finish_1, background(two));
		assertEquals("Page 1", ((TextView) first.findViewById(R.id.text_page)).getText().toString());
		ViewGroup dots = (ViewGroup) first.findViewById(R.id.linlaLikes);
		assertEquals(5, dots.getChildCount());
		assertEquals(R.drawable.circle_filled, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.circle_empty, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

		// The locked level starts nothing; the open one starts the game for group simple, level 1.
		two.performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		one.performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Plumber.class.getName(), started.getComponent().getClassName());
		assertEquals("simple", started.getStringExtra(PlumberUtility.LEVEL_GROUP));
		assertEquals("1", started.getStringExtra(PlumberUtility.LEVEL_NUM));
	}

	@Test
	public void iconsFollowStoredProgressAndRefreshAfterAGame() {
		Utility.setCurrentLevel(RuntimeEnvironment.getApplication(), 3);
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		View first = ReflectionHelpers.<List<View>>getField(menu, "pages").get(0);
		TextView three = (TextView) first.findViewById(R.id.imageView02);
		// Progress 3: level 2 solved, level 3 current, level 4 locked.
		assertEquals(R.drawable.level_solved, background(first.findViewById(R.id.imageView01)));
		assertEquals(R.drawable.finish_4, background(three));
		assertEquals(R.drawable.finish_1, background(first.findViewById(R.id.imageView03)));
		three.performClick();
		// The game is started for a result, so the menu can refresh when it returns.
		Intent game = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals("3", game.getStringExtra(PlumberUtility.LEVEL_NUM));

		Utility.setCurrentLevel(menu, 4);
		// Progress moves to 4 before the result arrives; the same views must show the new icons
		// without the menu being rebuilt.
		shadowOf(menu).receiveResult(game, Activity.RESULT_OK, null);
		assertEquals(R.drawable.level_solved, background(three));
		assertEquals(R.drawable.finish_4, background(first.findViewById(R.id.imageView03)));
	}

	@Test
	public void levelsScreenStartsOpenLevelsAndRefreshes() {
		Utility.setCurrentLevel(RuntimeEnvironment.getApplication(), 2);
		Levels levels = Robolectric.buildActivity(Levels.class).setup().get();
		View one = levels.findViewById(R.id.imageView00), two = levels.findViewById(R.id.imageView01);
		// Progress 2: level 1 solved, level 2 open, level 3 locked, each with the Levels screen's
		// own icons.
		assertEquals(R.drawable.level_icon_stars_1, background(one));
		assertEquals(R.drawable.level_icon, background(two));
		assertEquals(R.drawable.level_icons_locked, background(levels.findViewById(R.id.imageView02)));
		assertEquals("20", ((TextView) levels.findViewById(R.id.imageView34)).getText().toString());
		// Tapping the locked level 3 starts nothing.
		levels.findViewById(R.id.imageView02).performClick();
		assertNull(shadowOf(levels).getNextStartedActivity());
		two.performClick();
		Intent game = shadowOf(levels).getNextStartedActivityForResult().intent;
		assertEquals("2", game.getStringExtra(PlumberUtility.LEVEL_NUM));

		// After progress moves on and the result arrives, level 2 shows as solved.
		Utility.setCurrentLevel(levels, 3);
		shadowOf(levels).receiveResult(game, Activity.RESULT_OK, null);
		assertEquals(R.drawable.level_icon_stars_1, background(two));
	}

	@Test
	public void levelsOldStartsEveryLevel() {
		LevelsOld levels = Robolectric.buildActivity(LevelsOld.class).setup().get();
		TextView last = (TextView) levels.findViewById(R.id.imageView35);
		// The old screen's last cell is level 24, and with fresh progress it still starts that
		// level, so it checks no lock.
		assertEquals("24", last.getText().toString());
		last.performClick();
		assertEquals("24", shadowOf(levels).getNextStartedActivity().getStringExtra(PlumberUtility.LEVEL_NUM));
	}

	@Test
	public void rateDialogFromTheFifthLaunchUntilRated() {
		// Launches before SHOW_RATE_DIALOG show no dialog; the launch count carries over between
		// activity instances within the test.
		for (int launch = 1; launch < Constants.SHOW_RATE_DIALOG; launch++) {
			Robolectric.buildActivity(Menu.class).setup();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		Robolectric.buildActivity(Menu.class).setup();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// Declining closes the dialog once the click's posted work has run.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());

		// A decline does not stop the asking: the next launch shows a new dialog.
		Menu sixth = Robolectric.buildActivity(Menu.class).setup().get();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(ask, again);
		// Accepting opens the app's store page with a VIEW intent and closes the dialog.
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(sixth).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.velsavan.happyplumber", store.getDataString());
		assertFalse(again.isShowing());

		// Once accepted, a further launch shows no new dialog, so the latest is still the accepted
		// one.
		Robolectric.buildActivity(Menu.class).setup();
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
	}
}
