/*
 * A fixed end piece of the pipe. rotate does nothing, so the rotation passed to the constructor
 * never changes. getDirection returns FINISH only when the given direction matches that rotation,
 * and NO_WAY for every other direction. toString draws the piece for the console board.
 */
package com.velsavan.happyplumber.engine;

public class EndTube extends TubeShape {

    public EndTube(int startRotation) {
        super(startRotation);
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
        return TubeType.END;
    }

    @Override
    public Direction getDirection(Direction from) {
        switch (from) {
            case RIGHT:
                // Rotation 1 accepts only RIGHT. For example, an end built with rotation 1 returns
                // FINISH for RIGHT and NO_WAY for UP.
                return rotationsNumber == 1 ? Direction.FINISH : Direction.NO_WAY;
            case LEFT:
                return rotationsNumber == 3 ? Direction.FINISH : Direction.NO_WAY;
            case UP:
                return rotationsNumber == 0 ? Direction.FINISH : Direction.NO_WAY;
            case DOWN:
                return rotationsNumber == 2 ? Direction.FINISH : Direction.NO_WAY;
            default:
                return Direction.NO_WAY;// means water cannot come from different side
        }
    }

    @Override
    public String toString() {
        // The rotation is never reduced here, so a starting value outside 0..3 prints as X.
        switch (rotationsNumber) {
            case 0:
                return "|F";
            case 1:
                return "F-";
            case 2:
                return "F|";
            case 3:
                return "-F";
            default:
                return "X";
        }
    }

    @Override
    public Tubes getTubesType() {
        return Tubes.END_TUBE;
    }

    @Override
    public int getTubesTypeIndex() {
        return 6;
    }
}
