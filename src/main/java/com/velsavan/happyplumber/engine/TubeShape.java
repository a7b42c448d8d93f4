package com.velsavan.happyplumber.engine;

public abstract class TubeShape {

    protected int uniquePositionsCount;
    protected int rotationsNumber;// 1 - means rotation to right, for example

    public TubeShape(int startRotation) {
        rotationsNumber = startRotation;
    }

    public int getRotation() {
        return rotationsNumber;
    }

    public void rotate() {
        // Keeps the rotation in 0 to uniquePositionsCount - 1, e.g. with 4 positions, 3 wraps to
        // 0; a count of 0 throws ArithmeticException.
        rotationsNumber = (rotationsNumber + 1) % uniquePositionsCount;
    }

    public abstract TubeType getTubeType();

    /**
     * Maps the side water arrives from to the side it leaves by.
     */
    public abstract Direction getDirection(Direction from);

    public abstract boolean canRotate();

    public abstract Tubes getTubesType();

    public abstract int getTubesTypeIndex();

    /** The sides in clockwise order, as rotations count them. */
    protected static final Direction[] CLOCKWISE = {Direction.UP, Direction.RIGHT, Direction.DOWN, Direction.LEFT};

    /** Index of a side in CLOCKWISE, or -1 for NO_WAY and FINISH. */
    protected static int sideIndex(Direction side) {
        for (int k = 0; k < CLOCKWISE.length; k++) {
            if (CLOCKWISE[k] == side)
                return k;
        }
        return -1;
    }

}
