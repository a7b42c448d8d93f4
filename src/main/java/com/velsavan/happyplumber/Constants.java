package com.velsavan.happyplumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keys and fixed values shared across activities. CURRENT_LEVEL and IS_SOUND_ON are also used as
 * intent extra names in Finish_dialog, so changing their values changes what that activity reads.
 */
public class Constants {

	/** Web url for the first ad */
	public  static final String FIRST_ADD_URL = "";
	
	/** Database game name */
	public  static final String DB_GAME_NAME = "plumber";
		
	 /**
     * The ANALYTICS_ID. This is included in the Constants file to
     * indicate that the user must supply their own ID.
     */
	public  static final String ANALYTICS_ID ="UA-00000000-0";
	
	  /**
     * Request code when calling startActivity() to play a level.
     */
    public static final int GAME_ACTIVITY_REQUEST = 1;
    

    
    /**
     * String, used to save current level for current group.
     */
    public static final String CURRENT_LEVEL = "CurrentLevel";
    
    /**
     * String, used to save current group.
     */
    public static final String CURRENT_GROUP = "CurrentGroup";
    
    /**
     * String, used to save current cathegory index.
     */
    public static final String CURRENT_CATHEGORY_INDEX = "CurrentCathegoryIndex";
    
    /**
     * String, used for keeping sound preferences. True means on
     */
    public static final String IS_SOUND_ON = "IsSoundOn";
    
    /**
     * App launches counter for the rate dialog
     */
    public static final int SHOW_RATE_DIALOG = 5;
    
   
	/**
	 * Static, so a single reference is shared by every caller in the process.
	 */
	static SharedPreferences pref;
	 
	public static void rate(Activity thisActivity) {
		pref = thisActivity.getSharedPreferences(MY_PREFS, mode);
		if (pref.getBoolean(RATED, false)) {
			return;
		}
		SharedPreferences.Editor editor = pref.edit();
		int launches = pref.getInt(LAUNCHES, 0) + 1;
		editor.putInt(LAUNCHES, launches);
		editor.commit();
		if (launches >= SHOW_RATE_DIALOG) {
			new AlertDialog.Builder(thisActivity)
					.setMessage("If you enjoy the game, please take a moment to rate it.")
					.setPositiveButton("Rate", new RateClickListener(thisActivity, editor))
					.setNegativeButton("Later", new DismissClickListener())
					.show();
		}
    }

	/** Preference keys of the rate dialog: launches counted, and whether the player rated. */
	static final String LAUNCHES = "LaunchCount";
	static final String RATED = "Rated";

	
	private static String MY_PREFS = "SETTINGS";
    private static int mode = Context.MODE_PRIVATE;
	
}
