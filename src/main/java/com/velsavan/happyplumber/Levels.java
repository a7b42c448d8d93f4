/*
 * Shows a 4x5 grid of numbered level tiles and marks each tile from the stored progress. A tap on
 * a reached tile starts the game for that level with a result request; when the game returns, the
 * progress is read again and the icons are redrawn. Tiles are matched to level numbers by counting
 * row by row from 1.
 */
package com.velsavan.happyplumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

public class Levels extends Activity  implements View.OnClickListener {
	private TextView[][] levelsImages;
	/**
	 * Twenty tiles; the tile at row r and column c stands for level r*5+c+1.
	 */
	private int[][] imageIds = {{R.id.imageView00, R.id.imageView01, R.id.imageView02, R.id.imageView03, R.id.imageView04}, 
								{R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14},
								{R.id.imageView20, R.id.imageView21, R.id.imageView22, R.id.imageView23, R.id.imageView24},
								{R.id.imageView30, R.id.imageView31, R.id.imageView32, R.id.imageView33, R.id.imageView34}
	};
	/**
	 * Icon index 0 marks passed levels, 1 the current level and 2 locked levels.
	 */
	private int[] levelIconsIds = {R.drawable.level_icon_stars_1, R.drawable.level_icon, R.drawable.level_icons_locked};
	private int levelsHeight = 4;
	private int levelsWidth = 5;
	private int currentPlayedLevel;
	private int reachedLevel;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levels_port);
		levelsImages = new TextView[levelsHeight][levelsWidth];
		findViewById(R.id.adView);
		
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/CooperBlackStd.otf");
			int num = 1;
			reachedLevel = Utility.getCurrentLevel(getApplicationContext());
			for (int i1 = 0; i1 < levelsHeight; i1++) {
				for (int j = 0; j < levelsWidth; j++) {
					levelsImages[i1][j] = (TextView) findViewById(imageIds[i1][j]);
					levelsImages[i1][j].setTypeface(font);
					levelsImages[i1][j].setOnClickListener(this);
					levelsImages[i1][j].setGravity(Gravity.CENTER);
					levelsImages[i1][j].setText("" + num);
					// With reached level 7, tiles 1 to 6 show stars, tile 7 shows the open icon
					// and tiles 8 to 20 show the lock.
					if (num > reachedLevel) {
						levelsImages[i1][j].setBackgroundResource(levelIconsIds[2]);
					}
					if (num < reachedLevel) {
						levelsImages[i1][j].setBackgroundResource(levelIconsIds[0]);
					}
					if (num == reachedLevel) {
						levelsImages[i1][j].setBackgroundResource(levelIconsIds[1]);
					}
					num++;
				}
			}		
	}
	
	/**
	 * Applies the same three-way rule as onCreate and leaves the tile text and listeners
	 * unchanged.
	 */
	private void updateIcons() {
		int num = 1;
		for (int i = 0; i < levelsHeight; i++) {

			for (int j = 0; j < levelsWidth; j++) {
				if (num > reachedLevel) {
					levelsImages[i][j].setBackgroundResource(levelIconsIds[2]);
				}
				if (num < reachedLevel) {
					levelsImages[i][j].setBackgroundResource(levelIconsIds[0]);
				}
				if (num == reachedLevel) {
					levelsImages[i][j].setBackgroundResource(levelIconsIds[1]);
				}
				num++;
			}
		}
	}
	
	/**
	 * Sets every tile to the passed-level icon and renumbers the tiles from 1, whatever the stored
	 * progress.
	 */
	private void setRandomIcons() {
		Random r = new Random();
		int num = 1;
		for (int i = 0; i < levelsHeight; i++) {
			for (int j = 0; j < levelsWidth; j++) {
				levelsImages[i][j].setBackgroundResource(levelIconsIds[0]);
				levelsImages[i][j].setGravity(Gravity.CENTER);
				levelsImages[i][j].setText("" + num);
				num++;
			}
		}
	}
	
	public void onClick(View v) {
		int num = 1;
		for (int i = 0; i < levelsHeight; i++) {
			for (int j = 0; j < levelsWidth; j++) {
				// num is counted on every cell, including cells that do not match, so it always
				// equals the tapped tile's level number.
				if (v.equals(levelsImages[i][j])) {
					//Not reached level
					if (num > reachedLevel) {
						return;
					}
					Intent myIntent = new Intent(this, Plumber.class);
					myIntent.putExtra(PlumberUtility.LEVEL_GROUP,"simple");
					myIntent.putExtra(PlumberUtility.LEVEL_NUM, "" + num);
			     	// The request code must match the case in onActivityResult.
			     	startActivityForResult(myIntent, Constants.GAME_ACTIVITY_REQUEST);
				}
				num++;
			}
		}
	}
	
	/**
	 * The icons are refreshed for any result code, because Finish_dialog has already written the
	 * new progress to storage.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode) {
		case Constants.GAME_ACTIVITY_REQUEST:
				reachedLevel = Utility.getCurrentLevel(getApplicationContext());
				updateIcons();
			break;
		default:
		
		}
	}

}
