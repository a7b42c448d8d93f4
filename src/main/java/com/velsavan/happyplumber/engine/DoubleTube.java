/*
 * A cross piece that always sends water straight through to the opposite side, so its rotation
 * affects neither the flow nor its printed form.
 */
package com.velsavan.happyplumber.engine;

public class DoubleTube extends TubeShape {

    public DoubleTube(int startRotation) {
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
     * A cross joins UP with DOWN and LEFT with RIGHT whatever its rotation.
     */
    @Override
    public Direction getDirection(Direction from) {
        int side = sideIndex(from);
        if (side < 0)
            return Direction.NO_WAY;
        // Two steps round the four clockwise sides is the opposite one: entering from side 3
        // leaves by (3 + 2) % 4 = 1.
        return CLOCKWISE[(side + 2) % 4];
    }

    @Override
    public String toString() {
        return "++";
    }

    @Override
    public Tubes getTubesType() {
        return Tubes.DOUBLE_TUBE;
    }

    @Override
    public int getTubesTypeIndex() {
        return 3;
    }
}
