/*
 * Runs one pipe-puzzle level screen: it loads a level grid into a PlumberModel, draws each cell as
 * a rotatable image in a TableLayout once the table has been measured, and turns taps into model
 * touches plus a quarter-turn rotation animation. The model holds the tube rotations, while
 * imgRotation tracks the orientation shown on screen, and makeRotations brings the two into line
 * after drawing. When a touch reports PATH_FOUNDED, gameOver blocks further taps and a 200 ms
 * timer starts one frame animation per WaterPath piece, then opens the finish dialog, whose OK
 * result closes this activity. Sound playback follows a stored preference that the sound button
 * toggles.
 */
package com.velsavan.happyplumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.garlelor.sponsor.Garlelor;
import com.velsavan.happyplumber.engine.PlumberModel;
import com.velsavan.happyplumber.engine.TouchStatus;
import com.velsavan.happyplumber.engine.Tubes;
import com.velsavan.happyplumber.engine.WaterPath;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Plumber extends Activity implements View.OnClickListener {

	/**
	 * Extra 200 ms timer ticks to wait after the last path piece starts, before the finish dialog
	 * opens; 5 ticks is about one second.
	 */
	private static final int FINISH_WAIT_TIME = 5;
	/**
	 * Request code for the finish dialog; onActivityResult matches it to close this screen on
	 * RESULT_OK.
	 */
	private static final int REQUEST_EXIT = 5;

	private PlumberModel world; // Our 2d world
	private WorldLevel worldLevel;
	private boolean gameOver;
	private String levelGroup;
	private String levelNumber;

	private ImageView[][] images; // 2Lv massiv, qeshneri qeshneri patkervel
	private ImageView soundButton;
	/**
	 * Quarter-turn index 0 to 3 shown for each cell's image, indexed like images; taps advance it
	 * modulo 4 and the water animation reads it to pick a sprite.
	 */
	private Integer[][] imgRotation;
	/**
	 * Indexed by getTubesTypeIndex() minus one, so type indices 1 to 6 select these six drawables
	 * in order; EMPTY_TUBE cells get no background.
	 */
	private int[] tubePictureId = { R.drawable.pipe1, R.drawable.pipe90_1,
			R.drawable.cross1, R.drawable.pipe290_1, R.drawable.valve1,
			R.drawable.finish_1

	};
	private TableLayout tbl;
	private ViewTreeObserver vto;
	/**
	 * Cell of the most recent tap, reset to 0,0 before each search.
	 */
	private int touchedI = 0, touchedJ = 0;
	private FrameTh[] frames;
	/**
	 * Next path piece to animate; the UI thread increments it while the timer thread reads it to
	 * decide when to stop.
	 */
	int index;
	Timer timer;
	/** Set once the water animation has run to its end and opened the finish dialog. */
	private volatile boolean finishDialogOpened;
	private AnimationDrawable animation = null;
	private MediaPlayer mediaPlayer;
	private Garlelor _adView = null;

	/**
	 * Side length in pixels of every cell, computed once the table has been measured.
	 */
	private int width, height, size = 0;
	int array1[][] = {
			{ 21, 11, 23, 21, 11, 23, 40, 63 },
			{ 21, 30, 40, 31, 21, 21, 21, 21 },
			{ 21, 30, 40, 23, 21, 21, 40, 40 },
			{ 21, 30, 40, 30, 12, 21, 30, 21 },
			{ 51, 30, 40, 21, 11, 21, 30, 21 }
	};
	/**
	 * gameHeight bounds the first grid index and gameWidth the second; drawTable puts gameHeight
	 * cells in each table row, so the screen shows gameWidth rows.
	 */
	private int gameHeight = 0, gameWidth = 0;
	private boolean isSoundOn = true;

	/**
	 * Converts each piece's model rotation into the view's quarter-turn index and animates the
	 * cells that need a non-zero index. ANGLE maps 0 to 2, 1 to 1, 2 to 0 and 3 to 3; VALVE and
	 * END_TUBE map r to 3 minus r; TUBE and DOUBLE_TUBE swap 0 and 1; DOUBLE_ANGLE keeps 0 and 1.
	 * Other types, and rotations outside a type's cases, leave the index at 0. Needs the images
	 * that drawTable creates.
	 */
	private void makeRotations() {
		for (int i = 0; i < gameHeight; i++) {
			for (int j = 0; j < gameWidth; j++) {
				int newRotation = 0;
				// Reset first, so a cell that maps to 0 keeps index 0 and its image stays in its
				// drawn orientation with no animation.
				imgRotation[i][j] = 0;

				int rotation = world.getWorldPiece(i, j).getRotation();

				if (world.getWorldPiece(i, j).getTubesType() == Tubes.ANGLE) {
					switch (rotation) {
					case 0:
						newRotation = 2;
						break;
					case 1:
						newRotation = 1;
						break;
					case 2:
						newRotation = 0;
						break;
					case 3:
						newRotation = 3;
						break;
					default:
						break;
					}
				}

				if (world.getWorldPiece(i, j).getTubesType() == Tubes.VALVE) {
					switch (rotation) {
					case 0:
						newRotation = 3;
						break;
					case 1:
						newRotation = 2;
						break;
					case 2:
						newRotation = 1;
						break;
					case 3:
						newRotation = 0;
						break;
					default:
						break;
					}
				}

				if (world.getWorldPiece(i, j).getTubesType() == Tubes.TUBE) {
					switch (rotation) {
					case 0:
						newRotation = 1;
						break;
					case 1:
						newRotation = 0;
						break;
					default:
						break;

					}
				}

				if (world.getWorldPiece(i, j).getTubesType() == Tubes.DOUBLE_ANGLE) {
					switch (rotation) {

					case 0:
						newRotation = 0;
						break;
					case 1:
						newRotation = 1;
						break;
					default:
						break;

					}
				}

				if (world.getWorldPiece(i, j).getTubesType() == Tubes.END_TUBE) {
					switch (rotation) {

					case 0:
						newRotation = 3;
						break;
					case 1:
						newRotation = 2;
						break;
					case 2:
						newRotation = 1;
						break;
					case 3:
						newRotation = 0;
						break;
					default:
						break;

					}
				}

				if (world.getWorldPiece(i, j).getTubesType() == Tubes.DOUBLE_TUBE) {
					switch (rotation) {

					case 0:
						newRotation = 1;
						break;
					case 1:
						newRotation = 0;
						break;
					default:
						break;

					}
				}

				// Index 0 needs no animation, since rotate's case 0 ends at 360 degrees, which
				// matches the unrotated image.
				if (newRotation != 0)
					rotateCellTo(i, j, newRotation);

			}
		}
	}

	@Override
	protected void onPause() {

		super.onPause();

		if (mediaPlayer != null)
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();

		if (timer != null)
			timer.cancel();

	}

	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// onPause cancels the timer; water it cut short runs again, so the finish dialog opens.
		if (gameOver && !finishDialogOpened)
			finishAnimation(world.getPath());
	}
	@Override
	protected void onDestroy() {
		// Releases the player only if it is still held; finishAnimation may already have released
		// it and set it to null.
		super.onDestroy();

		if (mediaPlayer != null)
			mediaPlayer.release();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		 Log.d("debug", "onCreate - Plumber");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		gameOver = false; // sakayn menq azat enq frtum

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		levelGroup = bundle.getString(PlumberUtility.LEVEL_GROUP);
		levelNumber = bundle.getString(PlumberUtility.LEVEL_NUM);
		
		initializeLevel();
		// get Display from WindowManager
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();

		// find TableLayout
		tbl = (TableLayout) findViewById(R.id.wordsTblLayout);
		vto = tbl.getViewTreeObserver();
		// The listener removes itself at once, so the grid is built only on the first layout pass.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				tbl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				width = tbl.getMeasuredWidth();
				height = tbl.getMeasuredHeight();
				// Example: a 480 by 800 table with gameHeight 8 and gameWidth 5 gives size 480/8 =
				// 60; 60*5 = 300 fits within 800, so 60 is kept. The second check shrinks the
				// cells when gameWidth rows would overflow the height.
				if (height < width) {
					size = height / gameHeight;
				} else {
					size = width / gameHeight;
				}
				if ((size * gameWidth) > height) {
					size = height / gameWidth;
				}

				Log.i("w ,h, size ekav ", width + " " + height + " " + size);
				// drawTable must come before makeRotations, since the rotations animate the images
				// it creates; they start after this frame, which draws the new images unmeasured.
				drawTable();
				tbl.post(new Runnable() {
					public void run() {
						makeRotations();
					}
				});
			}
		});

		soundButton = (ImageView) findViewById(R.id.sound_btn);

		if (Utility.isSoundOn(getApplicationContext())) {
			soundButton.setImageResource(R.drawable.sound_on);
			isSoundOn = true;
		} else {
			soundButton.setImageResource(R.drawable.sound_off);
			isSoundOn = false;
		}

		// Flips the in-memory flag, the icon and the stored preference together; the change only
		// affects later calls to finishAnimation.
		soundButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isSoundOn) {
					isSoundOn = false;
					soundButton.setImageResource(R.drawable.sound_off);
					Utility.setSoundOn(getApplicationContext(), false);
				} else {
					isSoundOn = true;
					soundButton.setImageResource(R.drawable.sound_on);
					Utility.setSoundOn(getApplicationContext(), true);
				}
			}
		});

		// Created once per activity; finishAnimation may release it and set it to null after
		// playing.
		mediaPlayer = MediaPlayer.create(this, R.raw.water);

		findViewById(R.id.adView);

		// get width and height
		getWindowManager().getDefaultDisplay();
		Point windowSize = new Point();
		int w2 = display.getWidth();
		int h2 = display.getHeight();
		Log.i("w2 ,h2, size2", w2 + " " + h2 + " " + windowSize);

		// Allocated here, after the layout listener is registered but before that listener can
		// run, because makeRotations and onClick write into it.
		imgRotation = new Integer[gameHeight][gameWidth];

		_adView = new Garlelor(this, "YOUR_GARLELOR_APP_ID");

		LinearLayout layout = (LinearLayout) findViewById(R.id.banner);
		layout.addView(_adView);

	}

	/**
	 * Shows an interstitial ad when one is ready, then reads levels/<group>/<number>.txt through
	 * LevelReader, sets the level label in the asset font and builds the model. gameWidth and
	 * gameHeight come from the level, so the grid size is fixed here, before any drawing. On a
	 * failed read it calls finish() and leaves world null.
	 */
	private void initializeLevel() {
		
		
		 Log.d("debug", "initializeLevel - Plumber");
		if(AppLovinInterstitialAd.isAdReadyToDisplay(this)){
			
			AppLovinInterstitialAd.show(this);
			
		}
		
		// Open the file specified from the Intent and create
		
		LevelReader reader = new LevelReader(this, "levels/" + levelGroup
				+ "/" + levelNumber + ".txt");
		Log.i("FILENAME= ", "\\levels\\" + levelGroup
				+ "\\" + levelNumber + ".txt");

		
		Typeface tf = Typeface.createFromAsset(this.getAssets(),
				"fonts/CooperBlackStd.otf");

		TextView textview_lev_number = (TextView) findViewById(R.id.level_number);
		textview_lev_number.setTypeface(tf);
		
		
		textview_lev_number.setText( "Level "+levelNumber);
		
		
		boolean isSuccessfullyOpened = reader.readLevel();

		if (isSuccessfullyOpened) {
			worldLevel = reader.getLevel();

			world = new PlumberModel(worldLevel.getLevel(),
					worldLevel.getLevelHeight(), worldLevel.getLevelWidth());

			gameWidth = worldLevel.getLevelWidth();
			gameHeight = worldLevel.getLevelHeight();
			Log.i("gameWidth = ", "" + gameWidth);
			Log.i("gameHeight = ", "" + gameHeight);

		} else {
			finish();
		}

	}

	/**
	 * Plays the water sound if sound is on and starts a timer that fires every 200 ms from time
	 * zero. Each tick posts a task to the UI thread that starts the next path piece's animation,
	 * so the pieces start 200 ms apart. The timer thread stops once index reaches the path size
	 * plus FINISH_WAIT_TIME. For a 7-piece path that is index 12, about 2.4 s after the start; it
	 * then stops and releases the sound, sets finishDialogOpened and opens the dialog.
	 */
	private void finishAnimation(final ArrayList<WaterPath> path) {

		Log.i("Called finish ANIMATION  ", "");
		final int animatePipeCount = path.size();

		frames = new FrameTh[animatePipeCount];

		if (mediaPlayer != null)
			if (isSoundOn)
				mediaPlayer.start();

		// Reset so that a rerun from onResume starts again at the first piece.
		index = 0;
		timer = new Timer();
		TimerTask scanTask = new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Log.i("ANIMATION STARTS ", "" + index);

						// Ticks after the last piece only advance the count toward the stop
						// threshold.
						if (index < frames.length) {
							frames[index] = new FrameTh(path.get(index));
							frames[index].start();
						}
						index++;
					}
				});
				// Runs on the timer thread and sees whatever count the UI thread has reached so
				// far.
				if (index >= animatePipeCount + FINISH_WAIT_TIME) {
					Log.i("Animation finished", "");
					timer.cancel();
					
					if (mediaPlayer != null)
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer = null;
						}
					// Set before the dialog opens, so onResume no longer restarts the animation.
					finishDialogOpened = true;
					finish_dialog();
				}
			}
		};
		timer.schedule(scanTask, 0, 200);

	}

	/**
	 * Builds one TableRow per second index j, each holding gameHeight square cells of side size,
	 * so images[i][j] sits at column i of row j. Non-empty cells get their tube drawable and this
	 * activity as their click listener; EMPTY_TUBE cells stay blank and ignore taps.
	 */
	private void drawTable() { // game table
		getLayoutInflater();

		// initialize array

		images = new ImageView[gameHeight][gameWidth];

		for (int j = 0; j < gameWidth; j++) {
			TableRow newRow = new TableRow(this);
			for (int i = 0; i < gameHeight; i++) {
				images[i][j] = new ImageView(this);
				if (world.getWorldPiece(i, j).getTubesType() != Tubes.EMPTY_TUBE) {
					images[i][j].setBackgroundResource(tubePictureId[world
							.getWorldPiece(i, j).getTubesTypeIndex() - 1]);
					images[i][j].setOnClickListener(this);
				}

				Log.i("Added size = ", "" + size);

				newRow.addView(images[i][j], size, size);
			}

			tbl.addView(newRow);
		}

	}

	/**
	 * Animates the cell into the given quarter-turn index and records that index in imgRotation,
	 * so later taps and the water animation continue from it.
	 */
	private void rotateCellTo(int cell_i, int cell_j, int rotateTo) {

		rotate(images[cell_i][cell_j], rotateTo);
		imgRotation[cell_i][cell_j] = rotateTo;
	}

	/**
	 * Animates a 90 degree step about the view's centre that ends at degrees times 90, where
	 * degrees is a quarter-turn index that must be 0 to 3; for index 2 it turns from 90 to 180.
	 * fillAfter holds the end angle, because a view animation does not change the view's own
	 * rotation.
	 */
	private void rotate(View v, int degrees) {

		RotateAnimation rot = null;

		switch (degrees) {
		// Index 0 ends at 360, so it continues on from index 3's end at 270.
		case 0: { // zro
			rot = new RotateAnimation(270, 360, RotateAnimation.RELATIVE_TO_SELF,
					0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			break;

		}

		case 1: {
			rot = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			break;

		}

		case 2: {
			// 90 -> 180
			rot = new RotateAnimation(90, 180, RotateAnimation.RELATIVE_TO_SELF,
					0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			break;
		}

		case 3: {
			// 180 -> 270
			rot = new RotateAnimation(180, 270, RotateAnimation.RELATIVE_TO_SELF,
					0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			break;
		}
		}

		rot.setRepeatCount(0);
		rot.setDuration(500);
		rot.setFillAfter(true);
		v.startAnimation(rot);

	}

	@Override
	public void onClick(View v) {
		if (gameOver) {

			return;
		}

		// rotating IMPORTANT
		int i, j;

		touchedI = 0;
		touchedJ = 0;
		for (i = 0; i < gameHeight; i++)
			for (j = 0; j < gameWidth; j++) {
				if (v.equals(images[i][j])) {
					Log.i("ij", i + " " + world.getWorldPiece(i, j));
					imgRotation[i][j] = (imgRotation[i][j] + 1) % 4;

					touchedI = i;
					touchedJ = j;
					// Leaves only the inner loop; the outer loop goes on but cannot match the same
					// view again.
					break;
				}
			}

		// An ANGLE piece gets two extra touches before the one whose status is used, so the model
		// receives three touches for each tap on it.
		if (world.getWorldPiece(touchedI, touchedJ).getTubesType() == Tubes.ANGLE) {
			world.makeTouch(touchedI, touchedJ);
			world.makeTouch(touchedI, touchedJ);
		}

		TouchStatus status = world.makeTouch(touchedI, touchedJ);

		if (status == TouchStatus.ROTATED || status == TouchStatus.PATH_FOUNDED)
			rotate(v, imgRotation[touchedI][touchedJ]);

		if (status == TouchStatus.PATH_FOUNDED) {
			Log.i("You win is ", "true");

			ArrayList<WaterPath> path = world.getPath(); // use this to aniamte
															// path on table
			for (WaterPath p : path) {
				Log.i("PATH : ", "" + p.tube + " " + p.cameFrom + "  " + "rotation: "
						+ world.getWorldPiece(p.x, p.y).getRotation() + " "
						+ imgRotation[p.x][p.y]);
			}

			// Set before the animation starts, so taps during it return at once and onResume can
			// tell that a finished game still needs its dialog.
			gameOver = true;

			finishAnimation(path);

		}

		if (status == TouchStatus.NO_PATH_FOUND) {
			Log.i("You win is ", "false");
		}

	}

	class Starter implements Runnable {

		public void run() {
			animation.start();
		}
	}

	/**
	 * Constructed on the UI thread by the timer's posted task. It sets the cell's background to a
	 * water animation chosen by tube type; for the two crossing types the choice also depends on
	 * the shown rotation, the side the water came from and whether this is the water's first pass
	 * through the piece. It then reads the background back as an AnimationDrawable and sums its
	 * frame durations. Starting the thread runs that animation.
	 */
	class FrameTh extends Thread {
		AnimationDrawable animation = null;
		long duration = 0;
		private WaterPath pathPiece;
		private int mi, mj;
		private Tubes mtype;

		FrameTh(WaterPath piece) {
			this.pathPiece = piece;
			animation = new AnimationDrawable();
			mi = piece.x;
			mj = piece.y;
			mtype = piece.tube;

			switch (mtype) {
			case TUBE:

				images[mi][mj].setBackgroundResource(R.anim.waterpipe);

				break;

			case ANGLE:
				images[mi][mj].setBackgroundResource(R.anim.waterpipe90);

				break;
			// Each rotation pairs two entry sides with the waterpipe2_90 set and the other two
			// with the waterpipe2_90_up set; for example, at index 1 water from LEFT uses
			// waterpipe2_90. A later pass, with isFirstTime false, uses the matching fill variant.
			case DOUBLE_ANGLE: // came from
				if (imgRotation[mi][mj] == 0) {

					switch (piece.cameFrom) {
					case UP:
						Log.i("Came from(up) ", "" + piece.cameFrom);

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_down_fill);
						break;

					case DOWN:
						Log.i("Came from(down) ", "" + piece.cameFrom);
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up_fill);
						break;
					case LEFT:
						Log.i("Came from(left) ", "" + piece.cameFrom);

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up_fill);

						break;

					case RIGHT:
						Log.i("Came from(right) ", "" + piece.cameFrom);

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_down_fill);

						break;

					default:
						Log.i("ERROR: This type of animation did not expected ",
								"" + piece.cameFrom);
						break;
					}

				} else if (imgRotation[mi][mj] == 1) {

					switch (piece.cameFrom) {
					case UP:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_down_fill);
						break;

					case DOWN:
						Log.i("Came from(down) --------------", "" + piece.cameFrom);
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up_fill);
						break;
					case LEFT:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_down_fill);

						break;
					case RIGHT:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up_fill);

						break;

					default:
						Log.i("ERROR: This type of animation did not expected ",
								"" + piece.cameFrom);
						break;
					}

				} else if (imgRotation[mi][mj] == 2) {

					switch (piece.cameFrom) {
					case UP:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up_fill);
						break;

					case DOWN:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_down_fill);
						break;
					case LEFT:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_down_fill);
						break;
					case RIGHT:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up_fill);
						break;

					default:
						Log.i("ERROR: This type of animation did not expected ",
								"" + piece.cameFrom);
						break;
					}

				} else if (imgRotation[mi][mj] == 3) {

					switch (piece.cameFrom) {
					case UP:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up_fill);
						break;

					case DOWN:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_down_fill);
						break;
					case LEFT:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_up_fill);
						break;
					case RIGHT:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipe2_90_down_fill);
						break;

					default:
						Log.i("ERROR: This type of animation did not expected ",
								"" + piece.cameFrom);
						break;
					}

				}

				break;

			case DOUBLE_TUBE:
				// zro kam 180
				if (imgRotation[mi][mj] == 0 || imgRotation[mi][mj] == 2) {

					switch (piece.cameFrom) {
					case UP:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_hor);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_hor_fill);
						break;

					case DOWN:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_hor);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_hor_fill);
						break;
					case LEFT:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_ver);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_ver_fill);
						break;
					case RIGHT:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_ver);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_ver_fill);
						break;

					default:
						Log.i("ERROR: This type of animation did not expected ",
								"" + piece.cameFrom);
						break;
					}

				} else if (imgRotation[mi][mj] == 1 || imgRotation[mi][mj] == 3) {

					switch (piece.cameFrom) {
					case UP:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_ver);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_ver_fill);
						break;

					case DOWN:

						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_ver);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_ver_fill);
						break;
					case LEFT:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_hor);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_hor_fill);
						break;
					case RIGHT:
						if (piece.isFirstTime)
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_hor);
						else
							images[mi][mj]
									.setBackgroundResource(R.anim.waterpipecross_hor_fill);
						break;

					default:
						Log.i("ERROR: This type of animation did not expected ",
								"" + piece.cameFrom);
						break;
					}
				}

				break;

			case VALVE:
				images[mi][mj].setBackgroundResource(R.anim.valve);

				break;

			case END_TUBE:
				images[mi][mj].setBackgroundResource(R.anim.finish_temp);
				break;

			}

			// Path pieces are expected to be of a type handled above, since this cast needs an
			// animation background.
			animation = (AnimationDrawable) images[mi][mj].getBackground();

			long totalDuration = 0;
			for (int ii = 0; ii < animation.getNumberOfFrames(); ++ii) {
				totalDuration += animation.getDuration(ii);
			}
			// Sum of all frame durations in milliseconds, returned by getDuration.
			duration = totalDuration;
			Log.i("#Duration =", ""+totalDuration);
			Log.i("#FRAMES   =", ""+animation.getNumberOfFrames());
		}

		public void run() {

			animation.start();
		}

		public long getDuration() {
			return duration;
		}
	}

	/**
	 * Opens the level finished dialog.
	 */
	private void finish_dialog() {

		Intent intent = new Intent(this, Finish_dialog.class);
		// levelNumber must be a decimal integer string here, or parseInt throws.
		intent.putExtra(Constants.CURRENT_LEVEL, Integer.parseInt(levelNumber));
		startActivityForResult(intent, REQUEST_EXIT);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
          Intent data) {
		// Any other result leaves this screen open with gameOver still set, so the grid stays
		// locked.
		if (requestCode == REQUEST_EXIT && resultCode == RESULT_OK) {
			finish();
		}
	}
	
}
