/*
 * Specific piece kind, returned by getTubesType and stored in WaterPath.
 */
package com.velsavan.happyplumber.engine;

public enum Tubes {
    TUBE, ANGLE, DOUBLE_TUBE, DOUBLE_ANGLE, VALVE, END_TUBE, EMPTY_TUBE
}
