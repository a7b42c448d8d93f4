/*
 * Shows the screen that follows a passed level. It reads the played level and the sound flag from
 * the launching intent, raises the stored progress to the next level, and animates a row of check
 * images that play a sound as each animation ends. Next closes this activity and starts the
 * following level, while Replay and Back close it with RESULT_OK. Each time the activity is
 * destroyed it may show an interstitial ad. Progress is shared with the level grid through
 * Utility's stored current level.
 */
package com.velsavan.happyplumber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;

import java.util.Random;

public class Finish_dialog extends Activity implements View.OnClickListener {

	private TextView win_text;

	
	private int reachedlevel;
	private int currentLevel;
	private boolean isSoundOn;
	
	/** This is an ad unit id. */
    private static final String MY_AD_UNIT_ID = Constants.FIRST_ADD_URL;
	/**
	 * nextInt(2) returns 0 or 1, and onDestroy shows the ad only on 0, so it appears on about half
	 * of the closes.
	 */
	private static final int BIG_ADD_COEFFICENT= 2;//show big add once in 2 times on average
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_dialog);
		
		 View nextButton = findViewById(R.id.next);
	     nextButton.setOnClickListener(this);
	     View replayButton = findViewById(R.id.replay);
	     replayButton.setOnClickListener(this);
	     
		win_text = (TextView) findViewById(R.id.win_text);
		
		// Highest level the player may open, read before any update so that the comparison below
		// uses the old value.
		reachedlevel = Utility.getCurrentLevel(getApplicationContext());
		Intent ourIntent = getIntent();
		// Falls back to level 1 when the intent carries no level number.
		currentLevel = ourIntent.getIntExtra(Constants.CURRENT_LEVEL, 1);
		isSoundOn = ourIntent.getBooleanExtra(Constants.IS_SOUND_ON, true);
		
	    Typeface font = Typeface.createFromAsset(getAssets(),"fonts/CooperBlackStd.otf");
		win_text.setTypeface(font);
		win_text.setText("Level passed");
	
		// Progress only moves forward. Passing level 3 with 5 reached gives 4 > 5, which is false,
		// so the stored 5 is kept; passing level 5 stores 6.
		if (currentLevel+1 > reachedlevel) {
			Utility.setCurrentLevel(getApplicationContext(), currentLevel+1);
		}
		Log.i("Current Level", "" + currentLevel);
		Log.i("Reached Level", "" + reachedlevel);
		setStars(1);
		
	
	}
	 /**
	  * Fills stars_layout with the given number of check images, each sized by screen class and
	  * given its own zoom animation. Star i uses animArray[i], so each index needs a matching
	  * entry there.
	  */
	 public void setStars(int number)
		{   //remove all prev stars
		      LinearLayout starsLayout = (LinearLayout) findViewById(R.id.stars_layout);
		      if (starsLayout != null)
		            starsLayout.removeAllViews();
		        
			 ImageView[] stars= new ImageView[number];	  
      		  int i;
			for (i=0; i<number; i++) {
				stars[i] =  new ImageView(getApplicationContext());
			}
			
	  		    DisplayMetrics dm = new DisplayMetrics();
	  		 getWindowManager().getDefaultDisplay().getMetrics(dm);
	  		 // Width and height in inches are pixels divided by dpi. On a 1080x1920 screen at 420
	  		 // dpi that is about 2.57 and 4.57 inches, giving a diagonal near 5.24.
	  		 double x = Math.pow(dm.widthPixels/dm.xdpi,2);
	  		 double y = Math.pow(dm.heightPixels/dm.ydpi,2);
	  		 double screenInches = Math.sqrt(x+y);
	  		 Log.d("debug","Screen inches : " + screenInches);
	  		 float scale = getResources().getDisplayMetrics().density;
	          int dimens = 160; // star size in dp
	          // Diagonals above 8.8 inches count as tablets and get 160 dp stars; the 5.24-inch
	          // example gets 60 dp.
	          if (screenInches > 8.8) {
	        	  dimens = 160;
	          } else {
	        	  dimens = 60;
	          }
	          Log.i("Dimens = ", "" + dimens);
	          Log.i("screenInches = ", "" + screenInches);
	          Log.i("density = ", "" + scale);
	          // Converts dp to pixels: 60 dp at density 2.625 gives 157 px.
	          int finalDimens = (int) (dimens * scale);
	          for (i=0; i<number; i++) {
	          LinearLayout.LayoutParams imgvwDimens =	new LinearLayout.LayoutParams(finalDimens, finalDimens);
			  stars[i].setLayoutParams(imgvwDimens);
	          }
			  
	          int dimensMargin = 10; // Converts  dp into its equivalent px
	          float densityMargin = getResources().getDisplayMetrics().density;
	          int finalDimensMargin = (int) (dimensMargin * densityMargin);
	          // These shared params carry both the size and the margins; addView applies them,
	          // replacing the per-star params set above.
	          LinearLayout.LayoutParams imgvwMargin = new LinearLayout.LayoutParams(
	        		  finalDimens, finalDimens);
	          imgvwMargin.setMargins(finalDimensMargin, finalDimensMargin, finalDimensMargin, finalDimensMargin);
	          
	          int[] animArray = new int[] { //TODO move to xml array
	        		  R.anim.zoom1, R.anim.zoom2, R.anim.zoom3
	        	}; 
	          final Sound soundManager = Sound.getSoundManager(this); 
	        	for (i=0; i<number; i++) {
		        	
		        	starsLayout.addView(stars[i],imgvwMargin);
		        	stars[i].setImageResource(R.drawable.check);
		        	Animation starAnimation = AnimationUtils.loadAnimation(
		        			getApplicationContext(), animArray[i]);
		        	starAnimation.setAnimationListener(new Animation.AnimationListener() {
		              	@Override
		              	public void onAnimationStart(Animation animation) {
		              	}
		          		@Override
		          		public void onAnimationEnd(Animation animation) {
		          			// Sound is checked when each animation ends, so turning sound off
		          			// mid-animation silences the stars that have not finished yet.
		          			if (Utility.isSoundOn(Finish_dialog.this)
		          					&& soundManager != null) {
		          				soundManager.playStarSound();
		          			}
		          		}
		            	@Override
		          		public void onAnimationRepeat(Animation animation) {
		          		}
		          	});	                	                
		         stars[i].startAnimation(starAnimation);
		                  
	        	}
		}
	 
    @Override
    public void onClick(View v) {
      // finish() only marks the activity to close, so the next level still starts after it. After
      // the last level the dialog stays open to show its message.
      if (v.getId() == R.id.next){
          setResult(RESULT_OK, null);
            Log.i("currentLevel  ", "" + currentLevel);
            Log.i("totalStages  ", "" + Utility.TOTAL_LEVELS);
           
            // Starts the next level only while it exists; after the last one the text changes
            // instead and the activity stays open.
            if (currentLevel+1 <= Utility.TOTAL_LEVELS) {
            	finish();
            	startGame(currentLevel+1);
            } else {
            	win_text.setText("No more levels in the game. Thanks for playing our game. New levels are coming soon.");
            }
            
      }
      
      if (v.getId() == R.id.replay){
    	   
    	  setResult(RESULT_OK, null);
          finish();
          
    }
    }

    /**
     * Opens the game for level currentLevel+1, sent as a string in the "simple" group, with the
     * same request code that the level grid uses.
     */
    private void startGame(int stageId) {
        Intent i = new Intent(this, Plumber.class);
        i.putExtra(PlumberUtility.LEVEL_NUM, "" + ((currentLevel+1)) );
        i.putExtra(PlumberUtility.LEVEL_GROUP, "simple");
        startActivityForResult( i, Constants.GAME_ACTIVITY_REQUEST );
    }
    
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, null);
		finish();
	}
	
	 /**
	  * Runs after any close (Next, Replay or Back) and rolls for the interstitial.
	  */
	 @Override
	 protected void onDestroy() {
	    super.onDestroy();
	    Random random = new Random();
       	int randNumber = random.nextInt(BIG_ADD_COEFFICENT);
       	Log.i("Big Ad Rand = " , "" + randNumber);
   		if (randNumber==0) {
   			displayInterstitial();
   		}
	 }
	 
	// The interstitial ad
		public void displayInterstitial() {
			// Shows nothing when no ad has finished loading, so a close never waits on the
			// network.
			if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
				AppLovinInterstitialAd.show(this);
			}
		}
	
}
