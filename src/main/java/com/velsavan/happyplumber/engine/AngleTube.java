/*
 * A turnable corner piece with four distinct rotations that links two neighbouring sides; its type
 * index 2 matches the tens digit PlumberModel reads for it.
 */
package com.velsavan.happyplumber.engine;

public class AngleTube extends TubeShape {

    public AngleTube(int startRotation) {
        super(startRotation);
        uniquePositionsCount = 4;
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
     * Rotation r joins side r and side r + 1, clockwise from UP: 0 is UP-RIGHT, 1 RIGHT-DOWN,
     * 2 DOWN-LEFT, 3 LEFT-UP.
     */
    @Override
    public Direction getDirection(Direction from) {
        // Example: rotation 5 gives first 1 and second 2, so entering from RIGHT leaves by DOWN
        // and entering from DOWN leaves by RIGHT; rotation 3 wraps second to 0, joining LEFT and
        // UP; every other side gets NO_WAY.
        int side = sideIndex(from);
        int first = rotationsNumber % 4;
        int second = (first + 1) % 4;
        if (side == first)
            return CLOCKWISE[second];
        if (side == second)
            return CLOCKWISE[first];
        return Direction.NO_WAY;
    }

    @Override
    public String toString() {
        switch (rotationsNumber) {
            case 0:
                return "^>";
            case 1:
                return ">v";
            case 2:
                return "v<";
            case 3:
                return "<^";
            default:
                return "X";
        }
    }

    @Override
    public Tubes getTubesType() {
        return Tubes.ANGLE;
    }

    @Override
    public int getTubesTypeIndex() {
        return 2;
    }
}
