/*
 * Broad category of a piece, as returned by getTubeType.
 */
package com.velsavan.happyplumber.engine;

public enum TubeType {
    TUBE, VALVE, END, EMPTY
}
