/*
 * Builds a paged level-selection screen. onCreate inflates one levels_port page for each 20
 * levels, labels each tile with its 1-based level number, picks each tile's background by
 * comparing it with the stored progress, and shows the pages in a ViewPager. Tapping an unlocked
 * tile launches Plumber for a result, and onActivityResult rereads progress and repaints the tiles
 * through updateIcons. onResume repaints with the cached reachedLevel, so pages must already have
 * been built by onCreate before any repaint runs.
 */
package com.velsavan.happyplumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.badlogic.gdx.AdsApi;

import java.util.ArrayList;
import java.util.List;

public class Menu extends Activity {

	int currentLevelId;
	/**
	 * Tiles per page; it must equal the number of entries in levelViewIDs (20), because slot j on
	 * a page is looked up as levelViewIDs[j].
	 */
	private static final int LEVELS_PER_PAGE = 20;
	private int totalPages;
	private int totalStages;
	/**
	 * Stored progress as a 1-based level number: lower levels count as solved, this one as open,
	 * and higher ones as locked.
	 */
	private int reachedLevel;
	private LayoutInflater inflater;
	private int currentPageIndex;
	private ViewPager viewPager;
	private List<View> pages;
	private View page;
	/**
	 * Index 0 marks a solved tile, 1 the current open level and 2 a locked tile, matching the
	 * three comparisons below.
	 */
	private int[] levelIconsIds = {R.drawable.level_solved, R.drawable.finish_4, R.drawable.finish_1};
	/**
	 * Tile IDs in row-major order, four per row over five rows, so slot j maps to row j / 4 and
	 * column j % 4.
	 */
	private static final int[] levelViewIDs = { R.id.imageView00, R.id.imageView01,
		R.id.imageView02, R.id.imageView03, R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView20, R.id.imageView21, R.id.imageView22, R.id.imageView23, R.id.imageView30, R.id.imageView31, R.id.imageView32, R.id.imageView33, R.id.imageView40, R.id.imageView41, R.id.imageView42, R.id.imageView43, };
	DisplayMetrics metrics;
	private ListView _stagesListView = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		AdsApi.start(getApplicationContext());
		Log.d("debug", "onCreate - Menu");
		super.onCreate(savedInstanceState);




		AppLovinSdk.initializeSdk(this);

		getIntent();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		totalStages = Utility.TOTAL_LEVELS;
		// The division truncates, so only whole pages of 20 are built; 100 / 20 gives 5 pages.
		totalPages = totalStages / LEVELS_PER_PAGE;
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/CooperBlackStd.otf");
		TextView currentTextView;
		for (int i = 0; i < totalPages; i++) {
			page = inflater.inflate(R.layout.levels_port, null);
			page.findViewById(R.id.adView);

			for (int j = 0; j < LEVELS_PER_PAGE; j++) {
				// On page i=1, slot j=3 this gives index 23 and label 24.
				int currentLevel = i * LEVELS_PER_PAGE + j;
				currentLevelId = currentLevel + 1;
				currentTextView = (TextView) page
						.findViewById(levelViewIDs[j]);
				currentTextView.setTypeface(font);
				currentTextView.setGravity(Gravity.CENTER);
				currentTextView.setText("" + currentLevelId);
				currentTextView.setTextColor(Color.WHITE);
				currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
				metrics = getResources().getDisplayMetrics();
				int density = metrics.densityDpi;
				Log.i("density",""+ density);


				currentTextView.setOnClickListener(new View.OnClickListener() { 




					public void onClick(final View v) { 
						// Turns the tile's own label back into a 0-based index, so tile "24" gives
						// 23. The level starts only when that index is below reachedLevel, which
						// includes the current open level but excludes locked ones. reachedLevel
						// is read when the tap happens, so a refresh after a game also unlocks the
						// next tile.
						int currentLevelId = Integer.parseInt(((TextView) v).getText().toString()) - 1; 
						Log.i("Starting Level : ",currentLevelId + "");
						if (currentLevelId < reachedLevel) { 
							startGame(currentLevelId); 
						} 
					} 
				});
				// Defaults to 1 when nothing is stored, so on first launch level 1 is open and
				// every other tile is locked.
				reachedLevel = Utility
						.getCurrentLevel(getApplicationContext());
				Log.i("Reached Level : ",reachedLevel + "");
				Log.i("Reached Level : ", reachedLevel + "");
				// Exactly one of the three branches applies; with reachedLevel 5, tiles 1 to 4 get
				// the solved icon, tile 5 the open icon and tile 6 onward the locked icon.
				if (reachedLevel > currentLevelId) {
					currentTextView
							.setBackgroundResource(levelIconsIds[0]);
				}
				if ((reachedLevel < currentLevelId)) {
					currentTextView
							.setBackgroundResource(levelIconsIds[2]);
				}
				if ((reachedLevel == currentLevelId)) {
					currentTextView
							.setBackgroundResource(levelIconsIds[1]);
				}
				// Runs once per tile, but each call clears and rebuilds the same dots row, so the
				// page ends up with a single set.
				setPageIdentifier(i, totalPages, page);
			}	
			pages.add(page);
		}
		

		// Pages were added in page order, so a pager position equals the page index passed to
		// setPageIdentifier.
		CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(pages);
		viewPager = new ViewPager(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			public void onPageSelected(int position) {
				Log.i("On page selected: ", "" + position);
				pages.get(position).findViewById(R.id.adView);
			}
			public void onPageScrollStateChanged(int state) {
			}
		});
		setContentView(viewPager);
		Constants.rate(this);
	}



	/**
	 * Fills the page's dots row with pageCounts circles, marks the circle at pageNumber as filled
	 * and sets the 1-based "Page n" label. pageNumber must be below pageCounts, or the dots array
	 * index fails.
	 */
	public void setPageIdentifier(int pageNumber, int pageCounts, View v) {
		Log.i("Page identifier: ",pageNumber + " " + pageCounts);
		LinearLayout dotsLayout = (LinearLayout)v.findViewById(R.id.linlaLikes); 
		TextView text_page = (TextView) v.findViewById(R.id.text_page);
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/CooperBlackStd.otf");
		// Clearing first keeps repeated calls on the same page from adding more dots.
		if(dotsLayout != null) { 
		    dotsLayout.removeAllViews(); 
		}   
        ImageView[] dots = new ImageView[pageCounts];

        		for (int i = 0; i < pageCounts; i++) {
        			dots[i] = new ImageView(getApplicationContext());
        		}
        		int dimens = 30; // 30dp by 30dp in size
        		float scale = getResources().getDisplayMetrics().density;
        		// At density 2.0 a dot is 60 px square, and the margin below becomes 4 px.
        		int finalDimens = (int) (dimens * scale);
        		LinearLayout.LayoutParams imgvwDimens;
        		for (int i = 0; i < pageCounts; i++) {
        			imgvwDimens = new LinearLayout.LayoutParams(
        					finalDimens, finalDimens);
        			dots[i].setLayoutParams(imgvwDimens);
        			dots[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

        		}
        		int dimensMargin = 2; // 2dp margin on every side
        		float densityMargin = getResources().getDisplayMetrics().density;
        		int finalDimensMargin = (int) (dimensMargin * densityMargin);
        		// addView applies this one set of parameters to every dot, replacing the size set
        		// in the loop above, while keeping the same dimensions and adding the margins.
        		LinearLayout.LayoutParams imgvwMargin = new LinearLayout.LayoutParams(
        				finalDimens, finalDimens);
        		imgvwMargin.setMargins(finalDimensMargin, finalDimensMargin,
        				finalDimensMargin, finalDimensMargin);
        		for (int i = 0; i < pageCounts; i++) {
        			dotsLayout.addView(dots[i], imgvwMargin);
        		}
        		for (int i = 0; i < pageCounts; i++) {
        			dots[i].setImageResource(R.drawable.circle_empty);
        		}
        		// On page index 2 of 5, the third dot is filled and the label reads "Page 3".
        		dots[pageNumber]
        				.setImageResource(R.drawable.circle_filled);
        		text_page.setTypeface(font);
        		text_page.setText("Page " + (pageNumber + 1));
        		Log.i("Page", "" + pageNumber);
	}

	
	/**
	 * 0-based index of the level most recently started; only startGame writes it.
	 */
	private int lastPlayedLevel;


	/**
	 * Passes the 1-based level number as a string; its request code is matched in onActivityResult.
	 */
	private void startGame(int levelNum) { 
		lastPlayedLevel = levelNum; 
		Intent intent = new Intent(this, Plumber.class); 
		intent.putExtra(PlumberUtility.LEVEL_GROUP, "simple"); 
		intent.putExtra(PlumberUtility.LEVEL_NUM, "" + (levelNum + 1)); 
		startActivityForResult(intent, Constants.GAME_ACTIVITY_REQUEST); 
	}
	
	 /**
	  * Repaints every tile with the same three-way comparison as onCreate. It uses the
	  * reachedLevel field as it stands, so callers must refresh that field first.
	  */
	 private void updateIcons(){ 
		 for (int i = 0; i < totalPages; i++) { 
			 for (int j = 0; j < LEVELS_PER_PAGE; j++) { 
				 int currentLevel = i * LEVELS_PER_PAGE + j; 
				 currentLevelId = currentLevel + 1; 
				 TextView currentTextView = (TextView) pages.get(i).findViewById(levelViewIDs[j]);
				 if (reachedLevel > currentLevelId) { 
					 currentTextView.setBackgroundResource(levelIconsIds[0]); 
					 }
				 if ((reachedLevel < currentLevelId)) { 
					 currentTextView.setBackgroundResource(levelIconsIds[2]); 
					 }
				 if ((reachedLevel == currentLevelId)) { 
					 currentTextView.setBackgroundResource(levelIconsIds[1]); 
					 } 
				 }
			 }
		 }
	 
	 @Override 
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		 if (requestCode == Constants.GAME_ACTIVITY_REQUEST) { 
			 // The game activity may have saved a higher level, so progress is reread before
			 // repainting.
			 reachedLevel = Utility.getCurrentLevel(getApplicationContext()); 
			 updateIcons(); } 
		 }
	

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		isFinishing();
	}
	
	@Override 
	protected void onDestroy() { 
		super.onDestroy(); 
		 }
	
	@Override
	protected void onResume(){
		super.onResume();
			 // Repaints from the cached reachedLevel without rereading preferences, so it only
			 // reflects changes already loaded by onCreate or onActivityResult.
			 for (int i = 0; i < totalPages; i++) { 
				 for (int j = 0; j < LEVELS_PER_PAGE; j++) { 
					 int currentLevel = i * LEVELS_PER_PAGE + j; 
					 currentLevelId = currentLevel + 1; 
					 TextView currentTextView = (TextView) pages.get(i).findViewById(levelViewIDs[j]);
					 if (reachedLevel > currentLevelId) { 
						 currentTextView.setBackgroundResource(levelIconsIds[0]); 
						 }
					 if ((reachedLevel < currentLevelId)) { 
						 currentTextView.setBackgroundResource(levelIconsIds[2]); 
						 }
					 if ((reachedLevel == currentLevelId)) { 
						 currentTextView.setBackgroundResource(levelIconsIds[1]); 
						 } 
					 }
				 }
	}
}
