/*
 * Drives the app end to end under Robolectric with native graphics. A local ad server is started
 * on a free port, and the Menu activity is built and turned to the page holding the requested
 * level; that page's labels are printed and the screen is drawn to a PNG. When a level property is
 * given, that level's label is clicked, and the intent the click started, if any, builds the
 * Plumber activity. After waiting for the banner to receive HTML, the level number, sound setting,
 * model table and banner HTML are printed and the game screen is saved. The server is stopped in
 * finally, whatever step fails.
 */
package com.velsavan.happyplumber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlelor.sponsor.core.AdWebView;
import com.sun.net.httpserver.HttpServer;
import com.velsavan.happyplumber.engine.PlumberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import adserver.StandInAdServer;

/**
 * Starts the game the way Android would, with Robolectric as the host:
 * mvn test -Dtest=StartGame [-Dlevel=N]. Writes target/screens/menu.png and level-N.png and
 * prints what each screen shows. The normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, and the real port is put into the
		// garlelor.server property before any activity is built.
		HttpServer server = StandInAdServer.start(0);
		System.setProperty("garlelor.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			Menu menu = Robolectric.buildActivity(Menu.class).setup().windowFocusChanged(true).get();
			List<View> pages = ReflectionHelpers.getField(menu, "pages");
			String level = System.getProperty("level");
			// Twenty levels share a menu page, so level 20 gives (19)/20 = 0 and level 21 gives
			// 20/20 = 1; without a level the first page is shown.
			int page = level == null ? 0 : (Integer.parseInt(level) - 1) / 20;
			((ViewPager) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).setCurrentItem(page, false);
			// Runs the main looper's pending tasks so the page switch is laid out before it is
			// described and drawn.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Menu, " + describe(menu, pages.get(page), null));
			screenshot(menu, "menu");
			if (level == null)
				return;

			// If no label carries exactly this text, find returns null and the click below throws.
			View label = find(pages.get(page), level);
			label.performClick();
			// The click's intent is recorded rather than started; null means the click started
			// nothing.
			Intent game = shadowOf(menu).getNextStartedActivity();
			if (game == null) {
				System.out.println("Level " + level + " is locked: tapping it opened nothing.");
				return;
			}
			Plumber plumber = Robolectric.buildActivity(Plumber.class, game).setup().windowFocusChanged(true).get();
			AdWebView banner = (AdWebView) ((ViewGroup) ((LinearLayout) plumber.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
			// Polls for at most 5000 ms in 50 ms steps, idling the looper each round so the
			// banner's posted work can run, and stops as soon as loaded data is recorded.
			for (int waited = 0; waited < 5000 && shadowOf(banner).getLastLoadData() == null; waited += 50) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("Game screen: " + ((TextView) plumber.findViewById(R.id.level_number)).getText()
					+ ", sound " + (Utility.isSoundOn(plumber) ? "on" : "off") + ", cells (model rows):");
			ReflectionHelpers.<PlumberModel>getField(plumber, "world").printGameTable();
			System.out.println("Banner HTML: " + (shadowOf(banner).getLastLoadData() == null ? "none"
					: shadowOf(banner).getLastLoadData().data));
			screenshot(plumber, "level-" + level);
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Depth-first search that returns the first TextView whose whole text equals the given string,
	 * or null when none does.
	 */
	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
				View found = find(((ViewGroup) view).getChildAt(k), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The texts of a page, each label with the name of its icon. */
	static String describe(Activity activity, View view, StringBuilder words) {
		// Only the top-level call passes null; the recursive calls share one builder, so the texts
		// come out in tree order, each followed by two spaces.
		if (words == null)
			words = new StringBuilder();
		if (view instanceof TextView) {
			words.append(((TextView) view).getText());
			// A label's background is named by the resource entry it was created from.
			if (view.getBackground() != null)
				words.append(" [").append(activity.getResources().getResourceEntryName(
						shadowOf(view.getBackground()).getCreatedFromResId())).append(']');
			words.append("  ");
		}
		if (view instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++)
				describe(activity, ((ViewGroup) view).getChildAt(k), words);
		}
		return words.toString();
	}

	static void screenshot(Activity activity, String name) throws Exception {
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// the first frame starts the views' animations (the turned pipes), the second shows them ended;
		// the frame time is the host's part
		Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
		// Setting the drawing time to the current uptime before each draw makes animations read
		// the clock that the looper advanced.
		ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
		// This frame is drawn onto a throwaway copy, so only the second frame ends up in the saved
		// bitmap.
		window.draw(new Canvas(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
		// Advancing the main looper by one second lets the started animations run to their end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
		window.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens when it does not exist yet.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
