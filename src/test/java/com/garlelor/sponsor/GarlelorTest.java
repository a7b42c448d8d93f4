/*
 * Launches the game under Robolectric against a local HTTP server that counts requests and can be
 * switched to answer 404. The tests check that the banner shows an ad and replaces it after focus
 * is lost and regained, that fetching follows pause, focus and visibility, that no request goes
 * out without a network, and that a failed fetch keeps the shown ad.
 */
package com.garlelor.sponsor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.garlelor.sponsor.core.AdScheduler;
import com.garlelor.sponsor.core.AdWebView;
import com.sun.net.httpserver.HttpServer;
import com.velsavan.happyplumber.Plumber;
import com.velsavan.happyplumber.PlumberUtility;
import com.velsavan.happyplumber.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import adserver.StandInAdServer;

@RunWith(RobolectricTestRunner.class)
public class GarlelorTest {

	private HttpServer server;
	/**
	 * Atomic and volatile because the server's handler threads update and read these while the
	 * test thread polls them.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private volatile boolean notFound;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			if (notFound) {
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			} else {
				StandInAdServer.serve(exchange);
			}
		});
		server.start();
		// Must run before the game launches, since the HTTP manager reads this property when it is
		// built.
		System.setProperty("garlelor.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty("garlelor.server");
	}

	/**
	 * Opens level 1 of the simple group, the screen that hosts the banner.
	 */
	static ActivityController<Plumber> launchGame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Plumber.class)
				.putExtra(PlumberUtility.LEVEL_GROUP, "simple").putExtra(PlumberUtility.LEVEL_NUM, "1");
		// the host gives the shown game screen's window the focus
		return Robolectric.buildActivity(Plumber.class, intent).setup().windowFocusChanged(true);
	}

	static Garlelor banner(Plumber game) {
		return (Garlelor) ((LinearLayout) game.findViewById(R.id.banner)).getChildAt(0);
	}

	static String shownAd(Garlelor banner) {
		AdWebView web = (AdWebView) banner.getChildAt(0);
		// Null until the web view has been given data to load; otherwise the HTML string it was
		// given.
		return shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data;
	}

	/** Lets the fetch thread and the main looper run until the banner shows other HTML. */
	static String awaitAd(Garlelor banner, String previous) throws InterruptedException {
		// Polls every 50 ms for up to 5 s, running the main looper each time so results posted
		// from the fetch thread reach the web view; on timeout it returns previous unchanged, so
		// the caller's assertion sees the old ad.
		for (int waited = 0; waited < 5000; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			String shown = shownAd(banner);
			if (shown != null && !shown.equals(previous))
				return shown;
		}
		return previous;
	}

	@Test
	public void bannerShowsAdsAndSendsTheStorageBack() throws Exception {
		Garlelor banner = banner(launchGame().get());
		String first = awaitAd(banner, null);
		assertTrue(first, first.contains("slot YOUR_GARLELOR_APP_ID, number 1"));
		assertEquals(10, banner.getPosition());
		assertEquals("YOUR_GARLELOR_APP_ID", banner.getSlotId());

		banner.setSlotId("menu");
		// Losing and regaining focus starts a new fetch, which must carry the new slot id.
		banner.onWindowFocusChanged(false);
		banner.onWindowFocusChanged(true);
		String second = awaitAd(banner, first);
		assertTrue(second, second.contains("slot menu, number 2"));
	}

	@Test
	public void fetchingStopsWhenPausedOrHidden() throws Exception {
		ActivityController<Plumber> game = launchGame();
		Garlelor banner = banner(game.get());
		// The private scheduler field is read by reflection to see whether fetching runs.
		AdScheduler scheduler = ReflectionHelpers.getField(banner, "scheduler");
		assertTrue(scheduler.isRunning());
		game.pause().windowFocusChanged(false);
		assertFalse(scheduler.isRunning());
		game.resume().windowFocusChanged(true);
		assertTrue(scheduler.isRunning());
		AtomicInteger childSaw = new AtomicInteger(-1);
		// A child view records the visibility it is told of, showing that hiding the banner
		// reaches its children.
		banner.addView(new View(banner.getContext()) {
			@Override
			protected void onVisibilityChanged(View changedView, int visibility) {
				childSaw.set(visibility);
			}
		});
		banner.setVisibility(View.GONE);
		assertFalse(scheduler.isRunning());
		assertEquals("the web view hears of it", View.GONE, childSaw.get());
		// A focus cycle while GONE must not restart fetching.
		game.windowFocusChanged(false).windowFocusChanged(true);
		assertFalse("no fetching while hidden", scheduler.isRunning());
	}

	@Test
	public void noRequestWithoutNetwork() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the banner must neither show an ad nor reach the server.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Garlelor banner = banner(launchGame().get());
		assertNull(awaitAd(banner, null));
		assertEquals(0, requests.get());
	}

	@Test
	public void notFoundLeavesTheBannerAsItWas() throws Exception {
		Garlelor banner = banner(launchGame().get());
		String first = awaitAd(banner, null);
		notFound = true;
		banner.onWindowFocusChanged(false);
		banner.onWindowFocusChanged(true);
		// Waits on real time for the second request, because a 404 changes nothing on screen to
		// poll for.
		for (int waited = 0; waited < 5000 && requests.get() < 2; waited += 50) {
			Thread.sleep(50);
		}
		assertEquals(first, awaitAd(banner, first));
		// Exactly two requests: the failed fetch is not retried within the wait.
		assertEquals(2, requests.get());
	}
}
