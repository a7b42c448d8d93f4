/*
 * Shared constants for query parameter names, header names and the library version, plus one
 * mutable static slot holding a manager.
 */
package com.garlelor.sponsor.core;

public class AdConstants {


	public static final String VERSION = LibraryConfig.VERSION;

	public static final String PARAM_REF = "ref";
	public static final String PARAM_IMG = "img";

	public static final String HEADER_AD_PARAMS = "X-Ad-Params";
	public static final String HEADER_SERVER_STORAGE = "X-Server-Storage";

	public static AbstractContentHttpManager httpManager;
}
