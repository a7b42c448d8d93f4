/*
 * Intent extra keys that Menu.startGame uses to pass level group and number.
 */
package com.velsavan.happyplumber;

public class PlumberUtility {
    public final static String LEVEL_GROUP = "com.velsavan.happyplumber.levelgroup";
    public final static String LEVEL_NUM = "com.velsavan.happyplumber.levelnum";
}
