/*
 * The source piece, which the player cannot turn. rotate is a no-op, so the rotation given to the
 * constructor fixes the one side water leaves by. getDirection answers only when called with
 * NO_WAY, which marks the start of a path. It maps rotations 0 to 3 clockwise to UP, RIGHT, DOWN
 * and LEFT.
 */
package com.velsavan.happyplumber.engine;

public class ValveTube extends TubeShape {

    public ValveTube(int startRotation) {
        super(startRotation);
        // ValveTube cannot be rotated by user (player)
    }

    @Override
    public void rotate() {
        // do nothing
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public TubeType getTubeType() {
        return TubeType.VALVE;
    }

    @Override
    public Direction getDirection(Direction from) {
        // ValveTube path always from NO_WAY
        if (from != Direction.NO_WAY)
            return Direction.NO_WAY;
        // For example, rotation 2 gives DOWN. Any rotation outside 0..3 gives NO_WAY, so the valve
        // then feeds nothing.
        switch (rotationsNumber) {
            case 0:
                return Direction.UP;
            case 1:
                return Direction.RIGHT;
            case 2:
                return Direction.DOWN;
            case 3:
                return Direction.LEFT;
            default:
                return Direction.NO_WAY;
        }
    }

    @Override
    public String toString() {
        switch (rotationsNumber) {
            case 0:
                return "|S";
            case 1:
                return "S-";
            case 2:
                return "S|";
            case 3:
                return "-S";
            default:
                return "X";
        }
    }

    @Override
    public Tubes getTubesType() {
        return Tubes.VALVE;
    }

    @Override
    public int getTubesTypeIndex() {
        return 5;
    }
}
