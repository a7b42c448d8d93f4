package com.velsavan.happyplumber;

/**
 * A class representing all entities of a particular level.
 * 
 */
public class WorldLevel   {
	
	private int[][] world;

	private int worldWidth;

	private int worldHeight;
	
	/**
	 * Constructor that defines the dimensions of the world.
	 * 
	 */
	
	public WorldLevel(int height, int width,int[][] tiles ) {

		world = tiles;
		worldWidth = width;
		worldHeight = height;
		
	}
	
	/** @return this level's width. */
	public int getLevelWidth() {

		return worldWidth;

	}

	/** @return this level's height. */
	public int getLevelHeight() {

		return worldHeight;

	}
	
	/** @return 2D array indicating the state of the level. */
	public int[][] getLevel() {

		// Returns the stored array itself, so any changes callers make alter this level.
		return world;

	}
	
}
