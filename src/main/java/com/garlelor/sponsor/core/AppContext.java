package com.garlelor.sponsor.core;

import android.content.Context;

public class AppContext {

	public static final String TAG = "WhiteFox";

	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Decodes an obfuscated string by XOR-ing its characters from the end with
	 * two alternating keys.
	 */
	public static String decode(String encoded) {
		int length = encoded.length();
		char[] chars = new char[length];
		int i = length - 1;
		while (i >= 0) {
			char current = encoded.charAt(i);
			int previous = i - 1;
			chars[i] = (char) (current ^ 0x33);
			if (previous < 0) {
				break;
			}
			i = previous - 1;
			chars[previous] = (char) (encoded.charAt(previous) ^ 0x76);
		}
		return new String(chars);
	}
}
