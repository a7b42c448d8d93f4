/*
 * Drives the game screen and the finish dialog under Robolectric. Helpers launch a level, read
 * level files with their rotations as written, map model coordinates to the transposed on-screen
 * table and tap pieces until they match the written rotations, which solves level one. The tests
 * check the water run, its sound and animation, the finish dialog's progress and navigation,
 * resuming after a pause, the sound switch, a missing level, and that every level file as written
 * leads to the end.
 */
package com.velsavan.happyplumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.velsavan.happyplumber.engine.PlumberModel;
import com.velsavan.happyplumber.engine.Tubes;
import com.velsavan.happyplumber.engine.WaterPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	/**
	 * setup takes the activity through create, start, resume and visible; the level number travels
	 * as a string extra.
	 */
	static ActivityController<Plumber> start(String level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Plumber.class)
				.putExtra(PlumberUtility.LEVEL_GROUP, "simple")
				.putExtra(PlumberUtility.LEVEL_NUM, level);
		return Robolectric.buildActivity(Plumber.class, intent).setup();
	}

	static Plumber launch(String level) {
		return start(level).get();
	}

	/** A level file as written, read by LevelReader without the shake. */
	static WorldLevel solvedLevel(int n) {
		LevelReader reader = new LevelReader(RuntimeEnvironment.getApplication(), "levels/simple/" + n + ".txt") {
			@Override
			public void shakeLevel() {
			}
		};
		// readLevel must succeed, or the assertion names the level that failed.
		assertTrue("level " + n, reader.readLevel());
		return reader.getLevel();
	}

	/** The screen shows the model transposed: row j, column i. */
	static View cell(Plumber game, int i, int j) {
		TableLayout table = (TableLayout) game.findViewById(R.id.wordsTblLayout);
		return ((ViewGroup) table.getChildAt(j)).getChildAt(i);
	}

	/** Taps level one's cells to their rotations as written, until the water runs. */
	static void solve(Plumber game) {
		// The activity's model is its private world field.
		PlumberModel model = ReflectionHelpers.getField(game, "world");
		int[][] solved = solvedLevel(1).getLevel();
		// an off-path straight tube first, in case the shake left the level solved
		cell(game, 0, 2).performClick();
		for (int i = 0; i < solved.length; i++) {
			for (int j = 0; j < solved[i].length; j++) {
				// Taps a piece until its rotation equals the file's code % 10, such as 3 for code
				// 23; fixed pieces are skipped, and the gameOver check stops tapping once the
				// water runs, since taps are then ignored and a piece still off its written
				// rotation would be tapped forever.
				while (model.getWorldPiece(i, j).canRotate() && !ReflectionHelpers.<Boolean>getField(game, "gameOver")
						&& model.getWorldPiece(i, j).getRotation() != solved[i][j] % 10) {
					cell(game, i, j).performClick();
				}
			}
		}
	}

	static Intent awaitFinishDialog(Plumber game) throws InterruptedException {
		Intent dialog = null;
		// Up to 100 rounds of 100 ms, about 10 s in all; returns null if no activity was started.
		for (int tries = 0; tries < 100 && dialog == null; tries++) {
			runLooperFor(100);
			dialog = shadowOf(game).getNextStartedActivity();
		}
		return dialog;
	}

	static void runLooperFor(long millis) throws InterruptedException {
		// Alternates real 50 ms sleeps with running the main looper's queued tasks, so work posted
		// from other threads gets a chance to run.
		for (long waited = 0; waited < millis; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void solvingLevelOneRunsTheWaterAndOpensTheFinishDialog() throws Exception {
		// Gives the water sound's resource a 1000 ms duration so the shadow media player can
		// prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.velsavan.happyplumber/"
				+ R.raw.water), new ShadowMediaPlayer.MediaInfo(1000, 0));
		Plumber game = launch("1");
		assertEquals("Level 1", ((TextView) game.findViewById(R.id.level_number)).getText().toString());
		PlumberModel model = ReflectionHelpers.getField(game, "world");
		solve(game);
		assertTrue(ReflectionHelpers.<Boolean>getField(game, "gameOver"));
		assertTrue("water sound", ReflectionHelpers.<MediaPlayer>getField(game, "mediaPlayer").isPlaying());
		int rotation = model.getWorldPiece(0, 2).getRotation();
		cell(game, 0, 2).performClick();
		assertEquals("taps stop once the water runs", rotation, model.getWorldPiece(0, 2).getRotation());

		ArrayList<WaterPath> path = model.getPath();
		WaterPath end = path.get(path.size() - 1);
		// After 100 ms the valve's cell is animating but the end's is not yet; by the time the
		// dialog starts, the end animates too.
		runLooperFor(100);
		assertTrue(cell(game, path.get(0).x, path.get(0).y).getBackground() instanceof AnimationDrawable);
		assertFalse(cell(game, end.x, end.y).getBackground() instanceof AnimationDrawable);
		Intent dialog = awaitFinishDialog(game);
		assertTrue(cell(game, end.x, end.y).getBackground() instanceof AnimationDrawable);
		assertEquals(Finish_dialog.class.getName(), dialog.getComponent().getClassName());

		Finish_dialog finish = Robolectric.buildActivity(Finish_dialog.class, dialog).setup().get();
		// Winning level 1 stores 2 as the current level.
		assertEquals(2, Utility.getCurrentLevel(finish));
		assertEquals("Level passed", ((TextView) finish.findViewById(R.id.win_text)).getText().toString());
		ViewGroup stars = (ViewGroup) finish.findViewById(R.id.stars_layout);
		assertEquals(R.drawable.check, shadowOf(((ImageView) stars.getChildAt(0)).getDrawable()).getCreatedFromResId());
		finish.findViewById(R.id.next).performClick();
		Intent next = shadowOf(finish).getNextStartedActivity();
		assertEquals(Plumber.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra(PlumberUtility.LEVEL_NUM));
		assertTrue(finish.isFinishing());
		// Handing the dialog's result back to the game must close the game too.
		shadowOf(game).receiveResult(dialog, shadowOf(finish).getResultCode(), null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void drawingTheGridLeavesTheGameAlive() {
		AtomicInteger destroyed = new AtomicInteger();
		// Counts destroyed activities to show that laying out level one's grid destroys none.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			public void onActivityDestroyed(Activity activity) {
				destroyed.incrementAndGet();
			}
		});
		launch("1");
		assertEquals(0, destroyed.get());
	}

	@Test
	public void waterCutShortByAPauseRunsAgainOnResume() throws Exception {
		ActivityController<Plumber> controller = start("1");
		solve(controller.get());
		// solve leaves the water running, so the pause lands mid-run.
		controller.pause().resume();
		Intent dialog = awaitFinishDialog(controller.get());
		assertEquals(Finish_dialog.class.getName(), dialog.getComponent().getClassName());
	}

	@Test
	public void finishDialogNeverLowersProgressAndReplayCloses() {
		// Stored progress 5 beats the dialog's level 1, so finishing an earlier level leaves it at
		// 5.
		Utility.setCurrentLevel(RuntimeEnvironment.getApplication(), 5);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Finish_dialog.class)
				.putExtra(Constants.CURRENT_LEVEL, 1);
		Finish_dialog finish = Robolectric.buildActivity(Finish_dialog.class, intent).setup().get();
		assertEquals(5, Utility.getCurrentLevel(finish));
		finish.findViewById(R.id.replay).performClick();
		assertTrue(finish.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(finish).getResultCode());
		assertNull(shadowOf(finish).getNextStartedActivity());
	}

	@Test
	public void lastLevelHasNoNextLevel() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Finish_dialog.class)
				.putExtra(Constants.CURRENT_LEVEL, 100);
		Finish_dialog finish = Robolectric.buildActivity(Finish_dialog.class, intent).setup().get();
		finish.findViewById(R.id.next).performClick();
		assertNull(shadowOf(finish).getNextStartedActivity());
		assertTrue(((TextView) finish.findViewById(R.id.win_text)).getText().toString().startsWith("No more levels"));
	}

	@Test
	public void soundSwitchFlipsIconAndSetting() {
		Plumber game = launch("1");
		ImageView sound = (ImageView) game.findViewById(R.id.sound_btn);
		// Each tap flips both the stored setting and the icon, starting from sound on.
		sound.performClick();
		assertFalse(Utility.isSoundOn(game));
		assertEquals(R.drawable.sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertTrue(Utility.isSoundOn(game));
		assertEquals(R.drawable.sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void missingLevelClosesTheGame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Plumber.class)
				.putExtra(PlumberUtility.LEVEL_GROUP, "simple").putExtra(PlumberUtility.LEVEL_NUM, "101");
		// Level 101 has no file, so the activity finishes during create alone.
		assertTrue(Robolectric.buildActivity(Plumber.class, intent).create().get().isFinishing());
	}

	@Test
	public void everyLevelFileHasItsPathAsWritten() {
		// Each level read without the shake must route from valve to end; an empty route would
		// fail with an index error before the assertion.
		for (int n = 1; n <= Utility.TOTAL_LEVELS; n++) {
			WorldLevel level = solvedLevel(n);
			ArrayList<WaterPath> path = new PlumberModel(level.getLevel(), level.getLevelHeight(),
					level.getLevelWidth()).getPath();
			assertEquals("level " + n, Tubes.END_TUBE, path.get(path.size() - 1).tube);
		}
	}
}
