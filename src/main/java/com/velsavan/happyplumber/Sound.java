package com.velsavan.happyplumber;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Random;

/**
 * A simple wrapper around Android SoundPool API that is used to play sounds.
 * 
 */
public class Sound {

	/**
	 * SoundPool object used to play all sound effects loaded.
	 */
	private static SoundPool sounds;
	
	/** Constant for the maximum allowed number of streams that can be played simultaneously. */

	private static final int MAX_STREAMS_COUNT = 3;
	
	/** Unique instance of our class following singleton design pattern. */

	private static Sound soundManager;
	
	/** Context of the application as passed during construction. */
	private Context context;
	
	
	// Sounds
	/** Constant for the number of all sound effects in the game. */
	private final int totalSoundsCount = 5;

	/** Resource ID and local reference of the pushing sound effect. */
	private int pushingResource = R.raw.push;
	/**
	 * Each ID comes from load(); it can be played only after its onLoadComplete reports success.
	 */
	private int pushingId;

	/** Resource ID and local reference of the box on target sound effect. */
	private int boxOnTargetResource = R.raw.magic;
	private int boxOnTargetId;

	/**
	 * Resource ID and local reference of the button click sound effect. Used in
	 * menus etc.
	 */
	private int buttonSoundResource = R.raw.button_sound;
	private int buttonSoundId;
	
	/**
	 * Local reference of the win sound effect. 
	 */
	private int winningId;
	
	private int snowWalkResource = R.raw.snow_walk;
	private int snowWalkId;
	
	private int starResource = R.raw.bb;
	private int starId;

	/**
	 * A random number generator.
	 */
	private Random rand;

	/**
	 * A variable for tracking the number of sound effects loaded.
	 */
	private int loadedResourceCount = 0;

	/**
	 * A variable for indicating whether all the sound effects in the game were
	 * loaded or not. Used to prevent playing sounds before all of them are
	 * loaded.
	 */
	private boolean areSoundsLoaded = false;
	

	/**
	 * Private constructor which should be called by only .getSoundManager( )
	 * helper method.
	 * 
	 * @param context
	 *            Local reference of the application context.
	 */
	private Sound(Context context) {

		
		this.context = context;

		// Create a new random number generator
		rand = new Random();

		// Initialize sound objects:
		// Accept maximum MAX_STREAMS_COUNT streams. Last parameter is
		// deprecated and ignored. See android documentation for details.
		sounds = new SoundPool(MAX_STREAMS_COUNT, AudioManager.STREAM_MUSIC, 0);

		// Because all game sound effects are loaded
		// asynchronously, we're registering a OnLoadCompletedListener in order
		// to track loaded sounds.
		sounds.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			// A status of 0 means the sample loaded successfully; any other value is ignored.
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {

				// Check to make sure this is a successful load status and
				// then register the sound as loaded:

				if (status == 0) {

					// Only successful loads are counted. If one fails, areSoundsLoaded stays false
					// and every play method stays silent.
					Sound.this.soundLoaded();

				}

			}
		});

		// Load individual sounds into the object.
		// Each time a sound is loaded it is assigned an ID so that we can then
		// use that ID to play it.
		pushingId = sounds.load(context, pushingResource, 1);
		boxOnTargetId = sounds.load(context, boxOnTargetResource, 1);
		buttonSoundId = sounds.load(context, buttonSoundResource, 1);
		snowWalkId = sounds.load(context, snowWalkResource, 1);
		// Five loads here must match totalSoundsCount; adding a sound without raising that count
		// means play would start before the new sound is loaded.
		starId = sounds.load(context, starResource, 1);

	}

	/**
	 * Gets the shared instance of Sound, creating it on first use.
	 * 
	 * @param context
	 * @return the instance of Sound Manager.
	 */
	public static Sound getSoundManager(Context context) {

		// A null context before first creation returns null; once the instance exists, later
		// context arguments are ignored.
		if (soundManager == null && context != null) {

			soundManager = new Sound(context);

		}
		return soundManager;
	}

	/**
	 * When each sound is successfully loaded we're registering its loading
	 * using this method. It increases the loadedResourceCount and toggles
	 * areSoundsLoaded variable when all sound effects are loaded.
	 */
	private void soundLoaded() {

		loadedResourceCount += 1;

		// Uses equality, so the flag is set only on the exact fifth successful load.
		if (loadedResourceCount == totalSoundsCount) {

			areSoundsLoaded = true;

		}

	}

	/** Plays the snow walking sound effect. */
	public void playSnowWalk() {

		if (sounds != null && areSoundsLoaded) {

			// Full left and right volume, priority 1, no loop, normal playback rate.
			sounds.play(snowWalkId, 1f, 1f, 1, 0, 1f);

		}

	}
	
	public void playStarSound() {

		if (sounds != null && areSoundsLoaded) {

			sounds.play(starId, 1f, 1f, 1, 0, 1f);

		}

	}

	/** Plays the pushing sound effect. */
	public void playPushingSound() {

		if (sounds != null && areSoundsLoaded) {

			sounds.play(pushingId, 1f, 1f, 1, 0, 1f);

		}

	}

	public void playBoxOnTargetSound() {

		if (sounds != null && areSoundsLoaded) {

			sounds.play(boxOnTargetId, 1f, 1f, 1, 0, 1f);

		}

	}

	/** Plays the button click sound effect. */
	public void playButtonSound() {

		if (sounds != null && areSoundsLoaded) {

			sounds.play(buttonSoundId, 1f, 1f, 1, 0, 1f);
		}

	}
}
