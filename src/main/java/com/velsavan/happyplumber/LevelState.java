/*
 * Three states a level can be in: open, locked or solved.
 */
package com.velsavan.happyplumber;

public enum LevelState {
	LEVEL_OPEN, LEVEL_LOCKED, LEVEL_SOLVED
}
