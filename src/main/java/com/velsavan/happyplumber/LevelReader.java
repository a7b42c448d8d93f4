/*
 * Loads a level grid from an asset text file and randomizes the rotation of its pipes. Call
 * readLevel first; it fills the height, width and matrix that getLevel then wraps in a WorldLevel.
 */
package com.velsavan.happyplumber;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public class LevelReader {
	
	//Path to file to read
	private String path;
	//Context from motherAcivity
	private Context context;
	//level matrix
	private int[][] level;
	//level parameters
	private int levelHeight, levelWidth;
	
	public LevelReader(Context c, String file)
	{
		path = file;
		context = c;
	}
	
	//Tries to open and read file, returns true on success
	public boolean readLevel() {
		InputStreamReader inStreamReader;
		try {
			inStreamReader = 
					new InputStreamReader(context.getAssets().open(path));
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		BufferedReader br = new BufferedReader(inStreamReader);
		String line;
		try {
			line = br.readLine();
			levelHeight = Integer.parseInt(line);
			line = br.readLine();
			levelWidth = Integer.parseInt(line);
			level = new int[levelHeight][levelWidth];
			for(int i=0; i<levelHeight; i++) {
				for (int j=0; j<levelWidth; j++)
				{
					line = br.readLine();
					level[i][j] = Integer.parseInt(line);
				}
			}
										
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		shakeLevel();
		return true;
	}
	
	//A method to shake initial level
	//it takes pipes and change them
	public void shakeLevel() {
		Random r = new Random();
		for(int i=0; i<levelHeight; i++) {
			for (int j=0; j<levelWidth; j++) {
				// The tens digit gives the pipe type and the units digit gives its orientation.
				int pipe = level[i][j]/10;
				if (pipe==2) {
					// Type 2 gets any of four orientations, so 23 becomes one of 20 to 23.
					level[i][j] = 20+r.nextInt(4);
				}
				if (pipe==1||pipe==4) {
					// Types 1 and 4 get only two orientations, so 41 becomes 40 or 41. Other types
					// keep their value.
					level[i][j] = pipe*10 + r.nextInt(2);
				}
			}
		}
	}
	
	public WorldLevel getLevel()
	{
		return new WorldLevel(levelHeight, levelWidth, level);
	}
}
