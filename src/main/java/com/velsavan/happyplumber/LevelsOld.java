/*
 * Shows a 4x6 grid of numbered tiles with randomly chosen icons and starts the game for any tapped
 * tile. It keeps no progress and asks for no result, so its icons never reflect play.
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

public class LevelsOld extends Activity implements View.OnClickListener {
	private TextView[][] levelsImages;
	/**
	 * Twenty-four tiles; the tile at row r and column c stands for level r*6+c+1.
	 */
	private int[][] imageIds = {{R.id.imageView00, R.id.imageView01, R.id.imageView02, R.id.imageView03, R.id.imageView04, R.id.imageView05}, 
								{R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView14, R.id.imageView15},
								{R.id.imageView20, R.id.imageView21, R.id.imageView22, R.id.imageView23, R.id.imageView24, R.id.imageView25},
								{R.id.imageView30, R.id.imageView31, R.id.imageView32, R.id.imageView33, R.id.imageView34, R.id.imageView35}
	};
	/**
	 * Index 0 is the lock icon; indexes 1 to 3 are one to three stars.
	 */
	private int[] levelIconsIds = {R.drawable.level_icons_locked, R.drawable.level_icon_stars_1, R.drawable.level_icon_stars_2, R.drawable.level_icon_stars_3};
	private int levelsHeight = 4;
	private int levelsWidth = 6;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levels);
		levelsImages = new TextView[levelsHeight][levelsWidth];
		int i, j;
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Gretoon.ttf");
		for(i=0; i<levelsHeight; i++) {
			for (j=0; j<levelsWidth; j++) {
				levelsImages[i][j] = (TextView) findViewById(imageIds[i][j]);
				levelsImages[i][j].setTypeface(font);
				levelsImages[i][j].setOnClickListener(this);
			}
		}
		setRandomIcons();
	}
	
	private void setRandomIcons()
	{
		Random r = new Random();
		int num = 1;
		for(int i=0; i<levelsHeight; i++) {
			for (int j=0; j<levelsWidth; j++) {
				// nextInt(4) picks any of the four icons, so a tile may show a lock or stars
				// unrelated to progress.
				levelsImages[i][j].setBackgroundResource(levelIconsIds[r.nextInt(4)]);
				levelsImages[i][j].setGravity(Gravity.CENTER);
				levelsImages[i][j].setText("" + num);
				num++;
			}
		}
	}

	/**
	 * Every tile opens its level, including ones that look locked, and nothing is refreshed when
	 * the game returns.
	 */
	public void onClick(View v) {
		int num = 1;
		for (int i=0; i<levelsHeight; i++){
			for (int j=0; j<levelsWidth; j++) {
				if (v.equals(levelsImages[i][j])){
					Intent myIntent = new Intent(this, Plumber.class);
					myIntent.putExtra(PlumberUtility.LEVEL_GROUP,"simple");
					myIntent.putExtra(PlumberUtility.LEVEL_NUM, "" + num);
					startActivity(myIntent);
				}
				num++;
			}
		}
	}

}
