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

}
