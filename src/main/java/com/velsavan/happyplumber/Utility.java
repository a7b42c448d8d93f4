package com.velsavan.happyplumber;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores level progress and the sound setting in one private preferences file.
 */
public class Utility {
	public static final int TOTAL_LEVELS = 100;
	/** Preferences ID-s. */
	private final static String PLUMBER_PREFERENCES = "com.velsavan.happyplumber.preferences";
	private final static String CURRENT_LEVEL = "com.velsavan.happyplumber.currentlevel";
	private final static String SOUND_ON = "com.velsavan.happyplumber.isSoundOn";

	public static LevelState getLevelState(Context context, int levelId) {

		SharedPreferences pref = context.getSharedPreferences(PLUMBER_PREFERENCES, Context.MODE_PRIVATE);
		// The stored value is the 1-based level currently open; every level below it counts as
		// solved.
		int currentLevel = pref.getInt(CURRENT_LEVEL, 1); // 2nd parameter -
														// default value if SP
														// doesn't exist

		if (currentLevel > levelId) {

			return LevelState.LEVEL_SOLVED;

		} else if (currentLevel < levelId) {

			return LevelState.LEVEL_LOCKED;

		}

		return LevelState.LEVEL_OPEN;

	}

	/**
	 * Getter method of the current game level.
	 * 
	 * @param context
	 * @return Local value of the level number stored in SharedPreferences.
	 */
	public static int getCurrentLevel(Context context) {

		SharedPreferences settings = context.getSharedPreferences(
				PLUMBER_PREFERENCES, Context.MODE_PRIVATE);
		int currentLevel = settings.getInt(CURRENT_LEVEL, 1); // 2nd parameter -
														// default value if SP
														// doesn't exist
		
		return currentLevel;

	}

	/**
	 * Setter method of the current game level. It saves the level number to
	 * shared preferences.
	 * 
	 * @param context
	 * @param levelNumeric
	 */
	public static void setCurrentLevel(Context context, int levelNumeric) {

		SharedPreferences pref = context.getSharedPreferences(PLUMBER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		// Save numeric value
		editor.putInt(CURRENT_LEVEL, levelNumeric);
		// commit() writes synchronously and returns whether it succeeded; that result is not
		// checked here.
		editor.commit();
	}


	/**
	 * Setter method of the sound option. It saves the sound option to shared
	 * preferences
	 * 
	 * @param context
	 * @param isSoundOn
	 *            If true sound is switched on.
	 */
	public static void setSoundOn(Context context, boolean isSoundOn) {

		SharedPreferences pref = context.getSharedPreferences(PLUMBER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(SOUND_ON, isSoundOn);
		editor.commit();
		
	}

	/**
	 * Getter method of the sound option.
	 * 
	 * @param context
	 * @return Local value sound option in SharedPreferences.
	 */
	public static boolean isSoundOn(Context context) {

		SharedPreferences settings = context.getSharedPreferences(PLUMBER_PREFERENCES, Context.MODE_PRIVATE);
		// Sound is on by default until the player turns it off.
		return settings.getBoolean(SOUND_ON, true); // 2nd parameter - default value if SP doesn't exist
		
	}
	
}
