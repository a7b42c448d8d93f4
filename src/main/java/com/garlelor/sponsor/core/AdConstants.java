package com.garlelor.sponsor.core;

public class AdConstants {


	public static final String VERSION = LibraryConfig.VERSION;

	public static final String PARAM_REF = "ref";
	public static final String PARAM_IMG = "img";

	public static AbstractContentHttpManager httpManager;
}
