package com.velsavan.happyplumber.engine;

/**
 * NO_WAY and FINISH are path results rather than movement directions.
 */
public enum Direction {
    UP, DOWN, RIGHT, LEFT, NO_WAY, FINISH
    /**
     * NO_WAY - no path to left, right, up or down
     * FINISH - done
     */
}
