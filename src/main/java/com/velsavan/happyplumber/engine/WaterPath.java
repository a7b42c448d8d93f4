package com.velsavan.happyplumber.engine;

public class WaterPath {

    /**
     * Class used to show where and what type of tube is on each place in calculated water path
     */

    public int x;
    public int y;
    public Tubes tube;
    public Direction cameFrom;
    public boolean isFirstTime;

    /**
     * Stores the values as given, with no checks on coordinates or null.
     */
    public WaterPath(int x, int y, Tubes t, Direction came, boolean firstTime) {
        this.x = x;
        this.y = y;
        this.tube = t;
        this.cameFrom = came;
        this.isFirstTime = firstTime;
    }
}
