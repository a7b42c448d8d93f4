/*
 * A turnable piece holding two corners at once, with two distinct rotations; each entry side
 * leaves by the next or the previous side clockwise, and its type index 4 matches its tens digit
 * in PlumberModel.
 */
package com.velsavan.happyplumber.engine;

public class DoubleAngleTube extends TubeShape {

    public DoubleAngleTube(int startRotation) {
        super(startRotation);
        uniquePositionsCount = 2;
    }

    @Override
    public boolean canRotate() {
        return true;
    }

    @Override
    public TubeType getTubeType() {
        return TubeType.TUBE;
    }

    /**
     * Two angles: rotation 0 joins UP-RIGHT and DOWN-LEFT, rotation 1 joins RIGHT-DOWN and LEFT-UP.
     */
    @Override
    public Direction getDirection(Direction from) {
        int side = sideIndex(from);
        if (side < 0)
            return Direction.NO_WAY;
        // Parity picks the corner: with rotation 1, entering RIGHT (side 1) gives (1 - 1 + 4) % 2
        // = 0 and leaves by side 2, DOWN, while entering UP (side 0) gives 1 and leaves by side 3,
        // LEFT.
        if ((side - rotationsNumber + 4) % 2 == 0)
            return CLOCKWISE[(side + 1) % 4];
        return CLOCKWISE[(side + 3) % 4];
    }

    @Override
    public String toString() {
        switch (rotationsNumber) {
            case 0:
                return "//";
            case 1:
                return "\\\\";
            default:
                return "X";
        }
    }

    @Override
    public Tubes getTubesType() {
        return Tubes.DOUBLE_ANGLE;
    }

    @Override
    public int getTubesTypeIndex() {
        return 4;
    }
}
