/*
 * A turnable straight pipe with two distinct rotations that passes water to the side opposite its
 * entry; its type index 1 matches its tens digit in PlumberModel.
 */
package com.velsavan.happyplumber.engine;

public class StraightTube extends TubeShape {

    public StraightTube(int startRotation) {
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
     * Rotation 0 joins UP and DOWN, rotation 1 joins LEFT and RIGHT.
     */
    @Override
    public Direction getDirection(Direction from) {
        int side = sideIndex(from);
        // Even sides pass only at even rotations and odd sides only at odd ones, so rotation 3
        // acts as 1: entering LEFT (side 3) matches and leaves by (3 + 2) % 4 = 1, RIGHT, while
        // entering UP is blocked.
        if (side < 0 || side % 2 != rotationsNumber % 2)
            return Direction.NO_WAY;
        return CLOCKWISE[(side + 2) % 4];
    }

    @Override
    public String toString() {
        switch (rotationsNumber) {
            case 0:
                return "| ";
            case 1:
                return "--";
            default:
                return "X";
        }
    }

    @Override
    public Tubes getTubesType() {
        return Tubes.TUBE;
    }

    @Override
    public int getTubesTypeIndex() {
        return 1;
    }
}
