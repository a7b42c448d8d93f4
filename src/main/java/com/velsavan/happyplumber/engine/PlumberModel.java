/*
 * Builds one level's grid of pieces from numeric codes and remembers the valve cell. makeTouch
 * turns a piece and then recomputes the whole route with getPath, which walks from the valve cell
 * to cell, asking each piece where water entering by one side leaves, until a piece blocks it or
 * the water leaves the grid. The touch reports PATH_FOUNDED only when that route ends on an end
 * piece.
 */
package com.velsavan.happyplumber.engine;

import java.util.ArrayList;

/**
 * The pipe table of one level: turns cells on touch and follows the water from the valve.
 */
public class PlumberModel {

    private TubeShape[][] table;
    private int height;
    private int width;
    /**
     * If several valves exist, the last one in row-major order wins; with none, both stay 0 and
     * the walk starts at the top-left cell.
     */
    private int valveI, valveJ;

    /**
     * Each code of the level is type * 10 + rotation.
     */
    public PlumberModel(int[][] level, int height, int width) {
        this.height = height;
        this.width = width;
        table = new TubeShape[height][width];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // level must hold at least height rows of width codes; code 23, for instance,
                // becomes an AngleTube at rotation 3.
                table[i][j] = createPiece(level[i][j]);
                if (table[i][j].getTubeType() == TubeType.VALVE) {
                    valveI = i;
                    valveJ = j;
                }
            }
        }
    }

    private static TubeShape createPiece(int code) {
        int rotation = code % 10;
        switch (code / 10) {
            case 1:
                return new StraightTube(rotation);
            case 2:
                return new AngleTube(rotation);
            case 3:
                return new DoubleTube(rotation);
            case 4:
                return new DoubleAngleTube(rotation);
            case 5:
                return new ValveTube(rotation);
            case 6:
                return new EndTube(rotation);
            default:
                return new EmptyTube(rotation);
        }
    }

    public TubeShape getWorldPiece(int i, int j) {
        return table[i][j];
    }

    /**
     * Turns the cell once, unless it can't turn or lies outside the table.
     */
    public TouchStatus makeTouch(int i, int j) {
        // Bounds are tested before the array is read, so a touch outside the grid returns
        // CANNOT_ROTATE instead of throwing.
        if (i < 0 || i >= height || j < 0 || j >= width || !table[i][j].canRotate())
            return TouchStatus.CANNOT_ROTATE;
        table[i][j].rotate();
        ArrayList<WaterPath> path = getPath();
        // The emptiness check guards size() - 1; an empty route means the valve gave no way out.
        if (!path.isEmpty() && path.get(path.size() - 1).tube == Tubes.END_TUBE)
            return TouchStatus.PATH_FOUNDED;
        return TouchStatus.ROTATED;
    }

    /**
     * The pieces the water runs through, valve first, each with the side it entered by; the end
     * comes last once the water reaches it.
     */
    public ArrayList<WaterPath> getPath() {
        ArrayList<WaterPath> path = new ArrayList<WaterPath>();
        boolean[][] passed = new boolean[height][width];
        int i = valveI, j = valveJ;
        // The valve is asked with NO_WAY as its entry side, and its answer starts the walk.
        Direction from = Direction.NO_WAY;
        while (i >= 0 && i < height && j >= 0 && j < width) {
            TubeShape piece = table[i][j];
            Direction to = piece.getDirection(from);
            if (to == Direction.NO_WAY)
                break;
            // A piece is recorded only once it gives an exit; the last flag is false when the
            // route re-enters a cell it already crossed, as it can through a cross piece.
            path.add(new WaterPath(i, j, piece.getTubesType(), from, !passed[i][j]));
            passed[i][j] = true;
            // Leaving by one side means entering the neighbour by the opposite one: leaving UP
            // lowers i, and the next piece is entered from DOWN.
            switch (to) {
                case UP:
                    i--;
                    from = Direction.DOWN;
                    break;
                case DOWN:
                    i++;
                    from = Direction.UP;
                    break;
                case RIGHT:
                    j++;
                    from = Direction.LEFT;
                    break;
                case LEFT:
                    j--;
                    from = Direction.RIGHT;
                    break;
                default:
                    return path;
            }
        }
        return path;
    }

    public void printGameTable() {
        for (int i = 0; i < height; i++) {
            StringBuilder row = new StringBuilder();
            for (int j = 0; j < width; j++) {
                row.append(table[i][j]).append(' ');
            }
            System.out.println(row);
        }
    }
}
