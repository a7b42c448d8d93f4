/*
 * Library build constants plus a string helper that works like the one in AdException but uses
 * keys 0x2f and 0x59.
 */
package com.garlelor.sponsor.core;

public final class LibraryConfig {

	public static final String VERSION = "0.0.1";
	public static final int VERSION_CODE = 1;
	public static final String LIBRARY_PACKAGE = "com.whitefox.face.lib";
	public static final String BUILD_TYPE = "release";
	public static final String EMPTY = "";

	/**
	 * Decodes an obfuscated string by XOR-ing its characters from the end with
	 * two alternating keys.
	 */
	public static String decode(String encoded) {
		int length = encoded.length();
		char[] chars = new char[length];
		int i = length - 1;
		// For a 4-character string, indexes 3 and 1 use 0x2f and indexes 2 and 0 use 0x59; the key
		// a character gets is fixed by its distance from the end, not the start.
		while (i >= 0) {
			char current = encoded.charAt(i);
			int previous = i - 1;
			chars[i] = (char) (current ^ 0x2f);
			if (previous < 0) {
				break;
			}
			i = previous - 1;
			chars[previous] = (char) (encoded.charAt(previous) ^ 0x59);
		}
		return new String(chars);
	}
}
