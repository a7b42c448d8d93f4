/*
 * A blank cell that refuses to turn, ignores rotate calls and blocks water from every side;
 * PlumberModel builds it for any code whose tens digit is not 1 to 6.
 */
package com.velsavan.happyplumber.engine;

public class EmptyTube extends TubeShape {

    public EmptyTube(int startRotation) {
        super(startRotation);
    }

    @Override
    public void rotate() {
        // nothing to turn
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public TubeType getTubeType() {
        return TubeType.EMPTY;
    }

    @Override
    public Direction getDirection(Direction from) {
        // Returning NO_WAY ends getPath's walk at this cell without recording it.
        return Direction.NO_WAY;
    }

    @Override
    public String toString() {
        return "..";
    }

    @Override
    public Tubes getTubesType() {
        return Tubes.EMPTY_TUBE;
    }

    @Override
    public int getTubesTypeIndex() {
        return 0;
    }
}
