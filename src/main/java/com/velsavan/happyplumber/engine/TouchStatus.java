/*
 * Outcomes PlumberModel.makeTouch reports for one touch on the board.
 */
package com.velsavan.happyplumber.engine;

public enum TouchStatus {
    ROTATED, NO_PATH_FOUND,
    PATH_FOUNDED,
    CANNOT_ROTATE
}
